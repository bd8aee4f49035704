/*
 * Connects RegisterActivity's fields and click handlers to views in the inflated tree. Three
 * fields are plain lookups. The login and agreement views are assigned to fields and also routed
 * to click methods, while the register button only gets a click route. The views holding listeners
 * are kept here so unbind can detach them; unbind must be called only once, and after it the
 * activity's view fields are null.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity activity;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View loginView;
  private View moreView;
  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity activity, View view) {
    this.activity = activity;

    activity.mIvLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    activity.mTlUserName = Utils.findRequiredViewAsType(view, R.id.tl_user_name, "field 'mTlUserName'", TextInputLayout.class);
    activity.mTlUserPwd = Utils.findRequiredViewAsType(view, R.id.tl_user_pwd, "field 'mTlUserPwd'", TextInputLayout.class);
    View view2;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // route; the description string names both in any missing-view error.
    view2 = Utils.findRequiredView(view, R.id.tv_login, "field 'mTvLogin' and method 'onMTvLoginClicked'");
    activity.mTvLogin = Utils.castView(view2, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view2;
    // The debouncing listener suppresses a click that arrives before the previous one has
    // finished, so a quick double tap calls the handler once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMTvLoginClicked();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_more, "field 'mTvMore' and method 'onMTvMoreClicked'");
    activity.mTvMore = Utils.castView(view2, R.id.tv_more, "field 'mTvMore'", TextView.class);
    moreView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMTvMoreClicked();
      }
    });

    view2 = Utils.findRequiredView(view, R.id.bt_register, "method 'onMBtRegisterClicked'");
    registerView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMBtRegisterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity activity = this.activity;
    // A second unbind throws, because the first one set activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mIvLogo = null;
    activity.mTlUserName = null;
    activity.mTlUserPwd = null;
    activity.mTvLogin = null;
    activity.mTvMore = null;

    loginView.setOnClickListener(null);
    loginView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
