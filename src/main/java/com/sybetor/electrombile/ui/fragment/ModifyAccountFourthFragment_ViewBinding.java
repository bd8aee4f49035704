/*
 * Binds ModifyAccountFourthFragment's views. The constructor stores the info text view and the
 * mobile input layout in the fragment and sends submit-button clicks to onViewClicked through a
 * debouncing listener. unbind nulls the fragment fields, detaches the listener and throws
 * IllegalStateException on a second call.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ModifyAccountFourthFragment_ViewBinding implements Unbinder {
  private ModifyAccountFourthFragment target;

  private View submitView;

  @UiThread
  public ModifyAccountFourthFragment_ViewBinding(final ModifyAccountFourthFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change surfaces here at bind time.
    target.mTvMobileInfo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_info, "field 'mTvMobileInfo'", TextView.class);
    target.mTlMobile = Utils.findRequiredViewAsType(source, R.id.tl_mobile, "field 'mTlMobile'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAccountFourthFragment target = this.target;
    // Clearing target before releasing the views is what lets the check above catch a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobileInfo = null;
    target.mTlMobile = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
