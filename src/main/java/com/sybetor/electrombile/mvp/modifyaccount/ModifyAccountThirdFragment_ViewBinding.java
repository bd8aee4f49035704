/*
 * Binds ModifyAccountThirdFragment's account text and routes debounced submit clicks to
 * onViewClicked. The button gets no field, only a listener, and unbind removes that listener.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ModifyAccountThirdFragment_ViewBinding implements Unbinder {
    private ModifyAccountThirdFragment target;

    /**
     * Kept only so that unbind can detach the listener.
     */
    private View submitView;

    @UiThread
    public ModifyAccountThirdFragment_ViewBinding(final ModifyAccountThirdFragment fragment, View source) {

        this.target = fragment;

        fragment.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);

        // The message names only the method because no fragment field holds this button.
        View viewBtSubmit = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        this.submitView = viewBtSubmit;

        viewBtSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyAccountThirdFragment fragment = this.target;
        // A second unbind throws, because the first one nulls target.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.mTvAccount = null;

        // Detaching the listener keeps the view from holding the fragment after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
