/*
 * Binds ResetPwdActivity's two password layouts and routes the submit button's clicks to
 * onViewClicked. unbind may run only once; it nulls the fields and removes the listener.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity activity;

  /**
   * Held only so unbind can clear the listener set on this view.
   */
  private View submitView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity activity, View view) {
    this.activity = activity;

    activity.mTlNewPwd = Utils.findRequiredViewAsType(view, R.id.tl_new_password, "field 'mTlNewPwd'", TextInputLayout.class);
    activity.mTlNewPwdAgain = Utils.findRequiredViewAsType(view, R.id.tl_new_password_again, "field 'mTlNewPwdAgain'", TextInputLayout.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view2;
    // Suppresses a click that arrives before the previous one has finished, so a double tap
    // submits only once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity activity = this.activity;
    // Calling unbind a second time fails here, because the first call set activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTlNewPwd = null;
    activity.mTlNewPwdAgain = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
