/*
 * Binds ValidateActivity's views by id. It fills four fields, attaches click listeners that call
 * onTvResendClicked and onBtSubmitClicked, and keeps both clicked views so unbind can detach their
 * listeners. Every lookup is a required one, so a layout missing any of these ids fails while this
 * object is being constructed. unbind clears the fields and listeners and then calls the base
 * unbind. A second unbind throws, because the first one nulls target.
 */
package com.sybetor.electrombile.mvp.validate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.gridedittext.GridEditView;

public class ValidateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ValidateActivity target;

    private View resendView;
    private View submitView;

    @UiThread
    public ValidateActivity_ViewBinding(final ValidateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvSendCodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_send_code_info, "field 'tvSendCodeInfo'", TextView.class);
        target.mGridEditView = Utils.findRequiredViewAsType(source, R.id.mGridEditView, "field 'mGridEditView'", GridEditView.class);
        target.tvSendCodeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_send_code_count_down, "field 'tvSendCodeCountDown'", TextView.class);
        // tv_resend is looked up once and used for both the field and the click listener, so both
        // refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onTvResendClicked'");
        target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
        resendView = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so one tap cannot resend twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvResendClicked();
            }
        });
        // bt_submit has no field in the activity, only this listener, so submitView is the only
        // reference kept for unbinding.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onBtSubmitClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtSubmitClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ValidateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any later call hits the check above.
        this.target = null;

        target.tvSendCodeInfo = null;
        target.mGridEditView = null;
        target.tvSendCodeCountDown = null;
        target.tvResend = null;

        resendView.setOnClickListener(null);
        resendView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
