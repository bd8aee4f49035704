/*
 * Fills the seven SettingButton fields of VehicleRecordActivity from the given root view, and
 * unbind sets them back to null. No click listeners are attached, so unbinding only clears the
 * fields and the stored target.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.SettingButton;

public class VehicleRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the binding counts as already cleared.
   */
  private VehicleRecordActivity target;

  @UiThread
  public VehicleRecordActivity_ViewBinding(VehicleRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the ID or holds another view type, so the layout must
    // contain all seven rows.
    target.sbVehiclePhoto = Utils.findRequiredViewAsType(source, R.id.sb_vehicle_photo, "field 'sbVehiclePhoto'", SettingButton.class);
    target.sbVehicleName = Utils.findRequiredViewAsType(source, R.id.sb_vehicle_name, "field 'sbVehicleName'", SettingButton.class);
    target.sbVehicleBrand = Utils.findRequiredViewAsType(source, R.id.sb_vehicle_brand, "field 'sbVehicleBrand'", SettingButton.class);
    target.sbVehicleModel = Utils.findRequiredViewAsType(source, R.id.sb_vehicle_model, "field 'sbVehicleModel'", SettingButton.class);
    target.sbMachineNumber = Utils.findRequiredViewAsType(source, R.id.sb_machine_number, "field 'sbMachineNumber'", SettingButton.class);
    target.sbMotorNo = Utils.findRequiredViewAsType(source, R.id.sb_motor_no, "field 'sbMotorNo'", SettingButton.class);
    target.sbPayDate = Utils.findRequiredViewAsType(source, R.id.sb_pay_date, "field 'sbPayDate'", SettingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleRecordActivity target = this.target;
    // The target is cleared first, so a second unbind throws rather than clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbVehiclePhoto = null;
    target.sbVehicleName = null;
    target.sbVehicleBrand = null;
    target.sbVehicleModel = null;
    target.sbMachineNumber = null;
    target.sbMotorNo = null;
    target.sbPayDate = null;
  }
}
