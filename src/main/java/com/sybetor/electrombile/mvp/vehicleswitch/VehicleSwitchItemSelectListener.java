/*
 * Passes a tapped list item to the activity as the chosen vehicle, so the presenter can return its
 * serial number.
 */
package com.sybetor.electrombile.mvp.vehicleswitch;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;
import com.sybetor.electrombile.api.entity.VehicleEntity;

final class VehicleSwitchItemSelectListener implements BaseExtendQuickAdapter.ItemChildClickListener {

    private final VehicleSwitchActivity activity;

    private VehicleSwitchItemSelectListener(VehicleSwitchActivity activity) {
        this.activity = activity;
    }

    public static BaseExtendQuickAdapter.ItemChildClickListener create(VehicleSwitchActivity activity) {
        return new VehicleSwitchItemSelectListener(activity);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast assumes the adapter holds VehicleEntity items. Any other item type throws
        // ClassCastException here.
        activity.onVehicleSelected(position, (VehicleEntity) item);
    }
}
