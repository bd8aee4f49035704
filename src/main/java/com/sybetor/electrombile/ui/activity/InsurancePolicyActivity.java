/*
 * Shows one insurance policy passed in the "data" extra and lets the user open its clause and
 * claim-process web pages, start or continue a claim, and call the service number. showPolicyInfo
 * sets visibility and texts once from the policy and stores the two web URLs as view tags, which
 * the click handlers read back. The claim screen is started with request code 23, and its result
 * updates claimed and perfectStatus; onBackPressed turns claimed into this activity's own result.
 * Calling the service line goes through a confirm dialog and a CALL_PHONE permission check handled
 * by the callbacks at the end.
 */
package com.sybetor.electrombile.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.InsurancePolicyInfo;
import com.sybetor.electrombile.contract.base.BaseContract;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.ConfirmDialog;
import com.sybetor.electrombile.wrapper.PermissionHelper;
import com.sybetor.electrombile.wrapper.callback.CallPermissionAction;
import com.sybetor.electrombile.wrapper.callback.IntentLauncher;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.toast.ToastUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.SettingButton;

/**
 * 功能：保单详情
 */
public class InsurancePolicyActivity extends BaseTitleBarActivity implements ConfirmDialog.ConfirmListener, IntentLauncher, CallPermissionAction {


    @BindView(R.id.iv_insurance_status)
    ImageView ivInsuranceStatus;
    @BindView(R.id.tv_insurance_name)
    TextView tvInsuranceName;
    @BindView(R.id.tv_insurance_no)
    TextView tvInsuranceNo;
    @BindView(R.id.sb_insurance_allotted_time)
    SettingButton sbInsuranceAllottedTime;
    @BindView(R.id.sb_insurance_claims_process)
    SettingButton sbInsuranceClaimsProcess;
    @BindView(R.id.bt_claim)
    Button btClaim;
    @BindView(R.id.sb_insurance_details)
    SettingButton sbInsuranceDetails;
    @BindView(R.id.tv_insurance_provider)
    TextView tvInsuranceProvider;
    @BindView(R.id.sb_insurance_cost)
    SettingButton sbInsuranceCost;
    @BindView(R.id.sb_insurance_claims_info)
    SettingButton sbInsuranceClaimsInfo;
    @BindView(R.id.sb_insurance_service_call)
    SettingButton sbInsuranceServiceCall;

    /**
     * Passed unchanged to InsuranceClaimActivity. It is copied from the policy only when the
     * policy's type is not 1, stays 0 otherwise, and becomes 1 once a claim returns RESULT_OK.
     */
    private int perfectStatus;
    /**
     * Decides the result code that onBackPressed returns for the requestCode given to start().
     */
    private boolean claimed;


