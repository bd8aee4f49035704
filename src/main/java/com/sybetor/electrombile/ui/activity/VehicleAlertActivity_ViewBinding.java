/*
 * Binds VehicleAlertActivity's views. Two image buttons are looked up, stored on the activity and
 * given click listeners that call its location and layout handlers. A details container and two
 * address text views are only stored. The constructor does every lookup at once, so a layout
 * missing any of these ids fails with an exception naming the field. unbind must be called exactly
 * once afterwards to null the fields and detach both listeners.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class VehicleAlertActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as already cleared.
     */
    private VehicleAlertActivity target;

    /**
     * The two buttons are kept so that unbind can remove the listeners attached to them.
     */
    private View viewIbLocation;
    private View viewIbLayout;

    @UiThread
    public VehicleAlertActivity_ViewBinding(VehicleAlertActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_location, "field 'mIbLocation' and method 'onMIbLocationClicked'");
        target.mIbLocation = Utils.castView(view, R.id.ib_location, "field 'mIbLocation'", ImageButton.class);
        viewIbLocation = view;
        // The debouncing listener ignores extra clicks that arrive in quick succession, so one tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbLocationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_layout, "field 'mIbLayout' and method 'onIbLayoutClicked'");
        target.mIbLayout = Utils.castView(view, R.id.ib_layout, "field 'mIbLayout'", ImageButton.class);
        viewIbLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIbLayoutClicked();
            }
        });
        target.mLlDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'mLlDetails'", LinearLayout.class);
        target.mTvVehicleAlertAddress = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_alert_address, "field 'mTvVehicleAlertAddress'", TextView.class);
        target.mTvVehicleCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_current_address, "field 'mTvVehicleCurrentAddress'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VehicleAlertActivity target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbLocation = null;
        target.mIbLayout = null;
        target.mLlDetails = null;
        target.mTvVehicleAlertAddress = null;
        target.mTvVehicleCurrentAddress = null;

        viewIbLocation.setOnClickListener(null);
        viewIbLocation = null;
        viewIbLayout.setOnClickListener(null);
        viewIbLayout = null;
    }
}
