/*
 * Binds ModifyAccountSecondFragment's views. The constructor stores the result text view and the
 * submit button in the fragment and forwards button clicks to onViewClicked. unbind nulls both
 * fields, removes the listener and throws if it was already called.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ModifyAccountSecondFragment_ViewBinding implements Unbinder {
  private ModifyAccountSecondFragment target;

  private View submitView;

  @UiThread
  public ModifyAccountSecondFragment_ViewBinding(final ModifyAccountSecondFragment target,
      View source) {
    this.target = target;

    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    View view;
    // The submit button is both a field and a click target, so one lookup serves both: the view is
    // found once, cast to Button for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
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
    ModifyAccountSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResult = null;
    target.mBtSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
