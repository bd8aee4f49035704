/*
 * Lets the user pick Alipay or WeChat Pay for a product and start payment; the presenter makes
 * every decision and calls back into the PaymentView methods here. The product id and price arrive
 * as extras from launch, and the presenter reads them in onCreate. Click handlers only forward to
 * the presenter. The screen finishes with -1 when PayStatusActivity reports success and with 0 on
 * back or when the order dialog is dismissed.
 */
package com.sybetor.electrombile.mvp.payment;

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
import com.sybetor.electrombile.api.entity.PayResultEntity;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.router.Router;

/**
 * Describe：支付页面
 */
public class PaymentActivity extends BaseActivity implements PaymentContract.PaymentView {


    @BindView(R.id.iv_wechatpay_status)
    ImageView mIvWechatpayStatus;
    @BindView(R.id.iv_alipay_status)
    ImageView mIvAlipayStatus;
    @BindView(R.id.bt_pay)
    TextView mBtPay;


    /**
     * The caller gets -1 only after PayStatusActivity reports success; back, dialog dismissal and
     * failure all give 0.
     */
    public static void launch(@NonNull Activity activity, @NonNull String productId, double price) {
        Router.newInstance()
                .from(activity)
                .putString("EXTRA_KEY_PRODUCT_ID", productId)
                .putDouble("EXTRA_KEY_PRICE", price)
                .to(PaymentActivity.class)
                .requestCode(20)
                .launch();
    }

    /**
     * Dismissing the order-info dialog, however it happens, leaves the screen with result 0
     * through onBackPressed.
     */
    void onPayDialogDismissed(DialogInterface dialog) {
        onBackPressed();
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void showPrice(double price) {
        // The formatted text's first six characters get size 34 and the rest size 45;
        // AbsoluteSizeSpan reads these as pixels, and a string shorter than six characters makes
        // setSpan throw.
        String money = String.format(getString(R.string.payment_layout_price_confirm_format), price);
        SpannableString spannableString = new SpannableString(money);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(34);
        spannableString.setSpan(absoluteSizeSpan1, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(45);
        spannableString.setSpan(absoluteSizeSpan2, 6, money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBtPay.setText(spannableString);
    }

    @Override
    public void showPayError(int type) {
        // Codes follow the presenter's payType: 0 is Alipay, 1 is WeChat, anything else gets the
        // generic message.
        switch (type) {
            case 0:
                showResMessage(R.string.insurance_pay_error_by_un_support_ali_pay);
                break;
            case 1:
                showResMessage(R.string.insurance_pay_error_by_un_support_wecaht_pay);
                break;
            default:
                showResMessage(R.string.insurance_pay_error_by_un_support_undefined_pay);
                break;
        }
    }

    @Override
    public void showCreateIndentFailure() {
        showResMessage(R.string.insurance_pay_error_by_create_indent_failure);
    }

    @Override
    public void showNoPayMode() {
        showResMessage(R.string.insurance_pay_error_by_no_pay_mode);
    }

    @Override
    public void showPayResult(@NonNull PayResultEntity payResult) {
        PayStatusActivity.launch(this, payResult);
    }

    @Override
    public void showPayDialog() {
        // PaymentDismissListener sends the dismissal back to onPayDialogDismissed, which closes
        // this screen.
        AppDialogs.showAppIdWarningDialog(this, PaymentDismissListener.create(this));
    }

    @Override
    public void setAlipayChecked(boolean checked) {
        mIvAlipayStatus.setImageResource(checked ? R.drawable.massage_check : R.drawable.massage_check_empty);
    }

    @Override
    public void setWechatPayChecked(boolean checked) {
        mIvWechatpayStatus.setImageResource(checked ? R.drawable.massage_check : R.drawable.massage_check_empty);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PayStatusActivity was started with request code 20 and returns -1 only on success; any
        // other result keeps this screen open so payment can be retried.
        if (20 == requestCode && -1 == resultCode) {
            setResult(-1);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Result 0 is reported on every back press, so a caller never reads a back press as
        // success.
        setResult(0);
        finish();
    }

    /**
     * The base class holds the presenter under a wider type, so each handler casts it to reach the
     * payment methods.
     */
    @OnClick(R.id.bt_pay)
    public void onMBtPayClicked() {
        ((PaymentContract.PaymentPresenter) presenter).onPayClicked();
    }

    @OnClick(R.id.cl_ali_pay)
    public void onMClAliPayClicked() {
        ((PaymentContract.PaymentPresenter) presenter).selectAlipay();
    }

    @OnClick(R.id.cl_wechat_pay)
    public void onMClWechatPayClicked() {
        ((PaymentContract.PaymentPresenter) presenter).selectWechatPay();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_payment;
    }

    /**
     * Each call builds a new component and a new PaymentPresenterImpl, so the base class should
     * call getContract only once per activity instance.
     */
    protected PaymentContract.PaymentComponent hasPresenter() {
        return DaggerPaymentComponent.builder()
                .setModule(new PaymentContract.PaymentModule(this, new PaymentPresenterImpl()))
                .build();
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }
}
