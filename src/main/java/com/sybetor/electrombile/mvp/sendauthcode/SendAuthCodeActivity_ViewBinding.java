/*
 * Binds the views of SendAuthCodeActivity with Butter Knife. The constructor finds the mobile
 * TextInputLayout and the submit button, stores them in the activity's fields, and routes clicks
 * on the button to onMBtSubmitClicked. unbind reverses this and may be called only once.
 */
package com.sybetor.electrombile.mvp.sendauthcode;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class SendAuthCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SendAuthCodeActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewBtSubmit;

  @UiThread
  public SendAuthCodeActivity_ViewBinding(final SendAuthCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextInputLayout.
    target.mTlMobile = Utils.findRequiredViewAsType(source, R.id.tl_mobile, "field 'mTlMobile'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onMBtSubmitClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    viewBtSubmit = view;
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendAuthCodeActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlMobile = null;
    target.mBtSubmit = null;

    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;

    super.unbind();
  }
}
