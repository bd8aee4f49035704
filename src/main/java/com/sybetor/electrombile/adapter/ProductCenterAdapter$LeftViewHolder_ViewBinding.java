/*
 * Connects the four view fields of ProductCenterAdapter.LeftViewHolder to views in one row and
 * releases them. ButterKnife.bind in the holder's constructor leads here. The constructor fills
 * every field from source, and unbind clears them, once per instance.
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

public class ProductCenterAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private ProductCenterAdapter.LeftViewHolder target;

  @UiThread
  public ProductCenterAdapter$LeftViewHolder_ViewBinding(ProductCenterAdapter.LeftViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not of the requested class, throws an exception naming the
    // quoted field.
    target.mIvServiceBg = Utils.findRequiredViewAsType(source, R.id.iv_service_bg, "field 'mIvServiceBg'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceRemark = Utils.findRequiredViewAsType(source, R.id.tv_service_remark, "field 'mTvServiceRemark'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCenterAdapter.LeftViewHolder target = this.target;
    // Clearing target before the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the row's views.
    target.mIvServiceBg = null;
    target.mTvServiceName = null;
    target.mTvServiceRemark = null;
    target.mTvServicePrice = null;
  }
}
