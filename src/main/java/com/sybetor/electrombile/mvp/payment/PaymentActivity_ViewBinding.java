/*
 * Binds PaymentActivity's two payment-status icons and pay button by view id and wires three click
 * targets to its handlers. The two row containers take clicks but are not stored on the activity.
 * unbind reverses all of it once, clearing the activity's fields and every listener.
 */
package com.sybetor.electrombile.mvp.payment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class PaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentActivity target;

  private View payButtonView;

  private View wechatPayView;

  private View aliPayView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not the expected type.
    target.mIvWechatpayStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechatpay_status, "field 'mIvWechatpayStatus'", ImageView.class);
    target.mIvAlipayStatus = Utils.findRequiredViewAsType(source, R.id.iv_alipay_status, "field 'mIvAlipayStatus'", ImageView.class);
    // One view is both the mBtPay field and the pay click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'onMBtPayClicked'");
    target.mBtPay = Utils.castView(view, R.id.bt_pay, "field 'mBtPay'", TextView.class);
    payButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot send two order
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtPayClicked();
      }
    });
    // The WeChat row is only a click target; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.cl_wechat_pay, "method 'onMClWechatPayClicked'");
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMClWechatPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ali_pay, "method 'onMClAliPayClicked'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMClAliPayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // Calling unbind twice throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWechatpayStatus = null;
    target.mIvAlipayStatus = null;
    target.mBtPay = null;

    // Clearing each listener releases the anonymous classes and, through them, the activity.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;

    super.unbind();
  }
}
