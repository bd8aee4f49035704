/*
 * Binds LoginActivity's logo, the two input layouts and the register and more links by id. It
 * routes clicks on register, more and the login button to their handler methods through debouncing
 * listeners. The login button gets only a listener and no field. unbind clears the fields and
 * detaches the three listeners, and it throws if called a second time.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View registerView;
  private View moreView;
  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTlUserName = Utils.findRequiredViewAsType(source, R.id.tl_user_name, "field 'mTlUserName'", TextInputLayout.class);
    target.mTlUserPwd = Utils.findRequiredViewAsType(source, R.id.tl_user_password, "field 'mTlUserPwd'", TextInputLayout.class);
    // This one local is reused for each clickable view in turn, and each view is copied into its
    // own field before the local is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onMTvRegisterClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMTvRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onMTvMoreClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMTvMoreClicked();
      }
    });
    // The login button has no field on the activity, so loginButtonView is the only reference kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onMBtLoginClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMBtLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target right after this check makes any later call fail the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTlUserName = null;
    target.mTlUserPwd = null;
    target.mTvRegister = null;
    target.mTvMore = null;

    // The listeners capture the activity, so detaching them stops the views from keeping it
    // reachable.
    registerView.setOnClickListener(null);
    registerView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
