/*
 * Binds the result and description text views and the submit button of a
 * VehicleBindResultFragment, and sends debounced submit clicks to onViewClicked. The button view
 * is also kept here, so unbind can remove its listener after clearing the target's fields. A
 * second unbind throws.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class VehicleBindResultFragment_ViewBinding implements Unbinder {
  private VehicleBindResultFragment target;

  private View viewSubmit;

  public VehicleBindResultFragment_ViewBinding(final VehicleBindResultFragment target, View source) {
    this.target = target;

    View view;
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // One lookup serves both the field and the click handler. castView throws if the view with
    // this id is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleBindResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTvResult = null;
    target.mTvDesc = null;
    target.mBtSubmit = null;

    // Removing the listener drops the button's path to the fragment through that listener.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
