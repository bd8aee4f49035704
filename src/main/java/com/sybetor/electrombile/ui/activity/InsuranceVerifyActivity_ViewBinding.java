/*
 * Binds InsuranceVerifyActivity's views from a source view by id into its fields and routes clicks
 * from five views to the activity's onClick. Each clickable view is kept in a field so that unbind
 * can detach its listener. unbind clears the activity's fields and those listeners, and it may run
 * only once. bt_claim gets a click listener but no activity field.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.SettingButton;

public class InsuranceVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses it to detect a second call.
     */
    private InsuranceVerifyActivity target;

    /**
     * The clickable views are held here because unbind needs them to remove listeners, and
     * bt_claim has no field on the activity to reach it through.
     */
    private View sbInsuranceDetailsView;
    private View sbInsuranceClaimsProcessView;
    private View sbInsuranceServiceCallView;

    private View tvInsuranceClauseView;
    private View btClaimView ;
    
    @UiThread
    public InsuranceVerifyActivity_ViewBinding(InsuranceVerifyActivity target, View source) {
        this.target = target;

        target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tvInsuranceName'", TextView.class);
        target.tvInsuranceNo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_no, "field 'tvInsuranceNo'", TextView.class);
        target.tvInsuranceProvider = Utils.findRequiredViewAsType(source, R.id.tv_insurance_provider, "field 'tvInsuranceProvider'", TextView.class);
        target.ivInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.iv_insurance_status, "field 'ivInsuranceStatus'", ImageView.class);
        target.sbInsuranceCost = Utils.findRequiredViewAsType(source, R.id.sb_insurance_cost, "field 'sbInsuranceCost'", SettingButton.class);
        // The description names both the field and the click method, so an error for a missing
        // view says which binding failed.
        View view = Utils.findRequiredView(source, R.id.sb_insurance_details, "field 'sbInsuranceDetails' and method 'onClick'");
        target.sbInsuranceDetails = Utils.castView(view, R.id.sb_insurance_details, "field 'sbInsuranceDetails'", SettingButton.class);
        sbInsuranceDetailsView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread posts
        // its next frame, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passing the clicked view lets onClick choose its branch by view id.
                target.onClick(clickedView);
            }
        });
        target.sbInsuranceAllottedTime = Utils.findRequiredViewAsType(source, R.id.sb_insurance_allotted_time, "field 'sbInsuranceAllottedTime'", SettingButton.class);
        view = Utils.findRequiredView(source, R.id.sb_insurance_claims_process, "field 'sbInsuranceClaimsProcess' and method 'onClick'");
        target.sbInsuranceClaimsProcess = Utils.castView(view, R.id.sb_insurance_claims_process, "field 'sbInsuranceClaimsProcess'", SettingButton.class);
        sbInsuranceClaimsProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_insurance_service_call, "field 'sbInsuranceServiceCall' and method 'onClick'");
        target.sbInsuranceServiceCall = Utils.castView(view, R.id.sb_insurance_service_call, "field 'sbInsuranceServiceCall'", SettingButton.class);
        sbInsuranceServiceCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_insurance_clause, "field 'tvInsuranceClause' and method 'onClick'");
        target.tvInsuranceClause = Utils.castView(view, R.id.tv_insurance_clause, "field 'tvInsuranceClause'", TextView.class);
        tvInsuranceClauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This view is bound only for its click, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.bt_claim, "method 'onClick'");
        btClaimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceVerifyActivity target = this.target;
        // A second unbind throws instead of failing later on the already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInsuranceName = null;
        target.tvInsuranceNo = null;
        target.tvInsuranceProvider = null;
        target.ivInsuranceStatus = null;
        target.sbInsuranceCost = null;
        target.sbInsuranceDetails = null;
        target.sbInsuranceAllottedTime = null;
        target.sbInsuranceClaimsProcess = null;
        target.sbInsuranceServiceCall = null;
        target.tvInsuranceClause = null;

        // The listeners capture the activity, so removing them drops the views' references to it.
        sbInsuranceDetailsView.setOnClickListener(null);
        sbInsuranceDetailsView = null;
        sbInsuranceClaimsProcessView.setOnClickListener(null);
        sbInsuranceClaimsProcessView = null;
        sbInsuranceServiceCallView.setOnClickListener(null);
        sbInsuranceServiceCallView = null;
        tvInsuranceClauseView.setOnClickListener(null);
        tvInsuranceClauseView = null;
        btClaimView.setOnClickListener(null);
        btClaimView = null;
    }
}
