/*
 * Shows the outcome of a payment and decides what the single action button does next. The result
 * arrives as a Parcelable extra, and each method reads it again from the intent instead of keeping
 * a field. Success pops back to PaymentActivity with result -1 (RESULT_OK), which closes that
 * screen too. Failure or a pending payment returns 0, so the payment screen stays open for another
 * attempt.
 */
package com.sybetor.electrombile.mvp.payment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.PayResultEntity;
import com.sybetor.electrombile.mvp.base.BaseNoComponentActivity;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateActivity;
import com.sybetor.library.router.Router;

/**
 * Describe：支付状态页面
 */
public class PayStatusActivity extends BaseNoComponentActivity {


    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;


    /**
     * Request code 20 is the one PaymentActivity.onActivityResult checks, so a -1 result from here
     * also finishes the payment screen.
     */
    public static void launch(@NonNull PaymentActivity activity, PayResultEntity payResult) {
        Router.newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY", payResult)
                .to(PayStatusActivity.class)
                .requestCode(20)
                .launch();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_insurance_pay_status;
    }

    @Override
    public void initWidget() {
        // Three states come from two flags: isPaySuccess gives success, isLocalPaySuccess alone
        // gives waiting, and neither or a missing extra gives failure.
        PayResultEntity payResult = getIntent().getParcelableExtra("EXTRA_KEY");
        if (payResult != null && payResult.isPaySuccess) {
            mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_ok, 0, 0);
            mTvResult.setText(R.string.insurance_pay_status_layout_success);
            // After success, only activatedStatus 1 keeps the button, relabelled for activation;
            // any other value hides it.
            if (1 == payResult.activatedStatus) {
                mBtSubmit.setText(R.string.insurance_pay_status_layout_button_active);
            } else {
                mBtSubmit.setVisibility(View.GONE);
            }
        } else {
            if (payResult != null && payResult.isLocalPaySuccess) {
                mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.on_the_way, 0, 0);
                mTvResult.setText(R.string.insurance_pay_status_layout_waiting);
            } else {
                mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_error, 0, 0);
                mTvResult.setText(R.string.insurance_pay_status_layout_failure);
            }
            // Both waiting and failure show the pay-again label, and clicking it goes back through
            // onBackPressed with result 0.
            mBtSubmit.setText(R.string.insurance_pay_status_layout_button_anew_pay);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 21 is the one passed to InsuranceActivateActivity; whatever its result code, this
        // screen closes with -1, so success reaches PaymentActivity.
        if (21 == requestCode) {
            setResult(-1);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        PayResultEntity payResult = getIntent().getParcelableExtra("EXTRA_KEY");
        // A null extra counts as failure, so the result is 0 (RESULT_CANCELED) and PaymentActivity
        // stays open.
        setResult(payResult != null && payResult.isPaySuccess ? -1 : 0);
        finish();
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        PayResultEntity payResult = getIntent().getParcelableExtra("EXTRA_KEY");
        // These branches mirror the ones in initWidget, so the click matches the label the button
        // shows.
        if (payResult != null && payResult.isPaySuccess) {
            if (1 == payResult.activatedStatus) {
                InsuranceActivateActivity.startFromPayStatus(this, 21);
            } else {
                setResult(-1);
                finish();
            }
        } else {
            onBackPressed();
        }
    }
}
