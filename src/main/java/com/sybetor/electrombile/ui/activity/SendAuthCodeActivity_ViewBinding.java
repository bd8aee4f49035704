/*
 * Binds SendAuthCodeActivity's mobile layout and sends submit-button clicks to onViewClicked.
 * unbind may run only once; it clears the field and the listener.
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

public class SendAuthCodeActivity_ViewBinding implements Unbinder {
  private SendAuthCodeActivity activity;

  /**
   * Kept so unbind can detach this view's listener.
   */
  private View submitView;

  @UiThread
  public SendAuthCodeActivity_ViewBinding(SendAuthCodeActivity activity, View view) {
    this.activity = activity;

    activity.mTlMobile = Utils.findRequiredViewAsType(view, R.id.tl_mobile, "field 'mTlMobile'", TextInputLayout.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view2;
    // Ignores a click that arrives before the previous one has finished, so a double tap does not
    // send a second code request.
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
    SendAuthCodeActivity activity = this.activity;
    // A repeat unbind throws, because the first one set activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTlMobile = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
