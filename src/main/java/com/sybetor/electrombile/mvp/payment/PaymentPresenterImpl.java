/*
 * Runs the payment flow: choose a method, create an order, hand it to a payment SDK helper, then
 * ask the server for the final status. onPayClicked checks the ids and the method, then asks
 * indentModel to create the order; onIndentCreated passes its orderInfo to the payer; onResult
 * asks for the result by outTradeNo; onPayResult hands it to the view. payType and payer are
 * shared across these callbacks, and each callback does nothing once view is null. A new payer is
 * created only when the method changes, otherwise the existing one is reused.
 */
package com.sybetor.electrombile.mvp.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.alipay.AlipayHelper;
import com.sybetor.electrombile.api.entity.PayResultEntity;
import com.sybetor.electrombile.api.entity.ProductIndentEntity;
import com.sybetor.electrombile.callback.ResultListener;
import com.sybetor.electrombile.callback.TaskController;
import com.sybetor.electrombile.enums.Platform;
import com.sybetor.electrombile.model.contract.PaymentContract.PayResultCallback;
import com.sybetor.electrombile.model.contract.PaymentContract.ProductIndentCallback;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.wxapi.WxPayHelper;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

/**
 * Describe：支付页面P层
 */
class PaymentPresenterImpl extends BasePresenter<PaymentContract.PaymentView> implements
        ResultListener, ProductIndentCallback, PayResultCallback, PaymentContract.PaymentPresenter {

    /**
     * Creates orders and queries their outcome, reporting back through this presenter's callback
     * interfaces.
     */
    @Inject
    com.sybetor.electrombile.model.contract.PaymentContract indentModel;
    /**
     * Supplies the serial number that an order needs.
     */
    @Inject
    UserVehicleContract paramsModel;

    private String productId;
    /**
     * Filled in from each created order, and read when the SDK reports success, to look up the
     * server result.
     */
    private String outTradeNo;
    /**
     * Starts at -1, so no method is selected yet; 0 is Alipay and 1 is WeChat, which is also the
     * code passed to showPayError.
     */
    private int payType = -1;

    /**
     * Only one helper is kept; switching methods replaces it with a helper of the other class.
     */
    private TaskController payer;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (view != null) {
            productId = intent.getStringExtra("EXTRA_KEY_PRODUCT_ID");
            // A missing extra gives 0, and showPrice is skipped for any price of 0 or below.
            double price = intent.getDoubleExtra("EXTRA_KEY_PRICE", 0D);
            if (price > 0) {
                view.showPrice(price);
            }
            //默认使用支付宝支付
            selectAlipay();
        }
    }

    @Override
    public void onPayResult(@NonNull PayResultEntity payResult) {
        if (view != null) {
            view.hideProgress();
            view.showPayResult(payResult);
        }
    }

    /**
     * Called by the payer with the SDK outcome; success only means the SDK finished, so the server
     * is asked for the order's real status.
     */
    @Override
    public void onResult(boolean isSuccess) {
        if (view != null) {
            view.showProgress();
            if (isSuccess) {
                indentModel.queryPayResult(outTradeNo, this);
            } else {
                view.hideProgress();
                // SDK failure skips the server query and shows a failed result straight away.
                view.showPayResult(new PayResultEntity(false, false));
            }
        }
    }

    @Override
    public void onIndentCreated(boolean hasData, ProductIndentEntity productIndent, @NonNull String message) {
        if (view != null) {
            view.hideProgress();
            if (hasData) {
                // An order with empty orderInfo cannot be paid, so the dialog is shown and closing
                // it leaves the screen.
                if (StringUtils.isEmpty(productIndent.orderInfo)) {
                    view.showPayDialog();
                } else {
                    outTradeNo = productIndent.outTradeNo;//订单号
                    // payType may have changed since the click, so the helper is chosen again
                    // here.
                    if (payType == 0) {
                        //支付宝
                        if (payer == null || !(payer instanceof AlipayHelper)) {
                            payer = AlipayHelper.create((Activity) view);
                        }
                    } else if (payType == 1) {
                        //微信
                        if (payer == null || !(payer instanceof WxPayHelper)) {
                            payer = WxPayHelper.create((Activity) view);
                        }
                    }
                    // If payType is neither 0 nor 1 and no earlier helper exists, payer stays null
                    // and nothing is executed.
                    if (payer != null) {
                        payer.execute(productIndent.orderInfo, this);
                    }
                }
            } else {
                view.showMessage(message);
            }
        }
    }

    /**
     * Cancels any payment in progress and drops the helper, so it does not outlive the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payer != null) {
            payer.cancel();
        }
        payer = null;
    }

    @Override
    public void onPayClicked() {
        if (view != null) {
            String serialNumber = paramsModel.getSerialNumber();
            // Without both the product id and the serial number from paramsModel, no order is
            // requested.
            if (StringUtils.isNonNull(productId, serialNumber)) {
                if (payType == 0 || payType == 1) {
                    if (payType == 0) {
                        //支付宝
                        if (payer == null || !(payer instanceof AlipayHelper)) {
                            payer = AlipayHelper.create((Activity) view);
                        }
                    } else {
                        //微信
                        if (payer == null || !(payer instanceof WxPayHelper)) {
                            payer = WxPayHelper.create((Activity) view);
                        }
                    }
                    // The helper checks whether this payment method can run in the current
                    // activity; if not, showPayError reports it for payType.
                    if (payer.checkPermission((Activity) view)) {
                        view.showProgress();
                        // The progress indicator shown here is hidden in onIndentCreated.
                        indentModel.createPayment(productId, payType, Platform.Android, serialNumber, this);
                    } else {
                        view.showPayError(payType);
                    }
                } else {
                    view.showNoPayMode();
                }
            } else {
                view.showCreateIndentFailure();
            }
        }
    }

    @Override
    public void selectWechatPay() {
        // Picking the current method again changes nothing, and both icons update together so only
        // one looks checked.
        if (view != null && payType != 1) {
            payType = 1;
            view.setAlipayChecked(false);
            view.setWechatPayChecked(true);
        }
    }

    @Override
    public void selectAlipay() {
        if (view != null && payType != 0) {
            payType = 0;
            view.setAlipayChecked(true);
            view.setWechatPayChecked(false);
        }
    }
}
