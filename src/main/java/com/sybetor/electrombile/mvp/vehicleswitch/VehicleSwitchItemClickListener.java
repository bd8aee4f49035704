/*
 * Forwards clicks on the empty view's retry button, registered with bt_refresh in showVehicles, to
 * the activity's onRetryClick, which shows the indicator and reloads.
 */
package com.sybetor.electrombile.mvp.vehicleswitch;

import android.view.View;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;

final class VehicleSwitchItemClickListener implements BaseExtendQuickAdapter.ChildClickListener {

    private final VehicleSwitchActivity activity;

    private VehicleSwitchItemClickListener(VehicleSwitchActivity activity) {
        this.activity = activity;
    }

    public static BaseExtendQuickAdapter.ChildClickListener create(VehicleSwitchActivity activity) {
        return new VehicleSwitchItemClickListener(activity);
    }

    @Override
    public void onChildClick(View view) {
        activity.onRetryClick(view);
    }
}
