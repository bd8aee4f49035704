/*
 * Dialog callback for the bind-equipment dialog: when its action fires, it sends the settings
 * screen it was created for on to the vehicle binding page through openBindVehicle.
 */
package com.sybetor.electrombile.mvp.settings;

import com.sybetor.electrombile.widget.AppDialogs;

final class BindVehicleListener implements AppDialogs.ActionListener {

    private final SettingsActivity activity;

    private BindVehicleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public static AppDialogs.ActionListener create(SettingsActivity activity) {
        return new BindVehicleListener(activity);
    }

    @Override
    public void onAction() {
        activity.openBindVehicle();
    }
}
