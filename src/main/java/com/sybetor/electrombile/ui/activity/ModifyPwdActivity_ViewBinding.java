/*
 * Binds ModifyPwdActivity's three TextInputLayout fields and wires the bt_submit button to
 * onViewClicked. It keeps the button so unbind can remove the click listener and clear the fields.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View submitView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or is not a TextInputLayout.
    target.mTlOldPassword = Utils.findRequiredViewAsType(source, R.id.tl_old_password, "field 'mTlOldPassword'", TextInputLayout.class);
    target.mTlNewPassword = Utils.findRequiredViewAsType(source, R.id.tl_new_password, "field 'mTlNewPassword'", TextInputLayout.class);
    target.mTlNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.tl_new_password_again, "field 'mTlNewPasswordAgain'", TextInputLayout.class);
    // The description string is what a missing-view error reports.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which helps keep a quick double
    // tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlOldPassword = null;
    target.mTlNewPassword = null;
    target.mTlNewPasswordAgain = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
