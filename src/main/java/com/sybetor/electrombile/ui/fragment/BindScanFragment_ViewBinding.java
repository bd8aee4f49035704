/*
 * Binds BindScanFragment's scanner view and input button from the layout, and routes input-button
 * clicks to onViewClicked through a debouncing listener. unbind undoes both.
 */
package com.sybetor.electrombile.ui.fragment;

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

    private View ibInputView;

    @UiThread
    public BindScanFragment_ViewBinding(final BindScanFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the scanner id or the view is not a ZXingView.
        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.mZXingView, "field 'mZXingView'", ZXingView.class);
        view = Utils.findRequiredView(source, R.id.ib_input, "method 'onViewClicked'");
        ibInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindScanFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With mZXingView cleared, the fragment's scanner calls skip their camera work from here
        // on.
        target.mZXingView = null;

        ibInputView.setOnClickListener(null);
        ibInputView = null;
    }
}
