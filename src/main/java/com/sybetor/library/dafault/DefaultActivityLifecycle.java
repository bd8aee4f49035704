/*
 * A singleton that tracks activities. The activities list is ordered so its end is the activity
 * most recently created or resumed, and moveToTop moves an activity there. The started count fires
 * onForeground on its move from 0 to 1 and onBackground on its move from 1 to 0. Removing the last
 * tracked activity fires onDestroyedSelf. Every notification loops over a copy of the callbacks,
 * so a callback may add callbacks while being notified.
 */
package com.sybetor.library.dafault;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.library.base.ActivityLifecycleCallback;
import com.sybetor.library.base.IActivityLifecycle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the live activities in a stack (the last resumed on top), counts the started ones to tell
 * foreground from background, and tells its callbacks. Lifecycle calls come on the main thread.
 */
public final class DefaultActivityLifecycle implements IActivityLifecycle {

    /**
     * Holder class: the singleton is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final DefaultActivityLifecycle INSTANCE = new DefaultActivityLifecycle();
    }

    private final LinkedList<Activity> activities = new LinkedList<>();
    private final List<ActivityLifecycleCallback> callbacks = new ArrayList<>();
    private int startedCount;

    private DefaultActivityLifecycle() {
    }

    public static DefaultActivityLifecycle getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addCallback(@NonNull ActivityLifecycleCallback callback) {
        // Duplicates are ignored, so a callback added twice is told only once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * The activity most recently created or resumed that is not destroyed yet, or null.
     */
    @Nullable
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    /**
     * Finishes every tracked activity, top first.
     */
    public void exitApp() {
        // The loop runs over a copy, so it is not disturbed if the tracked list changes while
        // activities finish.
        List<Activity> snapshot = new ArrayList<>(activities);
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            Activity activity = snapshot.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the move from 0 notifies: A started gives 1 and onForeground, B started gives 2 and
        // no call, A stopped gives 1 and no call.
        if (startedCount == 1) {
            for (ActivityLifecycleCallback callback : new ArrayList<>(callbacks)) {
                callback.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives without a matching
        // start, e.g. for an activity started before tracking began.
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (ActivityLifecycleCallback callback : new ArrayList<>(callbacks)) {
                    callback.onBackground();
                }
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove returns false for an activity that was never tracked, so onDestroyedSelf fires
        // only when a tracked activity was the last one.
        if (activities.remove(activity) && activities.isEmpty()) {
            for (ActivityLifecycleCallback callback : new ArrayList<>(callbacks)) {
                callback.onDestroyedSelf();
            }
        }
    }

    /**
     * Removing before adding keeps each activity in the list once and moves it to the end.
     */
    private void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }
}
