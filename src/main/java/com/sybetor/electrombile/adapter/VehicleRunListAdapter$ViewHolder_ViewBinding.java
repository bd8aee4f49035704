/*
 * Finds the four text views of a mileage row in an inflated view and stores them in a
 * VehicleRunListAdapter.ViewHolder. unbind nulls them again and drops the holder.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class VehicleRunListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private VehicleRunListAdapter.ViewHolder holder;

  @UiThread
  public VehicleRunListAdapter$ViewHolder_ViewBinding(VehicleRunListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each id must exist in source and be a TextView, or the lookup throws naming the field.
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    holder.tvMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_mileage_unit, "field 'tvMileageUnit'", TextView.class);
    holder.tvAlertTime = Utils.findRequiredViewAsType(source, R.id.tv_alert_time, "field 'tvAlertTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleRunListAdapter.ViewHolder holder = this.holder;
    // The holder is cleared before the fields, so calling unbind twice throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvDate = null;
    holder.tvMileage = null;
    holder.tvMileageUnit = null;
    holder.tvAlertTime = null;
  }
}
