/*
 * Binds a row position and its VehicleEntity to a view, so that a tap calls
 * VehicleListV2Adapter.notifySetCommon with both and the tapped view.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

import com.sybetor.electrombile.api.entity.VehicleEntity;

final class VehicleListSecondaryClickListener implements View.OnClickListener {
    private final VehicleListV2Adapter adapter;
    /**
     * The position is captured once and is not updated when rows move, which is why each bind
     * creates a fresh listener.
     */
    private final int position;
    private final VehicleEntity vehicle;

    private VehicleListSecondaryClickListener(VehicleListV2Adapter adapter, int position, VehicleEntity vehicle) {
        this.adapter = adapter;
        this.position = position;
        this.vehicle = vehicle;
    }

    public static View.OnClickListener create(VehicleListV2Adapter adapter, int position, VehicleEntity vehicle) {
        return new VehicleListSecondaryClickListener(adapter, position, vehicle);
    }

    @Override
    public void onClick(View view) {
        adapter.notifySetCommon(position, vehicle, view);
    }
}
