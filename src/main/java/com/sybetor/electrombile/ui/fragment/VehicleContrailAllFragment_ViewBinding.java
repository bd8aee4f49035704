/*
 * Connects a VehicleContrailAllFragment to its inflated view. The constructor looks up the month
 * tabs, the mileage text, the trip list and the mileage banner by id, checks each against its
 * expected class and stores it in the fragment. unbind nulls the same four fields.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class VehicleContrailAllFragment_ViewBinding implements Unbinder {
    private VehicleContrailAllFragment target;

    @UiThread
    public VehicleContrailAllFragment_ViewBinding(VehicleContrailAllFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type, so none of these fields is left null by the constructor.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mTvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'mTvTotalMileage'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlTotalMileage = Utils.findRequiredViewAsType(source, R.id.rl_total_mileage, "field 'mRlTotalMileage'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VehicleContrailAllFragment target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are nulled, any fragment code that still runs must check the views for null,
        // as the empty-view click handler does with mTabLayout.
        target.mTabLayout = null;
        target.mTvTotalMileage = null;
        target.mRecyclerView = null;
        target.mRlTotalMileage = null;
    }
}
