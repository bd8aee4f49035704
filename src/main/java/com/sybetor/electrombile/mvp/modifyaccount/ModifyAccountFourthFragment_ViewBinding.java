/*
 * Binds ModifyAccountFourthFragment's notice text, mobile layout and submit button. It sends
 * debounced submit clicks to onMBtSubmitClicked and clears every binding on unbind.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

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

public class ModifyAccountFourthFragment_ViewBinding implements Unbinder {
    private ModifyAccountFourthFragment target;

    private View submitView;

    @UiThread
    public ModifyAccountFourthFragment_ViewBinding(final ModifyAccountFourthFragment fragment, View source) {

        this.target = fragment;

        // Each required lookup fails with a message naming the field if the id is missing or the
        // view has a different type.
        fragment.mTvMobileInfo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_info, "field 'mTvMobileInfo'", TextView.class);
        fragment.mTlMobile = Utils.findRequiredViewAsType(source, R.id.tl_mobile, "field 'mTlMobile'", TextInputLayout.class);

        View viewBtSubmit = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onMBtSubmitClicked'");
        this.submitView = viewBtSubmit;
        fragment.mBtSubmit = Utils.castView(viewBtSubmit, R.id.bt_submit, "field 'mBtSubmit'", Button.class);

        // The listener holds the fragment, so unbind must remove it from submitView to drop that
        // reference.
        viewBtSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onMBtSubmitClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyAccountFourthFragment fragment = this.target;
        // target doubles as the bound flag: the first unbind nulls it, and a second unbind throws
        // IllegalStateException.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.mTvMobileInfo = null;
        fragment.mTlMobile = null;
        fragment.mBtSubmit = null;

        // submitView is held separately because mBtSubmit has already been nulled above.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
