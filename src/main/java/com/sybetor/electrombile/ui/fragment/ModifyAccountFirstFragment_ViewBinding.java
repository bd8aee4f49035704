/*
 * Binds ModifyAccountFirstFragment's views. The constructor stores the password TextInputLayout in
 * the fragment and forwards clicks on the submit button, with the clicked view, to onClick. unbind
 * clears both bindings and fails if called twice.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ModifyAccountFirstFragment_ViewBinding implements Unbinder {
  private ModifyAccountFirstFragment target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View submitView;

  @UiThread
  public ModifyAccountFirstFragment_ViewBinding(final ModifyAccountFirstFragment target, View source) {
    this.target = target;

    target.mTlPwd = Utils.findRequiredViewAsType(source, R.id.tl_password, "field 'mTlPwd'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onClick's switch on getId can match the
        // submit button.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAccountFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlPwd = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
