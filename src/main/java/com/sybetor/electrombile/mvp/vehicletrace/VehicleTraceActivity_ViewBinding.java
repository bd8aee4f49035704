/*
 * Binds the vehicle-trace layout's views to the activity's fields and connects four click targets
 * to its handler methods. The constructor looks up each required view, casts it, and keeps a
 * reference to every clickable view. unbind() clears the fields and listeners exactly once, using
 * those references. The base class binding is set up first and torn down last.
 */
package com.sybetor.electrombile.mvp.vehicletrace;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.titlebar.TitleBar;

public class VehicleTraceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VehicleTraceActivity target;

    private View viewFlNavigation;

    private View viewIbLayout;

    private View viewIbFlex;

    private View viewIbLocation;

    @UiThread
    public VehicleTraceActivity_ViewBinding(final VehicleTraceActivity target, View source) {
        // The base bindings are created before this class's own, and in unbind they are released
        // after this class's own.
        super(target, source);

        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mTvVehicleLocation = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_location, "field 'mTvVehicleLocation'", TextView.class);
        target.mTvVehicleStatus = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_status, "field 'mTvVehicleStatus'", TextView.class);
        // A single lookup serves both the field and the click handler. The description names both,
        // so a missing or mistyped view is reported against each use.
        view = Utils.findRequiredView(source, R.id.ib_location, "field 'mIbLocation' and method 'onMIbLocationClicked'");
        target.mIbLocation = Utils.castView(view, R.id.ib_location, "field 'mIbLocation'", ImageButton.class);
        viewIbLocation = view;
        // The debouncing listener collapses rapid repeated taps into one call to the activity
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbLocationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_flex, "field 'mIbFlex' and method 'onMIbFlexClicked'");
        target.mIbFlex = Utils.castView(view, R.id.ib_flex, "field 'mIbFlex'", ImageButton.class);
        viewIbFlex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbFlexClicked();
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
        // This view gets a click handler but no field. It is kept in viewFlNavigation only so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.fl_navigation, "method 'onFlNavigationClicked'");
        viewFlNavigation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFlNavigationClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VehicleTraceActivity target = this.target;
        // Setting target to null makes a second unbind fail fast, instead of clearing fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvVehicleLocation = null;
        target.mTvVehicleStatus = null;
        target.mIbLocation = null;
        target.mIbFlex = null;
        target.mIbLayout = null;

        // Listeners are removed through the stored view references, because the activity fields
        // were nulled above and the views may outlive this binding.
        viewIbLocation.setOnClickListener(null);
        viewIbLocation = null;
        viewIbFlex.setOnClickListener(null);
        viewIbFlex = null;
        viewIbLayout.setOnClickListener(null);
        viewIbLayout = null;
        viewFlNavigation.setOnClickListener(null);
        viewFlNavigation = null;

        super.unbind();
    }
}
