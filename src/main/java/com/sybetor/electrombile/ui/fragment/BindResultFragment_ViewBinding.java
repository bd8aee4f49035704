/*
 * Binds BindResultFragment's result text, description text and submit button from the layout, and
 * sends submit clicks to onViewClicked. unbind clears the three fields and the click listener.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class BindResultFragment_ViewBinding implements Unbinder {
    private BindResultFragment target;

    private View btSubmitView;

    @UiThread
    public BindResultFragment_ViewBinding(final BindResultFragment target, View source) {
        this.target = target;

        View view;
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        // One lookup serves both the button field and the click handler, and castView throws if
        // the view is not a Button.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        btSubmitView = view;
        // Debouncing drops a quick second tap, so finishPage or showInputPage is not triggered
        // twice.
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
        BindResultFragment target = this.target;
        // Calling unbind again throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvResult = null;
        target.mTvDesc = null;
        target.mBtSubmit = null;

        // The listener is removed so the button no longer reaches the fragment.
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
    }
}
