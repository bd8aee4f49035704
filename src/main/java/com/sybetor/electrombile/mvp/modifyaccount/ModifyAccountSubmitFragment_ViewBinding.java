/*
 * Wires ModifyAccountSubmitFragment's info text, input layout and submit button from the inflated
 * layout by id, failing if any is missing or of the wrong type. Clicks on the button go through a
 * debouncing listener to onMBtSubmitClicked. unbind nulls those fields and removes the click
 * listener. It may run once; a second call throws because target is already null.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.design.widget.TextInputLayout;
import com.sybetor.electrombile.R;

public class ModifyAccountSubmitFragment_ViewBinding implements Unbinder {
    private ModifyAccountSubmitFragment target;

    private View viewBtSubmit;

    public ModifyAccountSubmitFragment_ViewBinding(final ModifyAccountSubmitFragment target, View source) {
        this.target = target;

        View view;
        target.mTvMobileInfo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_info, "field 'mTvMobileInfo'", TextView.class);
        target.mTlMobile = Utils.findRequiredViewAsType(source, R.id.tl_mobile, "field 'mTlMobile'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onMBtSubmitClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        // Kept here so unbind can still reach the button to remove its listener after the
        // fragment's field is cleared.
        viewBtSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtSubmitClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final ModifyAccountSubmitFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvMobileInfo = null;
        target.mTlMobile = null;
        target.mBtSubmit = null;

        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;
    }
}
