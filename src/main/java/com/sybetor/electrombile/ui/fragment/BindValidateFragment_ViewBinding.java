/*
 * Binds BindValidateFragment's mobile info text and mobile input layout from the layout and wires
 * the submit button to onViewClicked. unbind clears the two fields and the listener, and may be
 * called only once.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class BindValidateFragment_ViewBinding implements Unbinder {
    private BindValidateFragment target;

    private View btSubmitView;

    @UiThread
    public BindValidateFragment_ViewBinding(final BindValidateFragment target, View source) {
        this.target = target;

        View view;
        target.mTvMobileInfo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_info, "field 'mTvMobileInfo'", TextView.class);
        // Throws if the view under tl_mobile is not a TextInputLayout, so the layout's widget type
        // must match the field.
        target.mTlMobile = Utils.findRequiredViewAsType(source, R.id.tl_mobile, "field 'mTlMobile'", TextInputLayout.class);
        // Submit is wired by listener only; the fragment keeps no reference to the button.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        btSubmitView = view;
        // Debouncing keeps a fast double tap from running validation and the bind request twice.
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
        BindValidateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMobileInfo = null;
        target.mTlMobile = null;

        // Removing the listener stops the button from reaching the fragment after unbind.
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
    }
}
