/*
 * Fills the adapter's two format strings from app resources; the View-based constructor only takes
 * the view's context and delegates.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

/**
 * 车辆选择适配器ViewBinding
 */
public class VehicleSelectAdapter_ViewBinding implements Unbinder {
    @Deprecated
    public VehicleSelectAdapter_ViewBinding(VehicleSelectAdapter target, View source) {
        // Only the view's context is used.
        this(target, source.getContext());
    }

    public VehicleSelectAdapter_ViewBinding(VehicleSelectAdapter target, Context context) {
        Resources res = context.getResources();
        target.format_vehicle_name = res.getString(R.string.vehicle_switch_layout_auto_sort_format);
        target.desc_vehicle_alias_default = res.getString(R.string.vehicle_switch_layout_vehicle_alias_default);
    }

    /**
     * Nothing to release, because only strings were assigned and no view references are held.
     */
    @Override
    public void unbind() {
    }
}
