/*
 * Binds ModifyAccountFirstFragment's password layout and submit button, routes submit clicks to
 * onMBtSubmitClicked through a debouncing listener, and undoes all of it in unbind.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ModifyAccountFirstFragment_ViewBinding implements Unbinder {
    private ModifyAccountFirstFragment target;

    /**
     * Kept so unbind can still remove the click listener after the fragment's own button field has
     * been cleared.
     */
    private View submitView;

    @UiThread
    public ModifyAccountFirstFragment_ViewBinding(final ModifyAccountFirstFragment fragment, View source) {

        this.target = fragment;

        fragment.mTlUserPwd = Utils.findRequiredViewAsType(source, R.id.tl_user_pwd, "field 'mTlUserPwd'", TextInputLayout.class);

        // Fails with a message naming both the field and the method if bt_submit is missing from
        // the layout.
        View viewBtSubmit = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onMBtSubmitClicked'");
        this.submitView = viewBtSubmit;
        fragment.mBtSubmit = Utils.castView(viewBtSubmit, R.id.bt_submit, "field 'mBtSubmit'", Button.class);

        // DebouncingOnClickListener drops rapid repeat clicks, which limits double submits.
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
        ModifyAccountFirstFragment fragment = this.target;
        // The first unbind nulls target, so calling unbind again throws.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.mTlUserPwd = null;
        fragment.mBtSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
