/*
 * Binds ValidateActivity's four view fields and two click targets, resend and submit, which
 * forward to onTvResendClicked and onBtSubmitClicked. tv_resend is both a field and a click
 * target, so a single lookup serves both. unbind clears the fields, removes both listeners and
 * throws if called a second time.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.GirdEditView;

public class ValidateActivity_ViewBinding implements Unbinder {
    private ValidateActivity target;

    /**
     * Both views are kept so unbind can detach their listeners.
     */
    private View viewResend;
    private View viewSubmit;

    @UiThread
    public ValidateActivity_ViewBinding(ValidateActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if its id is missing or the view is not of the given
        // type, so binding fails at once on a layout mismatch.
        target.tvSendCodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_send_code_info, "field 'tvSendCodeInfo'", TextView.class);
        target.mGirdEditView = Utils.findRequiredViewAsType(source, R.id.mGirdEditView, "field 'mGirdEditView'", GirdEditView.class);
        target.tvSendCodeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_send_code_count_down, "field 'tvSendCodeCountDown'", TextView.class);
        // The view is found once, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onTvResendClicked'");
        target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
        viewResend = view;
        // The debouncing listener ignores repeated taps until it re-enables itself, so one quick
        // double tap sends a single resend request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvResendClicked();
            }
        });
        // The submit button has no activity field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onBtSubmitClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtSubmitClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before being nulled, so the activity's fields can still
        // be reset.
        ValidateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSendCodeInfo = null;
        target.mGirdEditView = null;
        target.tvSendCodeCountDown = null;
        target.tvResend = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        viewResend.setOnClickListener(null);
        viewResend = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