    /**
     * The policy travels under the "data" key, which initView reads back as an
     * InsurancePolicyInfo.
     */
    public static void start(@NonNull Activity pthis, Parcelable pParcelable, int requestCode) {
        ActivityLauncher.newInstance().from(pthis).putExtra("data", pParcelable).requestCode(requestCode).to(InsurancePolicyActivity.class).launch();
    }


    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_policy;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_insurance_protect);
        Intent mIntent = getIntent();
        InsurancePolicyInfo policyInfo = mIntent.getParcelableExtra("data");
        showPolicyInfo(policyInfo);
    }

    /*展示保单信息*/
    public void showPolicyInfo(@Nullable InsurancePolicyInfo policyInfo) {
        // With a null policy nothing changes: the URL tags stay null and the two web rows do
        // nothing when tapped.
        if (policyInfo != null) {

            // For 审核中 the validity row and the claim button are hidden. For 保障中 and 即将到期 both are
            // shown, with the start and end dates filled into the format string. Other statuses
            // keep the layout defaults.
            switch (policyInfo.getInsuranceStatusEnum()) {
                case 审核中:
                    sbInsuranceAllottedTime.setVisibility(View.GONE);
                    btClaim.setVisibility(View.GONE);
                    break;
                case 保障中:
                case 即将到期:
                    btClaim.setVisibility(View.VISIBLE);
                    sbInsuranceAllottedTime.setVisibility(View.VISIBLE);
                    sbInsuranceAllottedTime.setRightText(String.format(getString(R.string.insurance_protect_layout_allotted_time_format), policyInfo
                            .protectionStartDate, policyInfo.protectionEndDate));

                    break;
                default:
                    break;
            }

            // This type check runs after the status switch and can hide btClaim again. A type 1
            // policy therefore never shows the claim button or either claim row, whatever its
            // status.
            if (1 == policyInfo.type) {
                sbInsuranceClaimsProcess.setVisibility(View.GONE);
                sbInsuranceClaimsInfo.setVisibility(View.GONE);
                btClaim.setVisibility(View.GONE);
            } else {
                sbInsuranceClaimsProcess.setVisibility(View.VISIBLE);
                sbInsuranceClaimsInfo.setVisibility(View.VISIBLE);
                // The claim-process URL is stored as a tag only here, so for type 1 policies that
                // tag stays null.
                sbInsuranceClaimsProcess.setTag(policyInfo.claimUrl);
                this.perfectStatus = policyInfo.perfectStatus;
                switch (perfectStatus) {
                    // Status 0 marks the claim info row and, as soon as the page opens, asks
                    // whether to go to the claim screen; confirming starts it with request code
                    // 23. Status 2 only swaps the row's right-hand layout.
                    case 0:
                        sbInsuranceClaimsInfo.setRightLayout(R.layout.incloud_claim_not_perdect_status);
                        ConfirmDialog.showConfirm(this, new ConfirmDialog.CallResultCallback() {
                            @Override
                            public void onResult(boolean pIsConfirm) {
                                if (pIsConfirm) {
                                    InsuranceClaimActivity.start(InsurancePolicyActivity.this,
                                            perfectStatus, 23);
                                }

                            }
                        });
                        break;
                    case 2:
                        sbInsuranceClaimsInfo.setRightLayout(R.layout.incloud_claim_perdect_not_verify_status);
                        break;
                    default:
                        break;
                }
            }

            //保单状态
            ivInsuranceStatus.setImageResource(policyInfo.getInsuranceStatusEnum().getIconRes());
            tvInsuranceName.setText(policyInfo.name);
            //保单号
            if (StringUtils.isEmpty(policyInfo.policyNo)) {
                // Hidden when StringUtils.isEmpty reports the policy number empty, instead of
                // showing a blank line.
                tvInsuranceNo.setVisibility(View.GONE);
            } else {
                tvInsuranceNo.setVisibility(View.VISIBLE);
                tvInsuranceNo.setText(policyInfo.policyNo);
            }
            sbInsuranceDetails.setTag(policyInfo.clauseUrl);
            tvInsuranceProvider.setText(String.format(getString(R.string.insurance_protect_layout_provider_format), policyInfo.provider));
            sbInsuranceCost.setRightText(String.format(getString(R.string.insurance_protect_layout_cost_format), policyInfo.cost));
            // Both call buttons and the actual call read this number back with getRightText.
            sbInsuranceServiceCall.setRightText(policyInfo.phone);
        }
    }

    @OnClick(R.id.sb_insurance_details)
    public void onSbInsuranceDetailsClicked() {
        Object tag = sbInsuranceDetails.getTag();
        if (tag != null) {
            // The cast expects the String clauseUrl that showPolicyInfo stored as the tag.
            CommonWebViewActivity.startWithUrl(this, (String) tag, getString(R.string.insurance_pay_layout_clause_web_title));
        }
    }

    @OnClick(R.id.sb_insurance_claims_process)
    public void onSbInsuranceClaimsProcessClicked() {
        Object tag = sbInsuranceClaimsProcess.getTag();
        if (tag != null) {
            CommonWebViewActivity.startWithUrl(this, (String) tag, getString(R.string.insurance_pay_layout_claim_web_title));
        }
    }

    @OnClick(R.id.sb_insurance_claims_info)
    public void onSbInsuranceClaimsInfoClicked() {
        // Uses the current perfectStatus, which onActivityResult switches to 1 after a successful
        // claim.
        InsuranceClaimActivity.start(this, perfectStatus, 23);
    }

    @OnClick(R.id.bt_claim)
    public void onBtClaimClicked() {
        // The claim button and the service row do the same thing: they open the call dialog for
        // the number in the service row, with this activity as the listener.
        ConfirmDialog.showCallDialog(this, sbInsuranceServiceCall.getRightText(), this);
    }

    @OnClick(R.id.sb_insurance_service_call)
    public void onSbInsuranceServiceCallClicked() {
        ConfirmDialog.showCallDialog(this, sbInsuranceServiceCall.getRightText(), this);
    }

    @OnClick(2131755268)
    public void onViewClicked() {
        CommonWebViewActivity.startWithType(this, 2);
    }

    @Override
    public void onBackPressed() {
        setResult(claimed ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void callServicePhone() {

        // Without CALL_PHONE the permission is requested through PermissionHelper and no call is
        // placed now. onPermissionGranted then reopens the call dialog, so the user confirms
        // again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermission(this, this, Manifest.permission.CALL_PHONE);
        } else {
            // ACTION_CALL dials at once, using a tel: URI built from the service row's text.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sbInsuranceServiceCall.getRightText())));
        }
    }

    /**
     * Both rationale callbacks show the same explanation, and this activity again handles the
     * outcome.
     */
    @Override
    public void onPermissionRationale(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            PermissionHelper.showRationale(this, getString(R.string.permission_call_phone), this);
        }
    }

    @Override
    public void onPermissionRationaleAgain(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            PermissionHelper.showRationale(this, getString(R.string.permission_call_phone), this);
        }

    }

    @Override
    public void onPermissionDenied(@NonNull String permission) {
        // A denial only shows a toast and the call is dropped.
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            ToastUtils.showToast(this, getString(R.string.permission_no_call_phone));
        }
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            ConfirmDialog.showCallDialog(this, sbInsuranceServiceCall.getRightText(), this);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (23 == requestCode) {

            // A non-OK result from the claim screen leaves claimed as it was, so an earlier
            // successful claim is kept.
            claimed = claimed || Activity.RESULT_OK == resultCode;
            if (claimed) {
                // After a successful claim the status is treated as 1 and the row's right text is
                // cleared, so the next tap on the claims info row opens the claim screen with
                // status 1.
                perfectStatus = 1;
                sbInsuranceClaimsInfo.setRightText("");

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * IntentLauncher callback: starts the given intent from this activity without a request code.
     */
    @Override
    public void startIntent(@NonNull Intent intent) {
        startActivity(intent);
    }
}
