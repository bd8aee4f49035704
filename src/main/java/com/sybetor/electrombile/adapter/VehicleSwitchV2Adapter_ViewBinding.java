/*
 * Copies two string resources into VehicleSwitchV2Adapter's fields: the format used for numbered
 * default vehicle names and the default alias text. The View constructor only takes the view's
 * Context and delegates to the Context constructor.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class VehicleSwitchV2Adapter_ViewBinding implements Unbinder {

    @UiThread
    public VehicleSwitchV2Adapter_ViewBinding(VehicleSwitchV2Adapter target, Context context) {
        Resources res = context.getResources();
        target.format_vehicle_name = res.getString(R.string.vehicle_switch_layout_auto_sort_format);
        target.desc_vehicle_alias_default = res.getString(R.string.vehicle_switch_layout_vehicle_alias_default);
    }

    @UiThread
    @Deprecated
    public VehicleSwitchV2Adapter_ViewBinding(VehicleSwitchV2Adapter target, View source) {
        this(target, source.getContext());
    }

    /**
     * Nothing is released here, because only string values were copied and no views or listeners
     * were bound.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
