/*
 * Connects VehicleTraceActivity to its layout. It fills the map view and the two text views. For
 * the two image buttons it sets their fields and attaches listeners that drop rapid repeat clicks
 * and pass the tapped view to the one onClick. unbind clears the fields, detaches both listeners
 * and can run only once.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sybetor.electrombile.R;

public class VehicleTraceActivity_ViewBinding implements Unbinder {
  private VehicleTraceActivity target;

  /**
   * Kept so unbind can remove the listener after the target field is cleared; flexView is kept for
   * the same reason.
   */
  private View locationView;

  private View flexView;

  @UiThread
  public VehicleTraceActivity_ViewBinding(final VehicleTraceActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.tvVehicleLocation = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_location, "field 'tvVehicleLocation'", TextView.class);
    target.tvVehicleStatus = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_status, "field 'tvVehicleStatus'", TextView.class);
    // One lookup serves both the field and the click listener; castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so onClick can switch on its ID.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flex, "field 'ivFlex' and method 'onClick'");
    target.ivFlex = Utils.castView(view, R.id.iv_flex, "field 'ivFlex'", ImageView.class);
    flexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTraceActivity target = this.target;
    // A second unbind throws instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvVehicleLocation = null;
    target.tvVehicleStatus = null;
    target.ivLocation = null;
    target.ivFlex = null;

    // Listeners are detached through the stored views, since the target's own fields were just set
    // to null.
    locationView.setOnClickListener(null);
    locationView = null;
    flexView.setOnClickListener(null);
    flexView = null;
  }
}
