/*
 * Binds the ZXingView of a VehicleBindScanFragment and sends debounced clicks on the input button
 * to onViewClicked, which switches back to typed input. unbind nulls the scanner field, which the
 * fragment's null checks rely on, and detaches the button listener. A second call to unbind
 * throws.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sybetor.electrombile.R;

public class VehicleBindScanFragment_ViewBinding implements Unbinder {
  private VehicleBindScanFragment target;

  private View viewInput;

  public VehicleBindScanFragment_ViewBinding(final VehicleBindScanFragment target, View source) {
    this.target = target;

    View view;
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.mZXingView, "field 'mZXingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.ib_input, "method 'onViewClicked'");
    viewInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleBindScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mZXingView = null;

    viewInput.setOnClickListener(null);
    viewInput = null;
  }
}
