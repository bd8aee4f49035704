/*
 * Attaches PaymentActivity's two status icons and its pay button from the layout. It routes clicks
 * on the pay button and on the WeChat and Alipay rows to the matching handlers. unbind clears the
 * three fields and detaches all three listeners.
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

import com.sybetor.electrombile.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * The three clicked views are kept here so that unbind can detach their listeners; the two
   * payment rows are not stored on the activity at all.
   */
  private View viewBtPay;

  private View viewClAliPay;

  private View viewClWechatPay;

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mIvWechatpayStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechatpay_status, "field 'mIvWechatpayStatus'", ImageView.class);
    target.mIvAlipayStatus = Utils.findRequiredViewAsType(source, R.id.iv_alipay_status, "field 'mIvAlipayStatus'", ImageView.class);
    // Found once as a plain View, then cast into the field and given a listener, so the field and
    // the listener share one instance.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'onMBtPayClicked'");
    target.mBtPay = Utils.castView(view, R.id.bt_pay, "field 'mBtPay'", TextView.class);
    viewBtPay = view;
    // Debouncing listeners drop rapid repeat clicks, which helps keep a quick double tap from
    // asking the presenter to pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtPayClicked();
      }
    });
    // The two payment rows have no field; they are bound only for their click handlers.
    view = Utils.findRequiredView(source, R.id.cl_wechat_pay, "method 'onMClWechatPayClicked'");
    viewClWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMClWechatPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ali_pay, "method 'onMClAliPayClicked'");
    viewClAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMClAliPayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWechatpayStatus = null;
    target.mIvAlipayStatus = null;
    target.mBtPay = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
    viewClWechatPay.setOnClickListener(null);
    viewClWechatPay = null;
    viewClAliPay.setOnClickListener(null);
    viewClAliPay = null;
  }
}
