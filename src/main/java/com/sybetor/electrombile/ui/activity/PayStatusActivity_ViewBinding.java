/*
 * Attaches PayStatusActivity's result text and submit button from the layout and routes submit
 * clicks to onBtSubmitClicked; unbind undoes both.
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

public class PayStatusActivity_ViewBinding implements Unbinder {
  private PayStatusActivity target;

  /**
   * Kept separately so that unbind can remove the click listener after the activity's button field
   * has been cleared.
   */
  private View viewBtSubmit;

  @UiThread
  public PayStatusActivity_ViewBinding(final PayStatusActivity target, View source) {
    this.target = target;

    View view;
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    // Looked up once as a plain View, so the same instance is both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onBtSubmitClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    viewBtSubmit = view;
    // The debouncing listener drops rapid repeat clicks, which limits double taps on the submit
    // button.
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
    PayStatusActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResult = null;
    target.mBtSubmit = null;

    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
