/*
 * Shows the outcome of a payment passed in by PaymentActivity and sets the result that
 * PaymentActivity acts on. The PayResultEntity extra is read again from the Intent in
 * showPayResult, in the button handler and in onBackPressed. Its isPaySuccess, isLocalPaySuccess
 * and activatedStatus fields pick the icon, the text and what the button does. RESULT_OK is
 * returned only on the paid path, either directly or after the activation screen returns; every
 * other exit returns RESULT_CANCELED.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.PayResultEntity;
import com.sybetor.electrombile.mvp.base.MvpContract;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.launcher.ActivityLauncher;

public class PayStatusActivity extends BaseTitleBarActivity {

    private static final String EXTRA_KEY = "EXTRA_KEY";

    /**
     * Same value as PaymentActivity.REQUEST_CODE, so PaymentActivity's onActivityResult recognises
     * this screen's result and then finishes with RESULT_OK as well.
     */
    private static final int REQUEST_CODE = 20;

    /**
     * Request code for InsuranceActivateActivity; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE_FOR_ACTIVATE = 0x015;


    public static void start(@NonNull PaymentActivity activity, PayResultEntity payResultEntity) {

        ActivityLauncher.create()
                .from(activity)
                .putExtra(EXTRA_KEY, payResultEntity)
                .target(PayStatusActivity.class)
                .requestCode(REQUEST_CODE)
                .launch();
    }

    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;


    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_pay_status;
    }

    private void showPayResult() {
        PayResultEntity payResultEntity = getIntent().getParcelableExtra(EXTRA_KEY);
        // There are three outcomes. Paid shows the check icon, and the button reads activate when
        // activatedStatus is 1 and is hidden otherwise. Paid locally but not confirmed shows the
        // waiting icon. Anything else counts as failed, including a missing extra. The last two
        // both show a pay-again button.
        if (payResultEntity != null && payResultEntity.isPaySuccess) {
            mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_ok, 0, 0);
            mTvResult.setText(R.string.insurance_pay_status_layout_success);
            if (1 == payResultEntity.activatedStatus) {
                mBtSubmit.setText(R.string.insurance_pay_status_layout_button_active);
            } else {
                mBtSubmit.setVisibility(View.GONE);
            }
        } else {
            if (payResultEntity != null && payResultEntity.isLocalPaySuccess) {
                mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.on_the_way, 0, 0);
                mTvResult.setText(R.string.insurance_pay_status_layout_waiting);
            } else {
                mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_error, 0, 0);
                mTvResult.setText(R.string.insurance_pay_status_layout_failure);
            }
            mBtSubmit.setText(R.string.insurance_pay_status_layout_button_anew_pay);
        }
    }

    @Nullable
    @Override
    public MvpContract.Presenter getPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        showPayResult();
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        PayResultEntity payResultEntity = getIntent().getParcelableExtra(EXTRA_KEY);
        // When not paid, the handler goes through onBackPressed, which here returns
        // RESULT_CANCELED, so PaymentActivity stays open for another attempt.
        if (payResultEntity != null && payResultEntity.isPaySuccess) {
            //支付成功且需要激活就跳到激活界面
            if (1 == payResultEntity.activatedStatus) {
                InsuranceActivateActivity.start(this, REQUEST_CODE_FOR_ACTIVATE);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code from the activation screen, cancel included, closes this screen with
        // RESULT_OK, since it is reached only after a successful payment.
        if (REQUEST_CODE_FOR_ACTIVATE == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        PayResultEntity payResultEntity = getIntent().getParcelableExtra(EXTRA_KEY);
        // Reports RESULT_OK only when isPaySuccess is true; a payment that is confirmed locally
        // but not verified still returns RESULT_CANCELED.
        setResult(payResultEntity != null && payResultEntity.isPaySuccess ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
