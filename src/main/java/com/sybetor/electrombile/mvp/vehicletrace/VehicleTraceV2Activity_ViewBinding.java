/*
 * Binds VehicleTraceV2Activity's annotated fields to a layout root. For each of the three
 * clickable views it finds the view by id, casts it into the target field and sets a debouncing
 * click listener that calls the matching handler. It then loads the three format strings from
 * resources. unbind undoes this exactly once by nulling the fields and removing the listeners, and
 * then lets the base binding unbind.
 */
package com.sybetor.electrombile.mvp.vehicletrace;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class VehicleTraceV2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private VehicleTraceV2Activity target;

  /**
   * The views are kept here so that unbind can remove their listeners after the target's fields
   * are already set to null.
   */
  private View viewBtMapType;

  private View viewIbTrace;

  private View viewTvVehicleTraceStatus;

  public VehicleTraceV2Activity_ViewBinding(final VehicleTraceV2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_map_type, "field 'mBtMapType' and method 'onMIbMapTypeClicked'");
    target.mBtMapType = Utils.castView(view, R.id.bt_map_type, "field 'mBtMapType'", Button.class);
    viewBtMapType = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not switch the map
    // type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIbMapTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_trace, "field 'mIbTrace' and method 'onMIbTraceClicked'");
    target.mIbTrace = Utils.castView(view, R.id.ib_trace, "field 'mIbTrace'", ImageButton.class);
    viewIbTrace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIbTraceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vehicle_trace_status, "field 'mTvVehicleTraceStatus' and method 'onMTvVehicleTraceStatusClicked'");
    target.mTvVehicleTraceStatus = Utils.castView(view, R.id.tv_vehicle_trace_status, "field 'mTvVehicleTraceStatus'", TextView.class);
    viewTvVehicleTraceStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvVehicleTraceStatusClicked();
      }
    });

    // The strings are read through the source view's context, so they follow that context's locale
    // and configuration.
    Resources res = source.getContext().getResources();
    target.format_vehicle_status = res.getString(R.string.vehicle_trace_v2_layout_vehicle_status_format);
    target.format_vehicle_address = res.getString(R.string.vehicle_trace_v2_layout_vehicle_address_format);
    target.format_vehicle_trace = res.getString(R.string.vehicle_trace_v2_layout_vehicle_trace_format);
  }

  @Override
  public void unbind() {
    VehicleTraceV2Activity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtMapType = null;
    target.mIbTrace = null;
    target.mTvVehicleTraceStatus = null;

    viewBtMapType.setOnClickListener(null);
    viewBtMapType = null;
    viewIbTrace.setOnClickListener(null);
    viewIbTrace = null;
    viewTvVehicleTraceStatus.setOnClickListener(null);
    viewTvVehicleTraceStatus = null;

    // The base binding is unbound only after this class has released its own fields and listeners.
    super.unbind();
  }
}
