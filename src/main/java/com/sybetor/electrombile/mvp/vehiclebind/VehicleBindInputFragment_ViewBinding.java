/*
 * Binds the serial input field of a VehicleBindInputFragment and routes clicks on the scan area
 * and the commit view to its handlers. unbind undoes this and may be called once. Only the field
 * is stored on the target; the two clickable views are kept here so their listeners can be
 * detached.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class VehicleBindInputFragment_ViewBinding implements Unbinder {
  private VehicleBindInputFragment target;

  private View viewScan;

  private View viewCommit;

  public VehicleBindInputFragment_ViewBinding(final VehicleBindInputFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'mEtSerialNumber'", EditText.class);
    // The lookup throws if the layout lacks ll_scan. Both click targets must therefore exist, even
    // though the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onLlScanClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlScanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onTvCommitClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCommitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleBindInputFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mEtSerialNumber = null;

    viewScan.setOnClickListener(null);
    viewScan = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
