/*
 * Ties BindInputFragment to its layout. The constructor looks up the serial-number field and two
 * clickable views, and sends their clicks to onLlScanClicked and onTvCommitClicked. unbind undoes
 * all of this exactly once.
 */
package com.sybetor.electrombile.ui.fragment;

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

    private View llScanView;
    private View tvCommitView;

    @UiThread
    public BindInputFragment_ViewBinding(final BindInputFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing from source, and
        // the quoted text names the member in that error.
        target.mEtSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'mEtSerialNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onLlScanClicked'");
        llScanView = view;
        // The debouncing listener drops repeat clicks that arrive before the first is handled, so
        // a double tap does not open the scan page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlScanClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onTvCommitClicked'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvCommitClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindInputFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSerialNumber = null;

        // The listeners are removed so the views no longer reach the fragment after unbinding.
        llScanView.setOnClickListener(null);
        llScanView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
