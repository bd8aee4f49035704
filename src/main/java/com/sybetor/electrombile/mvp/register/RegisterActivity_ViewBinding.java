/*
 * Binds the register screen's views by id into the activity's fields. The constructor looks up
 * each required view, casts it and attaches debouncing click listeners that forward to the
 * activity's click handlers. unbind reverses this and may run only once.
 */
package com.sybetor.electrombile.mvp.register;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View tvLoginView;

  private View tvMoreView;

  private View btRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first and binds the base activity's views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The description
    // string names the field in that error.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTlUserName = Utils.findRequiredViewAsType(source, R.id.tl_user_name, "field 'mTlUserName'", TextInputLayout.class);
    target.mTlUserPwd = Utils.findRequiredViewAsType(source, R.id.tl_user_pwd, "field 'mTlUserPwd'", TextInputLayout.class);
    View view;
    // The same view is both stored in a field and given a click handler, so the message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onMTvLoginClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, which keeps a double tap from
    // firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onMTvMoreClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'mBtRegister' and method 'onMBtRegisterClicked'");
    target.mBtRegister = Utils.castView(view, R.id.bt_register, "field 'mBtRegister'", Button.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtRegisterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTlUserName = null;
    target.mTlUserPwd = null;
    target.mTvLogin = null;
    target.mTvMore = null;
    target.mBtRegister = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
