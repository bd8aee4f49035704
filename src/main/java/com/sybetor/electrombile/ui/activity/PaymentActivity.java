/*
 * Lets the user choose WeChat Pay or Alipay for a product, pay its price and then see the outcome
 * in PayStatusActivity. Clicks only forward to the PaymentPresenter, which answers through view
 * methods that tick the chosen method, show the price, report errors, show the exit dialog or open
 * the status screen. PayStatusActivity returns its result under the same request code, 20. A
 * RESULT_OK from it closes this screen with RESULT_OK for this screen's own caller; any other
 * return leaves it open.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.PayResultEntity;
import com.sybetor.electrombile.mvp.base.MvpContract;
import com.sybetor.electrombile.mvp.contract.PaymentContract;
import com.sybetor.electrombile.mvp.presenter.PaymentPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.DialogUtils;
import com.sybetor.library.launcher.ActivityLauncher;

public class PaymentActivity extends BaseTitleBarActivity implements PaymentContract.View {

    private static final String EXTRA_KEY_PRODUCT_ID = "EXTRA_KEY_PRODUCT_ID";
    private static final String EXTRA_KEY_PRICE = "EXTRA_KEY_PRICE";
    /**
     * Same value as PayStatusActivity.REQUEST_CODE; onActivityResult compares the status screen's
     * result against this constant.
     */
    private static final int REQUEST_CODE = 20;

    /**
     * Launches the screen for a result, passing the product id and the price as extras.
     */
    public static void start(@NonNull Activity activity, @NonNull String productId, double price) {

        ActivityLauncher.create()
                .from(activity)
                .putExtra(EXTRA_KEY_PRODUCT_ID, productId)
                .putExtra(EXTRA_KEY_PRICE, price)
                .target(PaymentActivity.class)
                .requestCode(REQUEST_CODE)
                .launch();
    }

    @BindView(R.id.iv_wechatpay_status)
    ImageView mIvWechatpayStatus;
    @BindView(R.id.iv_alipay_status)
    ImageView mIvAlipayStatus;
    @BindView(R.id.bt_pay)
    TextView mBtPay;

    private PaymentContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public MvpContract.Presenter getPresenter() {
        // Created once and cached; the click handlers use the field directly, so they rely on this
        // having run.
        if (presenter == null) {
            presenter = new PaymentPresenter(this);
        }
        return presenter;
    }

    @OnClick(R.id.cl_wechat_pay)
    public void onMClWechatPayClicked() {
        presenter.selectWechatPay();
    }

    @OnClick(R.id.cl_ali_pay)
    public void onMClAliPayClicked() {
        presenter.selectAliPay();
    }

    @OnClick(R.id.bt_pay)
    public void onMBtPayClicked() {
        presenter.pay();
    }


    @Override
    public void showPrice(double price) {
        // Formats the price into the string resource, then sizes the text in two pixel spans:
        // characters 0 to 6 at 34 and the rest at 45. For a ten-character result, the first six
        // characters draw at 34 px and the last four at 45 px. The fixed index 6 means the
        // formatted text must be at least six characters long, or setSpan throws.
        String priceText = String.format(getString(R.string.payment_layout_price_confirm_format), price);
        SpannableString priceSpan = new SpannableString(priceText);
        priceSpan.setSpan(new AbsoluteSizeSpan(34), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new AbsoluteSizeSpan(45), 6, priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBtPay.setText(priceSpan);
    }

    @Override
    public void setWechatPaySelected(boolean selected) {
        // Switches between the checked and the empty check icon; each of the two setters changes
        // only its own icon.
        mIvWechatpayStatus.setImageResource(selected ? R.drawable.massage_check : R.drawable.massage_check_empty);
    }

    @Override
    public void setAlipaySelected(boolean selected) {
        mIvAlipayStatus.setImageResource(selected ? R.drawable.massage_check : R.drawable.massage_check_empty);
    }

    @Override
    public void showNoPayModeError() {
        this.showMessage(R.string.insurance_pay_error_by_no_pay_mode);
    }

    @Override
    public void showCreateIndentError() {
        this.showMessage(R.string.insurance_pay_error_by_create_indent_failure);
    }

    @Override
    public void showExitDialog() {
        // However the dialog is closed, onBackPressed runs and the screen ends with
        // RESULT_CANCELED.
        DialogUtils.showExitDialog(this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBackPressed();
            }
        });
    }

    @Override
    public void gotoPayStatus(@NonNull PayResultEntity payResultEntity) {
        PayStatusActivity.start(this, payResultEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful status result closes this screen; a cancel leaves the user here to pay
        // again.
        if (PaymentActivity.REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Always RESULT_CANCELED; success is reported only through onActivityResult.
        setResult(RESULT_CANCELED);
        finish();
    }
}
