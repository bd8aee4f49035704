/*
 * Looks up the four views of an insurance policy row in an inflated item view and stores them in a
 * ServicePersonalAdapter.ViewHolder. The constructor fills the holder's fields, and unbind later
 * nulls those fields and drops the holder reference.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ServicePersonalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServicePersonalAdapter.ViewHolder holder;

  @UiThread
  public ServicePersonalAdapter$ViewHolder_ViewBinding(ServicePersonalAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup is required. If the id is missing from source, or the view has another type, it
    // throws an exception naming the field, so the row layout must contain all four ids.
    holder.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    holder.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
    holder.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    holder.ivServiceStatus = Utils.findRequiredViewAsType(source, R.id.iv_service_status, "field 'ivServiceStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePersonalAdapter.ViewHolder holder = this.holder;
    // The holder reference is cleared on the first call, so a second unbind call finds it null and
    // throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvServiceName = null;
    holder.tvServiceStatus = null;
    holder.tvButton = null;
    holder.ivServiceStatus = null;
  }
}
