/*
 * Binds PayStatusActivity's result text and submit button by view id and routes submit clicks to
 * onBtSubmitClicked.
 */
package com.sybetor.electrombile.mvp.payment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class PayStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayStatusActivity target;

  private View submitButtonView;

  @UiThread
  public PayStatusActivity_ViewBinding(PayStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    // findRequiredView throws, with this description in the message, if the layout has no
    // bt_submit view.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onBtSubmitClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    // The button view is kept so unbind can detach the listener later.
    submitButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot open the
    // activation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayStatusActivity target = this.target;
    // A second unbind call fails instead of silently touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResult = null;
    target.mBtSubmit = null;

    // Removing the listener releases the anonymous class and the activity it refers to.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
