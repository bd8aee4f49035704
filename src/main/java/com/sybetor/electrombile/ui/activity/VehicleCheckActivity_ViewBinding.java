/*
 * Binds VehicleCheckActivity's annotated fields to views in the source layout and routes taps on
 * the check button to the activity's onClick. unbind clears those fields and detaches the
 * listener, and it may be called only once per binding.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.TitleBar;

public class VehicleCheckActivity_ViewBinding implements Unbinder {
    private VehicleCheckActivity target;

    /**
     * Kept so that unbind can remove the click listener after the target's field has been nulled.
     */
    private View btCheckView;

    @UiThread
    public VehicleCheckActivity_ViewBinding(final VehicleCheckActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist and to have the stated type; the quoted field
        // names are used only to describe a failure.
        target.tvVehicleGrade = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_grade, "field 'tvVehicleGrade'", TextView.class);
        target.tvVehicleCheckItem = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_check_item, "field 'tvVehicleCheckItem'", TextView.class);
        target.tvVehicleErrorItem = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_error_item, "field 'tvVehicleErrorItem'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_check, "field 'btCheck' and method 'onClick'");
        target.btCheck = Utils.castView(view, R.id.bt_check, "field 'btCheck'", Button.class);
        btCheckView = view;
        // The debouncing listener passes a click on to onClick only through doClick, so rapid
        // repeated taps do not each reach the presenter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleCheckActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVehicleGrade = null;
        target.tvVehicleCheckItem = null;
        target.tvVehicleErrorItem = null;
        target.btCheck = null;
        target.titleBar = null;
        target.mProgressBar = null;

        // Detaches the listener so the view no longer calls into the activity after unbinding.
        btCheckView.setOnClickListener(null);
        btCheckView = null;
    }
}
