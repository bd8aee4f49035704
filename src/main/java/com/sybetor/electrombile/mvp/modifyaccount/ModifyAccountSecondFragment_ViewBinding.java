/*
 * Binds ModifyAccountSecondFragment's result text and submit button, routes debounced clicks to
 * onViewClicked, and clears the fields and the listener on unbind.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ModifyAccountSecondFragment_ViewBinding implements Unbinder {
    private ModifyAccountSecondFragment target;

    private View submitView;

    @UiThread
    public ModifyAccountSecondFragment_ViewBinding(final ModifyAccountSecondFragment fragment, View source) {

        this.target = fragment;

        // Throws if tv_result is missing or is not a TextView, and the message names the field.
        fragment.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);

        View viewBtSubmit = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        this.submitView = viewBtSubmit;
        // castView checks the type of the view already found, so the id is looked up once for both
        // the field and the click.
        fragment.mBtSubmit = Utils.castView(viewBtSubmit, R.id.bt_submit, "field 'mBtSubmit'", Button.class);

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
        ModifyAccountSecondFragment fragment = this.target;
        // A second unbind throws, since the first one nulls target.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.mTvResult = null;
        fragment.mBtSubmit = null;

        // Removing the listener releases the click handler's hold on the fragment.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
