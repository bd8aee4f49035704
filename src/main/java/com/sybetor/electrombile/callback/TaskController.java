/*
 * Contract for a cancellable task: a permission check against an Activity, a run for a user id
 * that reports through a ResultListener, and a cancel.
 */
package com.sybetor.electrombile.callback;

import android.app.Activity;
import android.support.annotation.NonNull;

public interface TaskController {
    boolean checkPermission(@NonNull Activity activity);
    void execute(@NonNull final String userId, @NonNull final ResultListener resultListener);
    void cancel();
}
