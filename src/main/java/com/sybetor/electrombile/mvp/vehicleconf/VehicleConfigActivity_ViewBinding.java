/*
 * Copies the auto-lock switch from the inflated layout into the activity's field, failing with an
 * exception if the view is missing or is not a SwitchButton, and clears the field again on unbind.
 */
package com.sybetor.electrombile.mvp.vehicleconf;

import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.switchbutton.SwitchButton;

public class VehicleConfigActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VehicleConfigActivity target;

    public VehicleConfigActivity_ViewBinding(VehicleConfigActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSbVehicleAutoLock = Utils.findRequiredViewAsType(source, R.id.sb_vehicle_auto_lock, "field 'mSbVehicleAutoLock'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        VehicleConfigActivity target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSbVehicleAutoLock = null;

        super.unbind();
    }
}
