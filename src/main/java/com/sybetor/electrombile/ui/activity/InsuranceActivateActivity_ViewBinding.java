/*
 * Binds the activity's layout views to its fields and routes the commit button's clicks to
 * onViewClicked. The constructor resolves every view from the given source, and unbind reverses
 * this by clearing the fields and the click listener. The two calls must come in that order, and
 * unbind may run only once.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.EnteringLayout;

public class InsuranceActivateActivity_ViewBinding implements Unbinder {
    private InsuranceActivateActivity target;

    private View viewBtCommit;

    @UiThread
    public InsuranceActivateActivity_ViewBinding(final InsuranceActivateActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view is not of the
        // expected type, so a layout change shows up when binding rather than later.
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.elName = Utils.findRequiredViewAsType(source, R.id.el_name, "field 'elName'", EnteringLayout.class);
        target.elCard = Utils.findRequiredViewAsType(source, R.id.el_card, "field 'elCard'", EnteringLayout.class);
        target.elContact = Utils.findRequiredViewAsType(source, R.id.el_contact, "field 'elContact'", EnteringLayout.class);
        target.elFrameNumber = Utils.findRequiredViewAsType(source, R.id.el_frame_number, "field 'elFrameNumber'", EnteringLayout.class);
        target.elMotorNumber = Utils.findRequiredViewAsType(source, R.id.el_motor_number, "field 'elMotorNumber'", EnteringLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
        // The button is kept so unbind can detach its listener.
        viewBtCommit = view;
        // ButterKnife's debouncing listener lets rapid repeated clicks through only once, so one
        // tap starts one submission.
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
        InsuranceActivateActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHead = null;
        target.elName = null;
        target.elCard = null;
        target.elContact = null;
        target.elFrameNumber = null;
        target.elMotorNumber = null;

        // Removing the listener stops a late click from reaching an activity whose fields are
        // already null.
        viewBtCommit.setOnClickListener(null);
        viewBtCommit = null;
    }
}
