/*
 * Shows the outcome of an insurance payment, read from the "payResult" intent extra, and decides
 * where the user goes next. initView draws one of three states from that extra. The submit button
 * and the back key each read the same extra again to choose the result code, and the activation
 * path comes back through onActivityResult. A missing extra is treated as a failed payment in
 * every method.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.PayResultInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateActivity;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.launcher.ActivityLauncher;

/**
 * 功能：保险购买状态页面
 */
public class InsurancePayStatusActivity extends BaseTitleBarActivity {


    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Opened by the Alipay payment screen (AliPayActivity), with request code 20. The result travels under
     * the "payResult" key, which the other methods read back from the intent.
     */
    public static void start(@NonNull Activity pthis, PayResultInfo resultInfo) {
        ActivityLauncher.newInstance().from(pthis).putExtra("payResult", resultInfo).to(InsurancePayStatusActivity.class).requestCode(20)
                .launch();
    }

    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        // No presenter: everything on this page comes from the intent extra.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_pay_status;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        showPayResult(getIntent());
    }

    private void initTitle() {
        titleBar.setTitle(R.string.title_insurance_pay_status);
    }

    private void showPayResult(@NonNull Intent pIntent) {
        PayResultInfo payResultInfo = pIntent.getParcelableExtra("payResult");

        // Three outcomes: isPaySuccess gives the success view; otherwise isLocalPaySuccess gives a
        // waiting view; anything else, null included, gives the failure view. Both non-success
        // views relabel the button for paying again.
        if (payResultInfo != null && payResultInfo.isPaySuccess) {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_ok, 0, 0);
            tvResult.setText(R.string.insurance_pay_status_layout_success);
            // After a confirmed payment the button stays only when activatedStatus is 1,
            // relabelled as an activation prompt. For any other value it is hidden.
            if (1 == payResultInfo.activatedStatus) {
                btSubmit.setText(R.string.insurance_pay_status_layout_button_active);
            } else {
                btSubmit.setVisibility(View.GONE);
            }
        } else {
            if (payResultInfo != null && payResultInfo.isLocalPaySuccess) {
                tvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.on_the_way, 0, 0);
                tvResult.setText(R.string.insurance_pay_status_layout_waiting);

            } else {
                tvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_error, 0, 0);
                tvResult.setText(R.string.insurance_pay_status_layout_failure);

            }
            btSubmit.setText(R.string.insurance_pay_status_layout_button_anew_pay);
        }
    }

    @Override
    public void onBackPressed() {

        PayResultInfo payResultInfo = getIntent().getParcelableExtra("payResult");

        // The caller gets RESULT_OK only for a confirmed payment. The waiting and failure states
        // both return RESULT_CANCELED.
        setResult(payResultInfo != null && payResultInfo.isPaySuccess ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 21 is the activation screen started from onBtSubmitClicked, which is
        // reached only after isPaySuccess. Whatever that screen returns, this page reports
        // RESULT_OK and closes.
        if (21 == requestCode) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {


        PayResultInfo payResultInfo = getIntent().getParcelableExtra("payResult");

        // Follows the same branches as showPayResult. With activatedStatus 1 the button opens
        // activation for a result, and other success cases close with RESULT_OK. The pay-again
        // button reuses onBackPressed, so it returns RESULT_CANCELED.
        if (payResultInfo != null && payResultInfo.isPaySuccess) {

            if (1 == payResultInfo.activatedStatus) {
                startActivityForResult(new Intent(this, InsuranceActivateActivity.class), 21);
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            onBackPressed();
        }
    }
}
