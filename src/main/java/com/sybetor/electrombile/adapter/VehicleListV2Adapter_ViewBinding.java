/*
 * Fills VehicleListV2Adapter's two checkbox drawables and its three strings: the alias fallback
 * format and the two labels for the status toggle. Drawables come through ContextCompat and
 * strings from the context's Resources. The View constructor uses the view's context, and unbind
 * has no body.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class VehicleListV2Adapter_ViewBinding implements Unbinder {

    @UiThread
    public VehicleListV2Adapter_ViewBinding(VehicleListV2Adapter target, Context context) {
        Resources resources = context.getResources();

        // check marks the common vehicle and check_null every other row.
        target.drawable_check = ContextCompat.getDrawable(context, R.drawable.check);
        target.drawable_check_null =  ContextCompat.getDrawable(context, R.drawable.check_null);

        target.format_vehicle_name = resources.getString(R.string.vehicle_list_layout_recyclerview_auto_sort_format);
        target.desc_common_vehicle = resources.getString(R.string.vehicle_list_layout_recyclerview_common_vehicle);
        target.desc_set_common_vehicle = resources.getString(R.string.vehicle_list_layout_recyclerview_set_common_vehicle);
    }

    @Override
    @CallSuper
    public void unbind() {
    }

    @Deprecated
    @UiThread
    public VehicleListV2Adapter_ViewBinding(VehicleListV2Adapter target, View source) {
        this(target, source.getContext());
    }
}
