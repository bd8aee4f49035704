/*
 * Adapts a dialog action to the VehicleAlertForSZ fragment: when the dialog reports its action,
 * the fragment is asked to initialise its presenter through requestPresenterInit.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import com.sybetor.electrombile.widget.AppDialogs;

final class VehicleAlertHelper implements AppDialogs.ActionListener {

    private final VehicleAlertForSZFragment fragment;

    private VehicleAlertHelper(VehicleAlertForSZFragment fragment) {
        this.fragment = fragment;
    }

    public static AppDialogs.ActionListener create(VehicleAlertForSZFragment fragment) {
        return new VehicleAlertHelper(fragment);
    }

    @Override
    public void onAction() {
        fragment.requestPresenterInit();
    }

}
