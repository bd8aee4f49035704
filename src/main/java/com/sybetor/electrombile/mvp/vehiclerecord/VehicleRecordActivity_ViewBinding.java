/*
 * Binds VehicleRecordActivity's view fields to the inflated layout and sends taps on the photo bar
 * to onViewClicked, then undoes all of it in unbind. The constructor lets the base class bind its
 * own views first. unbind clears this class's references and only then delegates, so the base
 * bindings are cleared last.
 */
package com.sybetor.electrombile.mvp.vehiclerecord;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.settingbar.SettingBar;

public class VehicleRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VehicleRecordActivity target;

    /**
     * Kept only so unbind can detach the click listener set on it.
     */
    private View viewSbVehiclePhoto;

    @UiThread
    public VehicleRecordActivity_ViewBinding(final VehicleRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.sb_vehicle_photo, "field 'mSbVehiclePhoto' and method 'onViewClicked'");
        target.mSbVehiclePhoto = Utils.castView(view, R.id.sb_vehicle_photo, "field 'mSbVehiclePhoto'", SettingBar.class);
        viewSbVehiclePhoto = view;
        // Debouncing drops taps that come in quick succession, so a double tap opens the big image
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mSbVehicleName = Utils.findRequiredViewAsType(source, R.id.sb_vehicle_name, "field 'mSbVehicleName'", SettingBar.class);
        target.mSbVehicleBrand = Utils.findRequiredViewAsType(source, R.id.sb_vehicle_brand, "field 'mSbVehicleBrand'", SettingBar.class);
        target.mSbVehicleModel = Utils.findRequiredViewAsType(source, R.id.sb_vehicle_model, "field 'mSbVehicleModel'", SettingBar.class);
        target.mSbMachineNumber = Utils.findRequiredViewAsType(source, R.id.sb_machine_number, "field 'mSbMachineNumber'", SettingBar.class);
        target.mSbMotorNo = Utils.findRequiredViewAsType(source, R.id.sb_motor_no, "field 'mSbMotorNo'", SettingBar.class);
        target.mSbPayDate = Utils.findRequiredViewAsType(source, R.id.sb_pay_date, "field 'mSbPayDate'", SettingBar.class);
        target.mIvVehiclePhoto = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_photo, "field 'mIvVehiclePhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        VehicleRecordActivity target = this.target;
        // A second unbind is an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSbVehiclePhoto = null;
        target.mSbVehicleName = null;
        target.mSbVehicleBrand = null;
        target.mSbVehicleModel = null;
        target.mSbMachineNumber = null;
        target.mSbMotorNo = null;
        target.mSbPayDate = null;
        target.mIvVehiclePhoto = null;

        // Removing the listener stops the anonymous class from keeping the activity reachable
        // through the view.
        viewSbVehiclePhoto.setOnClickListener(null);
        viewSbVehiclePhoto = null;

        super.unbind();
    }
}
