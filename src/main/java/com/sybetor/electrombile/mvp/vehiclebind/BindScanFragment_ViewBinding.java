/*
 * Looks up the scanner view and the switch-to-input button in the fragment's layout and wires a
 * debounced click to onViewClicked; unbind nulls mZXingView, which the fragment checks before each
 * scanner call.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sybetor.electrombile.R;

public class BindScanFragment_ViewBinding implements Unbinder {
  private BindScanFragment target;

  private View inputButton;

  @UiThread
  public BindScanFragment_ViewBinding(final BindScanFragment target, View source) {
    this.target = target;

    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.mZXingView, "field 'mZXingView'", ZXingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_input, "method 'onViewClicked'");
    inputButton = view;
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
    BindScanFragment target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;

    inputButton.setOnClickListener(null);
    inputButton = null;
  }
}
