/*
 * Binds a row position and its VehicleEntity to a view, so that a tap calls
 * VehicleListV2Adapter.notifyUnbind with both and the tapped view.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

import com.sybetor.electrombile.api.entity.VehicleEntity;

final class VehicleListEditClickListener implements View.OnClickListener {
    private final VehicleListV2Adapter adapter;
    /**
     * Both values are frozen at creation, so a rebuilt list needs new listeners to report current
     * positions.
     */
    private final int position;
    private final VehicleEntity vehicle;

    private VehicleListEditClickListener(VehicleListV2Adapter adapter, int position, VehicleEntity vehicle) {
        this.adapter = adapter;
        this.position = position;
        this.vehicle = vehicle;
    }

    public static View.OnClickListener create(VehicleListV2Adapter adapter, int position, VehicleEntity vehicle) {
        return new VehicleListEditClickListener(adapter, position, vehicle);
    }

    @Override
    public void onClick(View view) {
        adapter.notifyUnbind(position, vehicle, view);
    }
}
