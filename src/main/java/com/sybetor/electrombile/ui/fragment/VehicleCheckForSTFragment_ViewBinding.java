/*
 * Connects VehicleCheckForSTFragment to its layout by looking up six required views by id and
 * storing them in the fragment's fields; it attaches no click listeners. unbind clears those
 * fields once and throws IllegalStateException if it is called again.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class VehicleCheckForSTFragment_ViewBinding implements Unbinder {
  private VehicleCheckForSTFragment target;

  @UiThread
  public VehicleCheckForSTFragment_ViewBinding(VehicleCheckForSTFragment target, View source) {
    this.target = target;

    target.mTvVehicleCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_check_status, "field 'mTvVehicleCheckStatus'", TextView.class);
    target.mTvVehicleCheckStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_check_status_title, "field 'mTvVehicleCheckStatusTitle'", TextView.class);
    target.mTvVehicleCheckTrouble = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_check_trouble, "field 'mTvVehicleCheckTrouble'", TextView.class);
    target.mTvVehicleCheckTroubleTitle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_check_trouble_title, "field 'mTvVehicleCheckTroubleTitle'", TextView.class);
    target.mTvVehicleCheckSuggest = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_check_suggest, "field 'mTvVehicleCheckSuggest'", TextView.class);
    target.mLlVehicleCheckResult = Utils.findRequiredViewAsType(source, R.id.ll_vehicle_check_result, "field 'mLlVehicleCheckResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleCheckForSTFragment target = this.target;
    // target is nulled right after this check, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVehicleCheckStatus = null;
    target.mTvVehicleCheckStatusTitle = null;
    target.mTvVehicleCheckTrouble = null;
    target.mTvVehicleCheckTroubleTitle = null;
    target.mTvVehicleCheckSuggest = null;
    target.mLlVehicleCheckResult = null;
  }
}
