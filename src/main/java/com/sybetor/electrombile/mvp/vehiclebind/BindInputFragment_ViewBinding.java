/*
 * Looks up the serial-number field and the scan and commit views in the fragment's layout, and
 * attaches debounced click listeners that call onLlScanClicked and onTvCommitClicked. unbind
 * reverses this and may run only once.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class BindInputFragment_ViewBinding implements Unbinder {
  private BindInputFragment target;

  private View scanView;

  private View commitView;

  @UiThread
  public BindInputFragment_ViewBinding(final BindInputFragment target, View source) {
    this.target = target;

    target.mEtSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'mEtSerialNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onLlScanClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlScanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onTvCommitClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindInputFragment target = this.target;
    // A second call throws IllegalStateException because target was nulled by the first; removing
    // the listeners stops the views from calling into a fragment whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSerialNumber = null;

    scanView.setOnClickListener(null);
    scanView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
