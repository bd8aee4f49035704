/*
 * Binds a row position and its VehicleEntity to a view, so that a tap calls
 * VehicleListV2Adapter.notifyItemClick with both and the tapped view.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

import com.sybetor.electrombile.api.entity.VehicleEntity;

final class VehicleListClickListener implements View.OnClickListener {
    private final VehicleListV2Adapter adapter;
    /**
     * The index and vehicle are captured at creation and are not refreshed if the list changes
     * before the click.
     */
    private final int position;
    private final VehicleEntity vehicle;

    private VehicleListClickListener(VehicleListV2Adapter adapter, int position, VehicleEntity vehicle) {
        this.adapter = adapter;
        this.position = position;
        this.vehicle = vehicle;
    }

    public static View.OnClickListener create(VehicleListV2Adapter adapter, int position, VehicleEntity vehicle) {
        return new VehicleListClickListener(adapter, position, vehicle);
    }

    @Override
    public void onClick(View view) {
        adapter.notifyItemClick(position, vehicle, view);
    }
}
