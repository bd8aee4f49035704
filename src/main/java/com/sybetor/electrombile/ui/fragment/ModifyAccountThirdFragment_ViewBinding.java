/*
 * Binds ModifyAccountThirdFragment's views. The constructor stores the account text view in the
 * fragment and routes submit-button clicks to onViewClicked through a debouncing listener. unbind
 * nulls the field, detaches the listener and rejects a second call with IllegalStateException.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ModifyAccountThirdFragment_ViewBinding implements Unbinder {
  private ModifyAccountThirdFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View submitView;

  @UiThread
  public ModifyAccountThirdFragment_ViewBinding(final ModifyAccountThirdFragment target,
      View source) {
    this.target = target;

    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAccountThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccount = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
