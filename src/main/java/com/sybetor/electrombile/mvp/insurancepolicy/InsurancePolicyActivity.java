/*
 * Shows one insurance policy and the vehicle it covers, and routes the user to the claim form, two
 * web pages and a call to the service number. The presenter built through
 * InsurancePolicyComponentImpl pushes data in through showPolicy and showVehicleRecord. showPolicy
 * also stores the claim process and clause URLs as view tags, which the click handlers read back.
 * perfectStatus is passed to InsuranceClaimActivity with request code 23, and a RESULT_OK from
 * that form is handed back to this screen's caller on back. Calling goes through a CALL_PHONE
 * check that either dials or requests the permission.
 */
package com.sybetor.electrombile.mvp.insurancepolicy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.enums.ServiceStatus;
import com.sybetor.electrombile.h.callback.ResultCallback;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.common.CommonWebViewActivity;
import com.sybetor.electrombile.mvp.insuranceclaim.InsuranceClaimActivity;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxpermissions2.rxpermissions.PermissionSimpleCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.settingbar.SettingBar;
import com.sybetor.widget.util.ToastUtils;

public class InsurancePolicyActivity
        extends BaseActivity
        implements
        ResultCallback,
        InsurancePolicyContract.View2,
        AppDialogs.ActionListener,
        PermissionSimpleCallback {

    @BindView(R.id.tv_insurance_name)
    TextView tvInsuranceName;
    @BindView(R.id.tv_insurance_no)
    TextView tvInsuranceNo;
    @BindView(R.id.tv_insurance_provider)
    TextView tvInsuranceProvider;
    @BindView(R.id.iv_insurance_status)
    ImageView ivInsuranceStatus;
    @BindView(R.id.sb_insurance_vehicle_name)
    SettingBar mSbInsuranceVehicleName;
    @BindView(R.id.sb_insurance_serial_number)
    SettingBar mSbInsuranceSerialNumber;
    @BindView(R.id.sb_insurance_cost)
    SettingBar sbInsuranceCost;
    @BindView(R.id.sb_insurance_details)
    SettingBar sbInsuranceDetails;
    @BindView(R.id.sb_insurance_allotted_time)
    SettingBar sbInsuranceAllottedTime;
    @BindView(R.id.sb_insurance_claims_process)
    SettingBar sbInsuranceClaimsProcess;
    @BindView(R.id.sb_insurance_service_call)
    SettingBar sbInsuranceServiceCall;
    @BindView(R.id.sb_insurance_claims_info)
    SettingBar sbInsuranceClaimsInfo;
    @BindView(R.id.bt_claim)
    Button btClaim;

    /**
     * Set only when the claim form returns RESULT_OK, and never cleared; it decides the result
     * given back in onBackPressed.
     */
    private boolean claimSubmitted;
    /**
     * Starts at 0. showPolicy and onActivityResult set it, and both ways of opening the claim form
     * pass it on.
     */
    private int perfectStatus;

    /**
     * Launches for a result, so the caller's requestCode later receives RESULT_OK or
     * RESULT_CANCELED from onBackPressed.
     */
    public static void start(@NonNull Activity activity, @NonNull String serialNumber, @NonNull InsurancePolicyEntity entity, int requestCode) {
        Router.newInstance()
                .from(activity)
                .putString("EXTRA_KEY_SERIAL_NUMBER", serialNumber)
                .putParcelable("EXTRA_KEY_INSURANCE_POLICY", entity)
                .requestCode(requestCode)
                .to(InsurancePolicyActivity.class)
                .launch();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_insurance_policy;
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return buildComponent();
    }

    /**
     * The module is built around this activity as its view, and getContract hands the resulting
     * component to BaseActivity.
     */
    protected InsurancePolicyContract.InsurancePolicyComponent buildComponent() {
        return InsurancePolicyComponentImpl
                .builder()
                .insurancePolicyModule(new InsurancePolicyContract.InsurancePolicyModule(this))
                .build();
    }

    /**
     * Left empty because all content arrives later through showPolicy and showVehicleRecord.
     */
    @Override
    public void initWidget() {

    }

    @Override
    public void showClaimDialog() {
        // The dialog's answer arrives in onClaimPromptResult.
        AppDialogs.showInsuranceClaimDialog(this, this::onClaimPromptResult);
    }

    // Opens the claim form once the dialog is confirmed
    void onClaimPromptResult(boolean confirmed) {
        if (confirmed) {
            // Request code 23 must match the check in onActivityResult, or a submitted claim would
            // go unnoticed.
            InsuranceClaimActivity.launchFromPolicy(this, perfectStatus, 23);
        }
    }


    /**
     * Example: DUE with type 0 shows the claim button and the period, and sets perfectStatus to 1
     * without reading entity.perfectStatus. ENSURING with type 0 and perfectStatus 2 shows the
     * not-verified layout and asks the presenter to schedule its timer. Any status with type 1
     * hides the claim rows and the button.
     */
    @Override
    public void showPolicy(@NonNull InsurancePolicyEntity entity) {
        // The icon always follows the status. A status outside the four cases leaves the button
        // and the period row as the layout set them.
        final ServiceStatus status = ServiceStatus.fromOrdinal(entity.insuranceStatus);

        switch (status) {
            // 续保 下期
            case UPCOMING:
            // 在保
            case ENSURING: {
                btClaim.setVisibility(View.VISIBLE);
                sbInsuranceAllottedTime.setVisibility(View.VISIBLE);
                sbInsuranceAllottedTime.setRightText(String.format(getString(R.string.insurance_protect_layout_allotted_time_format), entity.protectionStartDate, entity.protectionEndDate));
                break;
            }
            // 到期
            case DUE: {
                btClaim.setVisibility(View.VISIBLE);
                sbInsuranceAllottedTime.setVisibility(View.VISIBLE);
                sbInsuranceAllottedTime.setRightText(String.format(getString(R.string.insurance_protect_layout_allotted_time_format), entity.protectionStartDate, entity.protectionEndDate));
                break;
            }
            // 审核中
            case AUDITING: {
                btClaim.setVisibility(View.GONE);
                sbInsuranceAllottedTime.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
        // Runs after the status switch, so type 1 hides btClaim even when the status just made it
        // visible.
        if (1 == entity.type) {
            sbInsuranceClaimsProcess.setVisibility(View.GONE);
            sbInsuranceClaimsInfo.setVisibility(View.GONE);
            btClaim.setVisibility(View.GONE);
        } else {
            sbInsuranceClaimsProcess.setVisibility(View.VISIBLE);
            sbInsuranceClaimsInfo.setVisibility(View.VISIBLE);
            // Read back by onSbInsuranceClaimsProcessClicked; with type 1 the tag is never set and
            // the row stays hidden.
            sbInsuranceClaimsProcess.setTag(entity.claimUrl);
            if (status == ServiceStatus.DUE) {
                perfectStatus = 1;
            } else {
                perfectStatus = entity.perfectStatus;
                // A value of 1, or any other not listed, leaves the row's right side unchanged and
                // schedules no timer.
                switch (perfectStatus) {
                    case 0: {
                        sbInsuranceClaimsInfo.setRightLayout(R.layout.incloud_claim_not_perdect_status);
                        ((InsurancePolicyContract.Presenter) presenter).scheduleTimer();
                        break;
                    }
                    case 2:
                    case 3: {
                        sbInsuranceClaimsInfo.setRightLayout(R.layout.incloud_claim_perdect_not_verify_status);
                        ((InsurancePolicyContract.Presenter) presenter).scheduleTimer();
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        ivInsuranceStatus.setImageResource(status.getIconRes());
        tvInsuranceName.setText(entity.name);
        // An empty policy number hides the line instead of showing a blank.
        if (StringUtils.isEmpty(entity.policyNo)) {
            tvInsuranceNo.setVisibility(View.GONE);
        } else {
            tvInsuranceNo.setVisibility(View.VISIBLE);
            tvInsuranceNo.setText(entity.policyNo);
        }
        // Read back by onSbInsuranceDetailsClicked; a null clause URL makes that click do nothing.
        sbInsuranceDetails.setTag(entity.clauseUrl);
        tvInsuranceProvider.setText(String.format(getString(R.string.insurance_protect_layout_provider_format), entity.provider));

        sbInsuranceCost.setRightText(String.format(getString(R.string.insurance_protect_layout_cost_format), entity.cost));

        sbInsuranceServiceCall.setRightText(entity.phone);
    }

    @Override
    public void showVehicleRecord(@NonNull VehicleRecordEntity entity) {
        String brand = entity.brand;
        String specification = entity.specification;
        // Uses brand and specification when StringUtils.isNonNull accepts both; otherwise it falls
        // back to entity.number.
        if (StringUtils.isNonNull(brand, specification)) {
            mSbInsuranceVehicleName.setRightText(String.format(getString(R.string.insurance_protect_layout_vehicle_name_format), brand, specification));
        } else {
            mSbInsuranceVehicleName.setRightText(entity.number);
        }

        mSbInsuranceSerialNumber.setRightText(entity.serialNumber);
    }

    @Override
    public void deliverMessage(@NonNull String message) {
        // Only the CALL_PHONE message is handled; any other message is ignored.
        if (Manifest.permission.CALL_PHONE.equals(message)) {
            ToastUtils.show(this, getString(R.string.permission_no_call_phone));
        }
    }

    @Override
    public void deliverIntent(@NonNull Intent intent) {
        this.startActivity(intent);
    }

    //////////////////////////////////////////////////////////////////////////
    //                          权限回调
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onPermissionGranted(@NonNull String permission) {
        // With the permission now granted, the ask-call dialog is shown again so the user can
        // confirm the call.
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            AppDialogs.showAskCallDialog(this, sbInsuranceServiceCall.getRightText(), this);
        }
    }

    @Override
    public void onPermissionUnGranted(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            // This activity is again the listener, so acting on this dialog also ends in onAction.
            AppDialogs.showPermissionRequestDialog(this, getString(R.string.permission_call_phone), this);
        }
    }

    @Override
    public void onAction() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sbInsuranceServiceCall.getRightText())));
        } else {
            RxPermissionsWrapper.requestPermissionGeneral(this, Manifest.permission.CALL_PHONE, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (23 == requestCode) {
            // -1 is Activity.RESULT_OK. Any other result leaves claimSubmitted as it was.
            if (-1 == resultCode) {
                claimSubmitted = true;
                // A submitted claim forces perfectStatus to 1, the same value DUE gives, so the
                // next tap on the claims info row opens the form with 1; the row's right text is
                // cleared.
                perfectStatus = 1;
                sbInsuranceClaimsInfo.setRightText("");
            }
        }
        // super runs for every request code, including 23.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onBackPressed() {
        // Reports RESULT_OK only when a claim was submitted during this visit, whatever happened
        // afterwards.
        this.setResult(claimSubmitted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.tv_insurance_declare)
    public void onViewClicked() {
        CommonWebViewActivity.start(this, 2);
    }

    @OnClick(R.id.sb_insurance_details)
    public void onSbInsuranceDetailsClicked() {
        Object ooo = sbInsuranceDetails.getTag();
        if (ooo != null) {
            // The tag is null until showPolicy runs, so an early tap does nothing; the cast
            // expects the String URL that showPolicy stored.
            CommonWebViewActivity.start(this, R.string.insurance_pay_layout_clause_web_title, (String) ooo);
        }
    }

    @OnClick(R.id.sb_insurance_claims_info)
    public void onSbInsuranceClaimsInfoClicked() {
        // Opens the form directly with request code 23, without the confirmation that
        // showClaimDialog asks for.
        InsuranceClaimActivity.launchFromPolicy(this, perfectStatus, 23);
    }

    @OnClick(R.id.sb_insurance_claims_process)
    public void onSbInsuranceClaimsProcessClicked() {
        Object pro = sbInsuranceClaimsProcess.getTag();
        if (pro != null) {
            CommonWebViewActivity.start(this, R.string.insurance_pay_layout_claim_web_title, (String) pro);
        }
    }

    @OnClick(R.id.sb_insurance_service_call)
    public void onSbInsuranceServiceCallClicked() {
        // Shows the number from the row; confirming leads to onAction.
        AppDialogs.showAskCallDialog(this, sbInsuranceServiceCall.getRightText(), this);
    }

    @OnClick(R.id.bt_claim)
    public void onBtClaimClicked() {
        // The claim button opens the same ask-call dialog as the service row, using the number in
        // that row.
        AppDialogs.showAskCallDialog(this, sbInsuranceServiceCall.getRightText(), this);
    }
}
