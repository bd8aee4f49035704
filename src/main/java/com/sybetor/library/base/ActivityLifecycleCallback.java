package com.sybetor.library.base;

/**
 * App-level events derived from the activity lifecycle.
 */
public interface ActivityLifecycleCallback {

    /**
     * The first activity became visible, or the app came back from the background.
     */
    void onForeground();

    /**
     * No activity of the app is visible any more.
     */
    void onBackground();

    /**
     * The last activity of the app has been destroyed.
     */
    void onDestroyedSelf();
}
