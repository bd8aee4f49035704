/*
 * Binds VehicleContrailOtherFragment's annotated fields to views inside the given root view and
 * wires the two date labels' clicks to the fragment's picker handlers. The constructor performs
 * the binding and unbind reverses it, clearing every bound field and both click listeners; unbind
 * must run only once.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sybetor.electrombile.R;

public class VehicleContrailOtherFragment_ViewBinding implements Unbinder {
    private VehicleContrailOtherFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's fields are nulled.
     */
    private View startDateView;
    private View endDateView;

    @UiThread
    public VehicleContrailOtherFragment_ViewBinding(VehicleContrailOtherFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if the id is missing from the layout, and the
        // description string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onTvStartDateClicked'");
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        startDateView = view;
        // The debouncing listener ignores a click that arrives right after another, so one quick
        // double tap opens a single picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvStartDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onTvEndDateClicked'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvEndDateClicked();
            }
        });
        // The remaining views only need binding, because they have no click handler.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
        target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
        target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
        target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleContrailOtherFragment target = this.target;
        // A cleared target means unbind has already run, so a second call throws instead of
        // failing later on null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvStartDate = null;
        target.tvEndDate = null;
        target.mMapView = null;
        target.tvStartLocation = null;
        target.tvEndLocation = null;
        target.llDetails = null;

        startDateView.setOnClickListener(null);
        this.startDateView = null;
        endDateView.setOnClickListener(null);
        this.endDateView = null;
    }
}
