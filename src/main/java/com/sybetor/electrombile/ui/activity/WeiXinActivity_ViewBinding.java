/*
 * Sets tvWeixinAccount from the layout and sends clicks on bt_copy, minus rapid repeats, to
 * onViewClicked. unbind clears the field and detaches the listener, and it throws if called a
 * second time.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class WeiXinActivity_ViewBinding implements Unbinder {
  private WeiXinActivity target;

  /**
   * Kept so unbind can detach the listener from the button.
   */
  private View copyButton;

  @UiThread
  public WeiXinActivity_ViewBinding(final WeiXinActivity target, View source) {
    this.target = target;

    View view;
    target.tvWeixinAccount = Utils.findRequiredViewAsType(source, R.id.tv_weixin_account, "field 'tvWeixinAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_copy, "method 'onViewClicked'");
    copyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiXinActivity target = this.target;
    // Clearing the target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeixinAccount = null;

    copyButton.setOnClickListener(null);
    copyButton = null;
  }
}
