/*
 * Dialog callback for the clear-cache dialog: on confirmation it calls the activity's
 * onCacheCleared, which asks the presenter to clear the cache and then shows a success message.
 */
package com.sybetor.electrombile.mvp.settings;

import com.sybetor.electrombile.widget.AppDialogs;

final class ClearCacheListener implements AppDialogs.ActionListener {
    private final SettingsActivity activity;

    private ClearCacheListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public static AppDialogs.ActionListener create(SettingsActivity activity) {
        return new ClearCacheListener(activity);
    }

    @Override
    public void onAction() {
        activity.onCacheCleared();
    }
}
