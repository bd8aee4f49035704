/*
 * Connects InsuranceProductActivity to its layout. The constructor assigns twelve view fields on
 * the target by id. It attaches debouncing click listeners for the claim button, the back button
 * and the pay button, each calling one handler, and keeps those three views for cleanup. `unbind`
 * clears the fields and listeners and may be called only once.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.SettingButton;

public class InsuranceProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until `unbind`; a null value marks the binding as already cleared.
   */
  private InsuranceProductActivity target;

  /**
   * The three views that carry listeners, kept so `unbind` can remove those listeners. The back
   * and pay buttons exist only here because the target has no fields for them.
   */
  private View claimButtonView;

  private View backView;

  private View payView;

  @UiThread
  public InsuranceProductActivity_ViewBinding(InsuranceProductActivity target, View source) {
    this.target = target;

    View view;
    // Throws `IllegalStateException`, naming the quoted field, if the id is missing or the view
    // has a different type. Every id bound here must be present in the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivProductBg = Utils.findRequiredViewAsType(source, R.id.iv_product_bg, "field 'ivProductBg'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductProvider = Utils.findRequiredViewAsType(source, R.id.tv_product_provider, "field 'tvProductProvider'", TextView.class);
    target.flProductBg = Utils.findRequiredViewAsType(source, R.id.fl_product_bg, "field 'flProductBg'", FrameLayout.class);
    target.sbProductValidity = Utils.findRequiredViewAsType(source, R.id.sb_product_validity, "field 'sbProductValidity'", SettingButton.class);
    // Looked up once and used both for the `sbProductClaim` field and as the listener host, so the
    // tag that `showPrice` sets is on the clicked view.
    view = Utils.findRequiredView(source, R.id.sb_product_claim, "field 'sbProductClaim' and method 'onSbProductClaimClicked'");
    target.sbProductClaim = Utils.castView(view, R.id.sb_product_claim, "field 'sbProductClaim'", SettingButton.class);
    claimButtonView = view;
    // The debouncing listener drops rapid repeat clicks. The view argument is unused because the
    // handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSbProductClaimClicked();
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_price_unit, "field 'tvTotalPriceUnit'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", LinearLayout.class);
    target.mController = Utils.findRequiredViewAsType(source, R.id.mController, "field 'mController'", RelativeLayout.class);
    // The back and pay views are bound only for their handlers, so there is no cast and no target
    // field.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onIbBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onBtPayClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtPayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceProductActivity target = this.target;
    // Calling `unbind` a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views. Any use of these fields afterwards gets a
    // `NullPointerException`.
    target.mRecyclerView = null;
    target.ivProductBg = null;
    target.tvProductName = null;
    target.tvProductProvider = null;
    target.flProductBg = null;
    target.sbProductValidity = null;
    target.sbProductClaim = null;
    target.tvTotalPrice = null;
    target.tvTotalPriceUnit = null;
    target.tvOldPrice = null;
    target.mContainer = null;
    target.mController = null;

    // The listeners captured `target`. Removing them stops the views from keeping the activity
    // reachable.
    claimButtonView.setOnClickListener(null);
    claimButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
