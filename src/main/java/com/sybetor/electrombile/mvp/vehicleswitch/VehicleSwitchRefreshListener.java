/*
 * Relays the swipe-to-refresh gesture to the activity's reloadVehicles, which asks the presenter
 * to load the list again. The layout itself shows the spinner.
 */
package com.sybetor.electrombile.mvp.vehicleswitch;

import android.support.v4.widget.SwipeRefreshLayout;

final class VehicleSwitchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final VehicleSwitchActivity activity;

    private VehicleSwitchRefreshListener(VehicleSwitchActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(VehicleSwitchActivity activity) {
        return new VehicleSwitchRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.reloadVehicles();
    }

}
