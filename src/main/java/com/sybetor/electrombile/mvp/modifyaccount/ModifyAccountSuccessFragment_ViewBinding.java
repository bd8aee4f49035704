/*
 * Binds ModifyAccountSuccessFragment's new-account text view and puts a debouncing click listener
 * on the submit button that calls onViewClicked. The button itself is not stored on the fragment.
 * The tips format and the default account text are loaded from the source view's resources into
 * the fragment's string fields. unbind clears the text view and detaches the listener. It throws
 * if the binding was already cleared.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ModifyAccountSuccessFragment_ViewBinding implements Unbinder {
    private ModifyAccountSuccessFragment target;

    private View viewBtSubmit;

    public ModifyAccountSuccessFragment_ViewBinding(final ModifyAccountSuccessFragment target, View source) {
        this.target = target;

        View view;
        target.mTvNewAccount = Utils.findRequiredViewAsType(source, R.id.tv_new_account, "field 'mTvNewAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        viewBtSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // The two strings are read once here and are left set by unbind; only the view reference
        // and the listener are released.
        target.format_modify_success_tips = res.getString(R.string.modify_account_layout_modify_success_tips_format);
        target.desc_default_account = res.getString(R.string.modify_account_layout_modify_success_default_account);
    }

    @Override
    public void unbind() {
        final ModifyAccountSuccessFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvNewAccount = null;

        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;
    }
}
