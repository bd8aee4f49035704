/*
 * Binds views from a source view into BindValidateFragment's fields: the mobile info text, the
 * mobile input layout and the submit button. Debounced clicks on the button call
 * onMBtSubmitClicked. unbind clears those fields and the listener, and it may run only once.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class BindValidateFragment_ViewBinding implements Unbinder {
    private BindValidateFragment target;

    private View submitView;

    @UiThread
    public BindValidateFragment_ViewBinding(final BindValidateFragment target, View source) {
        this.target = target;

        target.mTvMobileInfo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_info, "field 'mTvMobileInfo'", TextView.class);
        target.mTlMobile = Utils.findRequiredViewAsType(source, R.id.tl_mobile, "field 'mTlMobile'", TextInputLayout.class);
        // Looked up once as a plain View, so the same reference can be cast into the field and
        // also kept in submitView for removing the listener later.
        View view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onMBtSubmitClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        submitView = view;
        // The debouncing listener drops repeated taps that arrive before it re-enables, so a
        // double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtSubmitClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindValidateFragment target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMobileInfo = null;
        target.mTlMobile = null;
        target.mBtSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
