/*
 * Connects VehicleCheckForSTFragment's widget fields to views in an inflated layout and routes
 * taps on the check button to onMTvVehicleCheckClicked. The constructor looks up each view by id
 * and assigns it to the fragment, failing when a required view is missing or has the wrong type.
 * unbind reverses this: it clears every field and the click listener, and it can only run once per
 * binding.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class VehicleCheckForSTFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private VehicleCheckForSTFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field has been cleared.
     */
    private View vehicleCheckView;

    @UiThread
    public VehicleCheckForSTFragment_ViewBinding(final VehicleCheckForSTFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the stated class. The
        // quoted field name appears in that exception's message.
        target.mIvBgPhysical = Utils.findRequiredViewAsType(source, R.id.iv_bg_physical, "field 'mIvBgPhysical'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvCheckTimeSpaceLeft = Utils.findRequiredViewAsType(source, R.id.tv_check_time_space_left, "field 'mTvCheckTimeSpaceLeft'", TextView.class);
        target.mTvCheckTimeSpaceRight = Utils.findRequiredViewAsType(source, R.id.tv_check_time_space_right, "field 'mTvCheckTimeSpaceRight'", TextView.class);
        target.mTvCheckTimeSpace = Utils.findRequiredViewAsType(source, R.id.tv_check_time_space, "field 'mTvCheckTimeSpace'", TextView.class);
        target.mRlCheckTimeSpace = Utils.findRequiredViewAsType(source, R.id.rl_check_time_space, "field 'mRlCheckTimeSpace'", RelativeLayout.class);
        target.mTvCheckProgress = Utils.findRequiredViewAsType(source, R.id.tv_check_progress, "field 'mTvCheckProgress'", TextView.class);
        target.mTvCheckProgressUnit = Utils.findRequiredViewAsType(source, R.id.tv_check_progress_unit, "field 'mTvCheckProgressUnit'", TextView.class);
        target.mRlCheckProgress = Utils.findRequiredViewAsType(source, R.id.rl_check_progress, "field 'mRlCheckProgress'", RelativeLayout.class);
        target.mTvVehicleCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_check_status, "field 'mTvVehicleCheckStatus'", TextView.class);
        // Fetched as a plain View first because the same view is both cast into the field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_vehicle_check, "field 'mTvVehicleCheck' and method 'onMTvVehicleCheckClicked'");
        target.mTvVehicleCheck = Utils.castView(view, R.id.tv_vehicle_check, "field 'mTvVehicleCheck'", TextView.class);
        vehicleCheckView = view;
        // Butter Knife's debouncing listener drops further clicks that arrive before the current
        // click has been handled, so one tap starts at most one check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMTvVehicleCheckClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleCheckForSTFragment target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBgPhysical = null;
        target.mProgressBar = null;
        target.mTvCheckTimeSpaceLeft = null;
        target.mTvCheckTimeSpaceRight = null;
        target.mTvCheckTimeSpace = null;
        target.mRlCheckTimeSpace = null;
        target.mTvCheckProgress = null;
        target.mTvCheckProgressUnit = null;
        target.mRlCheckProgress = null;
        target.mTvVehicleCheckStatus = null;
        target.mTvVehicleCheck = null;
        target.mRecyclerView = null;
        target.mFrameLayout = null;

        // The listener holds the fragment, so it is removed before the binding lets go of the
        // view.
        vehicleCheckView.setOnClickListener(null);
        vehicleCheckView = null;
    }
}
