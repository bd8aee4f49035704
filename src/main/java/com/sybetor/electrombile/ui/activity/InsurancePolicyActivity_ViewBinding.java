/*
 * Connects InsurancePolicyActivity to its layout. The constructor looks up each view in `source`
 * by id and assigns eleven fields on the target. It also attaches debouncing click listeners to
 * six views, each forwarding to one no-argument handler on the target, and keeps those six views
 * so `unbind` can detach them later. `unbind` undoes all of this exactly once: it clears the
 * target's fields, removes the listeners and drops its own references.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.SettingButton;

public class InsurancePolicyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`. A null value is how `unbind` detects that it has
   * already run.
   */
  private InsurancePolicyActivity target;

  /**
   * Views holding listeners are kept here because `unbind` must remove the listeners from the same
   * views. The declare view has no field on the target, so this class holds the only reference to
   * it.
   */
  private View detailsView;

  private View claimsProcessView;

  private View serviceCallView;

  private View claimsInfoView;

  private View claimButtonView;

  private View declareView;

  @UiThread
  public InsurancePolicyActivity_ViewBinding(InsurancePolicyActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws `IllegalStateException`, naming the quoted field, when the
    // id is absent from the layout or the view has a different type. Every id bound here must
    // therefore exist in the activity's layout.
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvInsuranceNo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_no, "field 'tvInsuranceNo'", TextView.class);
    target.tvInsuranceProvider = Utils.findRequiredViewAsType(source, R.id.tv_insurance_provider, "field 'tvInsuranceProvider'", TextView.class);
    target.ivInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.iv_insurance_status, "field 'ivInsuranceStatus'", ImageView.class);
    target.sbInsuranceCost = Utils.findRequiredViewAsType(source, R.id.sb_insurance_cost, "field 'sbInsuranceCost'", SettingButton.class);
    // A view that has both a field and a handler is looked up once. It is then cast for the field
    // and reused as the listener host, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.sb_insurance_details, "field 'sbInsuranceDetails' and method 'onSbInsuranceDetailsClicked'");
    target.sbInsuranceDetails = Utils.castView(view, R.id.sb_insurance_details, "field 'sbInsuranceDetails'", SettingButton.class);
    detailsView = view;
    // The debouncing listener swallows rapid repeat clicks before `doClick` runs. The clicked view
    // `p0` is ignored because every target handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSbInsuranceDetailsClicked();
      }
    });
    // The allotted-time button is only assigned to a field and gets no click listener.
    target.sbInsuranceAllottedTime = Utils.findRequiredViewAsType(source, R.id.sb_insurance_allotted_time, "field 'sbInsuranceAllottedTime'", SettingButton.class);
    view = Utils.findRequiredView(source, R.id.sb_insurance_claims_process, "field 'sbInsuranceClaimsProcess' and method 'onSbInsuranceClaimsProcessClicked'");
    target.sbInsuranceClaimsProcess = Utils.castView(view, R.id.sb_insurance_claims_process, "field 'sbInsuranceClaimsProcess'", SettingButton.class);
    claimsProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSbInsuranceClaimsProcessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_insurance_service_call, "field 'sbInsuranceServiceCall' and method 'onSbInsuranceServiceCallClicked'");
    target.sbInsuranceServiceCall = Utils.castView(view, R.id.sb_insurance_service_call, "field 'sbInsuranceServiceCall'", SettingButton.class);
    serviceCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSbInsuranceServiceCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_insurance_claims_info, "field 'sbInsuranceClaimsInfo' and method 'onSbInsuranceClaimsInfoClicked'");
    target.sbInsuranceClaimsInfo = Utils.castView(view, R.id.sb_insurance_claims_info, "field 'sbInsuranceClaimsInfo'", SettingButton.class);
    claimsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSbInsuranceClaimsInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_claim, "field 'btClaim' and method 'onBtClaimClicked'");
    target.btClaim = Utils.castView(view, R.id.bt_claim, "field 'btClaim'", Button.class);
    claimButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtClaimClicked();
      }
    });
    // This view is bound only for its click handler, so no target field is set and the cast step
    // is skipped.
    view = Utils.findRequiredView(source, R.id.tv_insurance_declare, "method 'onViewClicked'");
    declareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurancePolicyActivity target = this.target;
    // A second `unbind` fails loudly instead of silently re-clearing state. This happens because
    // `this.target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, this binding counts as
    // unbound.
    this.target = null;

    // Nulling the fields releases the activity's references to the view hierarchy. Code that uses
    // these fields after `unbind` gets a `NullPointerException`.
    target.tvInsuranceName = null;
    target.tvInsuranceNo = null;
    target.tvInsuranceProvider = null;
    target.ivInsuranceStatus = null;
    target.sbInsuranceCost = null;
    target.sbInsuranceDetails = null;
    target.sbInsuranceAllottedTime = null;
    target.sbInsuranceClaimsProcess = null;
    target.sbInsuranceServiceCall = null;
    target.sbInsuranceClaimsInfo = null;
    target.btClaim = null;

    // Each anonymous listener captured `target`. Removing the listeners breaks the path from the
    // views back to the activity.
    detailsView.setOnClickListener(null);
    detailsView = null;
    claimsProcessView.setOnClickListener(null);
    claimsProcessView = null;
    serviceCallView.setOnClickListener(null);
    serviceCallView = null;
    claimsInfoView.setOnClickListener(null);
    claimsInfoView = null;
    claimButtonView.setOnClickListener(null);
    claimButtonView = null;
    declareView.setOnClickListener(null);
    declareView = null;
  }
}
