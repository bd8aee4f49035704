/*
 * Binds the two TextInputLayouts and the submit button from the inflated view into the activity's
 * fields. Submit clicks are routed through a debouncing listener to onMBtSubmitClicked, and unbind
 * clears those fields and the listener and may be called only once.
 */
package com.sybetor.electrombile.mvp.resetpwd;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

/**
 * 重置密码页面
 */
public class ResetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPwdActivity activity;

  private View submitView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity activity, View source) {
    super(activity, source);
    this.activity = activity;
    activity.mTlNewPwd = Utils.findRequiredViewAsType(source, R.id.tl_new_pwd, "field 'mTlNewPwd'", TextInputLayout.class);
    activity.mTlNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.tl_new_pwd_again, "field 'mTlNewPwdAgain'", TextInputLayout.class);
    // The description names both the field and the click method, and it goes into the error raised
    // if the view is missing.
    View view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onMBtSubmitClicked'");
    activity.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    submitView = view;

    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a quick
    // double tap does not submit twice.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMBtSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity activity = this.activity;
    // activity is nulled below, so a second unbind throws here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTlNewPwd = null;
    activity.mTlNewPwdAgain = null;
    activity.mBtSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // The base binding is released last, after this class has dropped its own references.
    super.unbind();
  }
}
