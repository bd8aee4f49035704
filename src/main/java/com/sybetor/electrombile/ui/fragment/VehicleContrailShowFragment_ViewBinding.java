/*
 * Binds the fragment's five view fields from the inflated layout and clears them again on unbind.
 * The constructor looks each id up as a required view of the given type, and unbind nulls every
 * field and drops the target.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sybetor.electrombile.R;

public class VehicleContrailShowFragment_ViewBinding implements Unbinder {
  private VehicleContrailShowFragment target;

  @UiThread
  public VehicleContrailShowFragment_ViewBinding(VehicleContrailShowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // holds another view type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTimeSpan = Utils.findRequiredViewAsType(source, R.id.tv_time_span, "field 'tvTimeSpan'", TextView.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleContrailShowFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvDate = null;
    target.tvTimeSpan = null;
    target.tvStartLocation = null;
    target.tvEndLocation = null;
  }
}
