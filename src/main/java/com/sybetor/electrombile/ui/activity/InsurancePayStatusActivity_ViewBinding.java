/*
 * Binds InsurancePayStatusActivity's result text and submit button to the layout and sends button
 * clicks to onBtSubmitClicked. Only the button gets a listener, so only its View is kept for
 * unbind to detach. A second unbind throws because target is already null.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class InsurancePayStatusActivity_ViewBinding implements Unbinder {
  private InsurancePayStatusActivity target;

  private View btSubmitView;

  @UiThread
  public InsurancePayStatusActivity_ViewBinding(InsurancePayStatusActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception that carries the field description, instead of
    // leaving a null field.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onBtSubmitClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurancePayStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvResult = null;
    target.btSubmit = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
