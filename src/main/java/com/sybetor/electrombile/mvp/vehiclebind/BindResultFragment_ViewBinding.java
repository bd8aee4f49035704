/*
 * Looks up the result and description texts and the submit button in the fragment's layout and
 * wires the button's debounced click to onViewClicked; unbind clears these fields and the
 * listener.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class BindResultFragment_ViewBinding implements Unbinder {
  private BindResultFragment target;

  private View submitView;

  @UiThread
  public BindResultFragment_ViewBinding(final BindResultFragment target, View source) {
    this.target = target;

    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    View view;
    // The submit view is looked up once and used twice: cast to Button for the mBtSubmit field,
    // and kept in submitView as the click source that unbind detaches.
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
    BindResultFragment target = this.target;
    // Unbinding twice throws IllegalStateException because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResult = null;
    target.mTvDesc = null;
    target.mBtSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
