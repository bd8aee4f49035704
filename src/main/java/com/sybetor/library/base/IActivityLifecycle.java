package com.sybetor.library.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Receives the lifecycle of every AbstractAppCompatActivity, which reports itself from its own
 * lifecycle methods.
 */
public interface IActivityLifecycle {

    void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
