/*
 * Binds ModifyAccountVerifyPwdFragment's password layout and submit button from the inflated view,
 * failing if either is missing or of the wrong type. Debounced button clicks go to
 * onMBtSubmitClicked. The retry-count format string is loaded from the source view's resources
 * into the fragment. unbind releases both view fields and the click listener, leaves the format
 * string set, and throws if the binding was already cleared.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.design.widget.TextInputLayout;
import com.sybetor.electrombile.R;

public class ModifyAccountVerifyPwdFragment_ViewBinding implements Unbinder {
    private ModifyAccountVerifyPwdFragment target;

    private View viewBtSubmit;

    public ModifyAccountVerifyPwdFragment_ViewBinding(final ModifyAccountVerifyPwdFragment target, View source) {
        this.target = target;

        View view;
        target.mTlUserPwd = Utils.findRequiredViewAsType(source, R.id.tl_user_pwd, "field 'mTlUserPwd'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onMBtSubmitClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        // Held apart from mBtSubmit because unbind nulls the fragment's field before it detaches
        // the listener through this reference.
        viewBtSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtSubmitClicked();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        target.format_password_retry_count = res.getString(R.string.modify_account_error_by_password_retry_count_format);
    }

    @Override
    public void unbind() {
        final ModifyAccountVerifyPwdFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTlUserPwd = null;
        target.mBtSubmit = null;

        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;
    }
}
