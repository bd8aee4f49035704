/*
 * Connects the three view fields of ProductDetailAdapter.ViewHolder to views in one row and
 * releases them. The constructor fills each field from source, and unbind clears them, once per
 * instance.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ProductDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductDetailAdapter.ViewHolder target;

  @UiThread
  public ProductDetailAdapter$ViewHolder_ViewBinding(ProductDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is absent or the view is not a TextView.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductRemark = Utils.findRequiredViewAsType(source, R.id.tv_product_remark, "field 'tvProductRemark'", TextView.class);
    target.tvProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'tvProductDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvProductRemark = null;
    target.tvProductDetail = null;
  }
}
