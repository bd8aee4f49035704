/*
 * Binds the activity's recycler view, swipe layout and accent color from the inflated layout, and
 * clears the view references on unbind.
 */
package com.sybetor.electrombile.mvp.vehicleswitch;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class VehicleSwitchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VehicleSwitchActivity target;

  @UiThread
  public VehicleSwitchActivity_ViewBinding(VehicleSwitchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The field description goes into the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The color is resolved once, at bind time. Because it is a primitive, unbind does not reset
    // it.
    target.color_02c1e1 = ContextCompat.getColor(source.getContext(), R.color.color_02c1e1);
  }

  @Override
  public void unbind() {
    VehicleSwitchActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
