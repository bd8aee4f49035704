/*
 * Binds InsurancePolicyActivity's view fields and click handlers to its layout, and clears them
 * again in unbind. The constructor finds each view by id and casts it to its field's type. For the
 * six clickable views it also keeps the view in a field here, so unbind can remove the listener
 * later. The superclass binds first in the constructor and is released last in unbind. Because the
 * target field becomes null in unbind, a second call fails.
 */
package com.sybetor.electrombile.mvp.insurancepolicy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.settingbar.SettingBar;

public class InsurancePolicyActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private InsurancePolicyActivity target;

    /**
     * These six fields exist only so unbind can detach the click listeners set in the constructor.
     */
    private View sbInsuranceDetailsView;
    private View sbInsuranceClaimsProcessView;
    private View sbInsuranceServiceCallView;
    private View sbInsuranceClaimsInfoView;
    private View btClaimView;
    private View declareView;

    /**
     * Each findRequired or castView call throws IllegalStateException naming the field when the id
     * is missing or has another type, so the layout and the activity fields must match.
     */
    @UiThread
    public InsurancePolicyActivity_ViewBinding(InsurancePolicyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tvInsuranceName'", TextView.class);
        target.tvInsuranceNo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_no, "field 'tvInsuranceNo'", TextView.class);
        target.tvInsuranceProvider = Utils.findRequiredViewAsType(source, R.id.tv_insurance_provider, "field 'tvInsuranceProvider'", TextView.class);
        target.ivInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.iv_insurance_status, "field 'ivInsuranceStatus'", ImageView.class);
        target.mSbInsuranceVehicleName = Utils.findRequiredViewAsType(source, R.id.sb_insurance_vehicle_name, "field 'mSbInsuranceVehicleName'", SettingBar.class);
        target.mSbInsuranceSerialNumber = Utils.findRequiredViewAsType(source, R.id.sb_insurance_serial_number, "field 'mSbInsuranceSerialNumber'", SettingBar.class);
        target.sbInsuranceCost = Utils.findRequiredViewAsType(source, R.id.sb_insurance_cost, "field 'sbInsuranceCost'", SettingBar.class);
        // Finding and casting are separate steps so that one view object serves both as the
        // activity field and as the holder of the listener.
        sbInsuranceDetailsView = Utils.findRequiredView(source, R.id.sb_insurance_details, "field 'sbInsuranceDetails' and method 'onSbInsuranceDetailsClicked'");
        target.sbInsuranceDetails = Utils.castView(sbInsuranceDetailsView, R.id.sb_insurance_details, "field 'sbInsuranceDetails'", SettingBar.class);
        // DebouncingOnClickListener ignores a click that comes before the previous one has
        // finished, then calls the activity's handler.
        sbInsuranceDetailsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSbInsuranceDetailsClicked();
            }
        });
        // The allotted-time row gets a field but no click handler.
        target.sbInsuranceAllottedTime = Utils.findRequiredViewAsType(source, R.id.sb_insurance_allotted_time, "field 'sbInsuranceAllottedTime'", SettingBar.class);
        sbInsuranceClaimsProcessView = Utils.findRequiredView(source, R.id.sb_insurance_claims_process, "field 'sbInsuranceClaimsProcess' and method 'onSbInsuranceClaimsProcessClicked'");
        target.sbInsuranceClaimsProcess = Utils.castView(sbInsuranceClaimsProcessView, R.id.sb_insurance_claims_process, "field 'sbInsuranceClaimsProcess'", SettingBar.class);
        sbInsuranceClaimsProcessView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSbInsuranceClaimsProcessClicked();
            }
        });
        sbInsuranceServiceCallView = Utils.findRequiredView(source, R.id.sb_insurance_service_call, "field 'sbInsuranceServiceCall' and method 'onSbInsuranceServiceCallClicked'");
        target.sbInsuranceServiceCall = Utils.castView(sbInsuranceServiceCallView, R.id.sb_insurance_service_call, "field 'sbInsuranceServiceCall'", SettingBar.class);
        sbInsuranceServiceCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSbInsuranceServiceCallClicked();
            }
        });
        sbInsuranceClaimsInfoView = Utils.findRequiredView(source, R.id.sb_insurance_claims_info, "field 'sbInsuranceClaimsInfo' and method 'onSbInsuranceClaimsInfoClicked'");
        target.sbInsuranceClaimsInfo = Utils.castView(sbInsuranceClaimsInfoView, R.id.sb_insurance_claims_info, "field 'sbInsuranceClaimsInfo'", SettingBar.class);
        sbInsuranceClaimsInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSbInsuranceClaimsInfoClicked();
            }
        });
        btClaimView = Utils.findRequiredView(source, R.id.bt_claim, "field 'btClaim' and method 'onBtClaimClicked'");
        target.btClaim = Utils.castView(btClaimView, R.id.bt_claim, "field 'btClaim'", Button.class);
        btClaimView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtClaimClicked();
            }
        });
        // tv_insurance_declare has no field on the activity; only its click is bound, so the
        // description names just the method.
        declareView = Utils.findRequiredView(source, R.id.tv_insurance_declare, "method 'onViewClicked'");
        declareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    /**
     * A second call throws because target is already null. Nulling target first means a failure
     * later in this method still counts as unbound.
     */
    @Override
    public void unbind() {
        InsurancePolicyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the views so they are no longer reachable through it.
        target.tvInsuranceName = null;
        target.tvInsuranceNo = null;
        target.tvInsuranceProvider = null;
        target.ivInsuranceStatus = null;
        target.mSbInsuranceVehicleName = null;
        target.mSbInsuranceSerialNumber = null;
        target.sbInsuranceCost = null;
        target.sbInsuranceDetails = null;
        target.sbInsuranceAllottedTime = null;
        target.sbInsuranceClaimsProcess = null;
        target.sbInsuranceServiceCall = null;
        target.sbInsuranceClaimsInfo = null;
        target.btClaim = null;

        // Removing each listener also drops that anonymous listener's reference to the activity.
        sbInsuranceDetailsView.setOnClickListener(null);
        sbInsuranceDetailsView = null;
        sbInsuranceClaimsProcessView.setOnClickListener(null);
        sbInsuranceClaimsProcessView = null;
        sbInsuranceServiceCallView.setOnClickListener(null);
        sbInsuranceServiceCallView = null;
        sbInsuranceClaimsInfoView.setOnClickListener(null);
        sbInsuranceClaimsInfoView = null;
        btClaimView.setOnClickListener(null);
        btClaimView = null;
        declareView.setOnClickListener(null);
        declareView = null;

        // The base bindings are released last, mirroring the constructor, which binds them first.
        super.unbind();
    }
}
