/*
 * Binds LoginActivity through ButterKnife. The constructor looks up each view in the source root,
 * assigns the activity's fields and attaches debounced click listeners that call its handler
 * methods. unbind reverses all of this: it nulls the fields and detaches the listeners. It can run
 * only once.
 */
package com.sybetor.electrombile.mvp.login;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View btLoginView;

  private View registerView;

  private View resetView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTlUserName = Utils.findRequiredViewAsType(source, R.id.tl_user_name, "field 'mTlUserName'", TextInputLayout.class);
    target.mTlUserPwd = Utils.findRequiredViewAsType(source, R.id.tl_user_pwd, "field 'mTlUserPwd'", TextInputLayout.class);
    // findRequiredView throws when the id is missing from the source view, so every bound id must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onMBtLoginClicked'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    btLoginView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts only one
    // login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onMTvRegisterClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onMTvResetClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvResetClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target here makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTlUserName = null;
    target.mTlUserPwd = null;
    target.mBtLogin = null;

    btLoginView.setOnClickListener(null);
    btLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    // The superclass bindings are released last, after this class's own.
    super.unbind();
  }
}
