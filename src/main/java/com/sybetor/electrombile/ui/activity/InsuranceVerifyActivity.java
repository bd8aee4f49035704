/*
 * Shows one insurance policy that arrives as the "data" parcelable extra and lets the user open
 * the policy clause page, the claims-process web page, or phone the service number. initView
 * passes that extra to showPolicyInfo, which fills the views and stores the claim URL as the
 * claims-process button's tag for onClick to read later. The phone number shown on the
 * service-call row is the single source for both the confirm dialog and the ACTION_CALL intent.
 * When CALL_PHONE is missing, callServiceNumber asks for it, and a grant shows the confirm dialog
 * again. Back press returns RESULT_OK only if an earlier request-23 result came back OK.
 */
package com.sybetor.electrombile.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.InsurancePolicyInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.common.CommonWebViewActivity;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.ConfirmDialog;
import com.sybetor.electrombile.wrapper.PermissionHelper;
import com.sybetor.electrombile.wrapper.callback.CallPermissionAction;
import com.sybetor.electrombile.wrapper.callback.IntentLauncher;
import com.sybetor.library.toast.ToastHelper;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.SettingButton;

/**
 * Description：保单详情
 */

public class InsuranceVerifyActivity extends BaseTitleBarActivity implements ConfirmDialog.ConfirmListener, IntentLauncher,CallPermissionAction {
    /**
     * The view fields below are assigned by InsuranceVerifyActivity_ViewBinding and set back to
     * null by its unbind, so they are only usable between binding and unbinding.
     */
    @BindView(R.id.tv_insurance_name)
    TextView tvInsuranceName;
    @BindView(R.id.tv_insurance_no)
    TextView tvInsuranceNo;
    @BindView(R.id.tv_insurance_provider)
    TextView tvInsuranceProvider;
    @BindView(R.id.iv_insurance_status)
    ImageView ivInsuranceStatus;
    @BindView(R.id.sb_insurance_cost)
    SettingButton sbInsuranceCost;
    @BindView(R.id.sb_insurance_details)
    SettingButton sbInsuranceDetails;
    @BindView(R.id.sb_insurance_allotted_time)
    SettingButton sbInsuranceAllottedTime;
    @BindView(R.id.sb_insurance_claims_process)
    SettingButton sbInsuranceClaimsProcess;
    @BindView(R.id.sb_insurance_service_call)
    SettingButton sbInsuranceServiceCall;
    @BindView(R.id.tv_insurance_clause)
    TextView tvInsuranceClause;



    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_policy;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_insurance_protect);
        // A missing extra gives null here, and showPolicyInfo then leaves every view as the layout
        // defines it.
        showPolicyInfo(getIntent().<InsurancePolicyInfo>getParcelableExtra("data"));
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        // This screen has no presenter; it shows intent data and handles its own clicks.
        return null;
    }

    /**
     * Holds whether any result for request code 23 was RESULT_OK. It is handed back to the
     * caller on back press.
     */
    private boolean resultOk;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 23 sets the flag. A later non-OK result leaves it set.
        if (23 == requestCode && RESULT_OK == resultCode) {
            resultOk = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the result is always set before the activity
        // finishes.
        setResult(resultOk ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * Null input changes nothing. The policy number view is hidden when the number is empty and
     * shown otherwise, so an earlier call cannot leave a stale number visible.
     */
    public void showPolicyInfo(@Nullable InsurancePolicyInfo insurancePolicyInfo) {
        if (insurancePolicyInfo != null) {

            tvInsuranceName.setText(insurancePolicyInfo.name);
            if (StringUtils.isEmpty(insurancePolicyInfo.policyNo)) {
                tvInsuranceNo.setVisibility(View.GONE);
            } else {
                tvInsuranceNo.setVisibility(View.VISIBLE);
                tvInsuranceNo.setText(insurancePolicyInfo.policyNo);
            }

            // The tag carries the claim URL to onClick; if claimUrl is null, clicking the row does
            // nothing.
            sbInsuranceClaimsProcess.setTag(insurancePolicyInfo.claimUrl);
            tvInsuranceProvider.setText(String.format(getString(R.string.insurance_protect_layout_provider_format), insurancePolicyInfo.provider));
            sbInsuranceCost.setRightText(String.format(getString(R.string.insurance_protect_layout_cost_format), insurancePolicyInfo.cost));
            // The start date fills the first placeholder of the format and the end date the
            // second.
            sbInsuranceAllottedTime.setRightText(String.format(getString(R.string.insurance_protect_layout_allotted_time_format), insurancePolicyInfo.protectionStartDate, insurancePolicyInfo.protectionEndDate));
            // onClick and callServiceNumber later read this text back with getRightText, so it
            // must hold a dialable number.
            sbInsuranceServiceCall.setRightText(insurancePolicyInfo.phone);
        }
    }

    @OnClick({R.id.sb_insurance_details, R.id.sb_insurance_claims_process, R.id.sb_insurance_service_call, R.id.bt_claim, R.id.tv_insurance_clause})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_insurance_clause:
                CommonWebViewActivity.start(this, 2);
                break;
            case R.id.sb_insurance_claims_process:
                Object tag = sbInsuranceClaimsProcess.getTag();
                if (tag != null) {
                    // Opens the URL that showPolicyInfo stored, under the claim web page title.
                    CommonWebViewActivity.start(this, getString(R.string.insurance_pay_layout_claim_web_title), (String) tag);
                }
                break;
            case R.id.sb_insurance_service_call:
            case R.id.bt_claim:
                // The service-call row and the claim button both show the same confirm dialog with
                // the displayed number, so neither one starts a call directly.
                ConfirmDialog.show(this, sbInsuranceServiceCall.getRightText(), this);
                break;
            default:
                break;
        }
    }


    @Override
    public void launchIntent(@NonNull Intent intent) {
        // Lets helpers that hold an IntentLauncher start activities from this screen.
        startActivity(intent);
    }
    @Override
    public void callServiceNumber() {
        // With CALL_PHONE granted, the call starts at once using a tel: URI built from the
        // displayed number; otherwise a permission request is made and no call happens on this
        // pass.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            //已经授权
            startActivity(new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + sbInsuranceServiceCall.getRightText())));
        } else {
            // The outcome of the request arrives through the permission callbacks below.
            PermissionHelper.requestPermission(this, this, Manifest.permission.CALL_PHONE);
        }
    }
    @Override
    public void onPermissionDenied(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            ToastHelper.showToast(this, getString(R.string.permission_no_call_phone));
        }
    }
    @Override
    public void showPermissionRationale(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            // The first rationale and the retry rationale show the same dialog text.
            PermissionHelper.showRationaleDialog(this, getString(R.string.permission_call_phone), this);
        }
    }

    @Override
    public void showPermissionRationaleRetry(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            PermissionHelper.showRationaleDialog(this, getString(R.string.permission_call_phone), this);
        }
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            // After a grant the user confirms again in the dialog instead of being called straight
            // away.
            ConfirmDialog.show(this, sbInsuranceServiceCall.getRightText(), this);
        }
    }

}
