/*
 * Finds the six views of a vehicle list row, including the clickable detail area and the round
 * head image, and assigns them to a VehicleListAdapter.ViewHolder. unbind reverses this by nulling
 * the same fields. The holder reference is kept only so that unbind can reach those fields.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.CircleTextImageView;

public class VehicleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehicleListAdapter.ViewHolder holder;

  @UiThread
  public VehicleListAdapter$ViewHolder_ViewBinding(VehicleListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Every lookup is required. A missing id, or a view of another class, throws with the field
    // name in the message, so the row layout must provide all six ids.
    holder.rlVehicleDetailed = Utils.findRequiredViewAsType(source, R.id.rl_vehicle_detailed, "field 'rlVehicleDetailed'", RelativeLayout.class);
    holder.ivVehicleHead = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_head, "field 'ivVehicleHead'", CircleTextImageView.class);
    holder.tvVehicleOrder = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_order, "field 'tvVehicleOrder'", TextView.class);
    holder.tvVehicleModel = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_model, "field 'tvVehicleModel'", TextView.class);
    holder.tvVehicleStatus = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_status, "field 'tvVehicleStatus'", TextView.class);
    holder.tvVehicleUnbind = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_unbind, "field 'tvVehicleUnbind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleListAdapter.ViewHolder holder = this.holder;
    // The holder reference is cleared first, so a repeated unbind throws instead of nulling the
    // fields a second time.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.rlVehicleDetailed = null;
    holder.ivVehicleHead = null;
    holder.tvVehicleOrder = null;
    holder.tvVehicleModel = null;
    holder.tvVehicleStatus = null;
    holder.tvVehicleUnbind = null;
  }
}
