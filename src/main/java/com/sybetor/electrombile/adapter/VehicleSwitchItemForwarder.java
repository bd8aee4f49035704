/*
 * Wraps a caller's item listener so that each item click goes through
 * VehicleSwitchV2Adapter.notifyItemSelected. That method reveals the row's selection flag, then
 * passes the position and the vehicle to the wrapped listener.
 */
package com.sybetor.electrombile.adapter;

import com.sybetor.electrombile.api.entity.VehicleEntity;

final class VehicleSwitchItemForwarder implements BaseExtendQuickAdapter.ItemChildClickListener {
    private final VehicleSwitchV2Adapter adapter;
    private final BaseExtendQuickAdapter.ItemChildClickListener delegate;

    private VehicleSwitchItemForwarder(VehicleSwitchV2Adapter adapter, BaseExtendQuickAdapter.ItemChildClickListener delegate) {
        this.adapter = adapter;
        this.delegate = delegate;
    }

    public static BaseExtendQuickAdapter.ItemChildClickListener create(VehicleSwitchV2Adapter adapter, BaseExtendQuickAdapter.ItemChildClickListener listener) {
        return new VehicleSwitchItemForwarder(adapter, listener);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast requires every item in this adapter to be a VehicleEntity. Any other type
        // throws ClassCastException.
        adapter.notifyItemSelected(delegate, position, (VehicleEntity) item);
    }
}
