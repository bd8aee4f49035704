package com.sybetor.electrombile.alipay;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.bean.PayResultInfo;
import com.sybetor.electrombile.api.bean.ProductIndentInfo;
import com.sybetor.electrombile.api.entity.PayResultEntity;
import com.sybetor.electrombile.callback.ResultListener;
import com.sybetor.electrombile.di.ApiDeviceFactory;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.model.bird.PayOrderRepository;
import com.sybetor.electrombile.model.contract.PaymentContract;
import com.sybetor.library.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Hands the order's signed string to Alipay; a payment the SDK reports as done is then confirmed
 * by the server for the order number, as the app's payment screen does.
 */
public class PayPresenterImpl implements PayContract.Presenter, ResultListener, PaymentContract.PayResultCallback {

    @Nullable
    private PayContract.View view;
    private final PaymentContract payModel = new PayOrderRepository(ApiDeviceFactory.provideAccount(new RetrofitApiModule()));
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Nullable
    private AlipayHelper payer;
    private String outTradeNo;

    public PayPresenterImpl(@NonNull PayContract.View view) {
        this.view = view;
    }

    @Override
    public void pay(@NonNull Activity activity, @Nullable ProductIndentInfo productIndentInfo) {
        if (view == null) {
            return;
        }
        if (productIndentInfo == null || StringUtils.isEmpty(productIndentInfo.signTrade, productIndentInfo.outTradeNo)) {
            view.showErrorDialog();
            return;
        }
        outTradeNo = productIndentInfo.outTradeNo;
        payer = AlipayHelper.create(activity);
        payer.execute(productIndentInfo.signTrade, this);
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (view != null) {
            if (isSuccess) {
                payModel.queryPayResult(outTradeNo, this);
            } else {
                view.onPayResult(new PayResultInfo(false, false));
            }
        }
    }

    @Override
    public void onPayResult(@NonNull PayResultEntity result) {
        if (view != null) {
            PayResultInfo info = new PayResultInfo();
            info.isLocalPaySuccess = result.isLocalPaySuccess;
            info.isPaySuccess = result.isPaySuccess;
            info.activatedStatus = result.activatedStatus;
            info.desc = result.desc;
            view.onPayResult(info);
        }
    }

    @Override
    public void onUnauthorized() {
        if (view != null) {
            view.showLogoutDialog();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void detach() {
        view = null;
        if (payer != null) {
            payer.cancel();
            payer = null;
        }
        disposables.clear();
    }
}
