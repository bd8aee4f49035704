/*
 * Creates payment orders and polls their payment status through PayApi, reporting to
 * PaymentContract callbacks. createPayment has the same shape as the other repositories here:
 * unwrap, retry, ioToMain, then deliver through IndentResultConsumer or a BodyErrorConsumer.
 * queryPayResult drives PollPayFunction from a timer, stops at the first response
 * StatusOkPredicate accepts, and delivers the last response through PayResultConsumer. Callbacks
 * are held through weak references, and each delivery checks the reference first. Every
 * subscription's Disposable goes to the callback's addDisposable.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.entity.PayResultEntity;
import com.sybetor.electrombile.api.entity.ProductIndentEntity;
import com.sybetor.electrombile.api.service.PayApi;
import com.sybetor.electrombile.enums.Platform;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.PaymentContract;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Singleton
public class PayOrderRepository extends BaseRepository implements PaymentContract {

    @Inject
    PayApi payApi;

    public PayOrderRepository(PayApi payApi) {
        this.payApi = payApi;
    }

    @Override
    public void createPayment(@NonNull String productId, int buyNum, @NonNull Platform platform, @NonNull String deviceId, @NonNull ProductIndentCallback callback) {
        final WeakReference<ProductIndentCallback> reference = new WeakReference<>(callback);
        // platform.getCode() supplies the platform value sent to createIndent. getToken() is
        // evaluated now, on the caller's thread, before the chain is subscribed.
        callback.addDisposable(payApi.createIndent(getToken(), productId, buyNum, platform.getCode(), deviceId)
                .map(DataTransformers.extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<ProductIndentEntity>ioToMain())
                .subscribe(
                        IndentResultConsumer.create(reference),
                        new BodyErrorConsumer("抱歉，创建订单失败！", (LoginExpiredCallback) reference.get()) {
                            @Override
                            public void onError(String msg) {
                                if (reference.get() != null) {
                                    reference.get().onIndentCreated(false, null, msg);
                                }
                            }
                        }));
    }

    /**
     * 每隔100毫秒查询一次，最多30次，直到查询成功
     */
    @Override
    public void queryPayResult(@NonNull String orderId, @NonNull PayResultCallback callback) {
        final WeakReference<PayResultCallback> reference = new WeakReference<>(callback);
        // Trace: take(30) allows ticks 0 to 29, roughly 100 ms to 3000 ms after subscription, and
        // each tick starts its own status request through PollPayFunction. takeUntil passes every
        // response and completes right after the first one with statusCode 1. lastElement then
        // emits that response, or else the last one received, and extractData unwraps it. Because
        // flatMap merges, responses can arrive out of tick order. If no response arrives at all,
        // lastElement completes empty and neither consumer is called.
        callback.addDisposable(Observable.interval(100, TimeUnit.MILLISECONDS)
                .take(30)
                .flatMap(PollPayFunction.create(this, orderId))
                .takeUntil(StatusOkPredicate.getInstance())
                .lastElement()
                .map(DataTransformers.<PayResultEntity>extractData())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        PayResultConsumer.create(reference),
                        new BodyErrorConsumer("抱歉，查询订单失败！", (LoginExpiredCallback) reference.get()) {
                            @Override
                            public void onError(String msg) {
                                if (reference.get() != null) {
                                    // Failure is reported through the same onPayResult as success,
                                    // as a new PayResultEntity built from false and the error
                                    // text.
                                    reference.get().onPayResult(new PayResultEntity(false, msg));
                                }
                            }
                        }));
    }

    @NonNull
    private Observable<HttpResultModel<PayResultEntity>> requestPayResult(@NonNull String orderId) {
        return payApi.getPayStatus(getToken(), orderId)
                .retryWhen(DefaultRetryPolicy.create());
    }

    /**
     * aLong is the tick index and is not used. The order id alone decides the request.
     */
    ObservableSource<HttpResultModel<PayResultEntity>> pollPayResult(@NonNull String orderId, Long aLong) throws Exception {
        return requestPayResult(orderId);
    }

    /**
     * statusCode 1 is the only value counted as success. A null model counts as not successful.
     */
    static boolean isRequestSuccess(HttpResultModel<PayResultEntity> payResultEntityHttpResultModel) throws Exception {
        return payResultEntityHttpResultModel != null && payResultEntityHttpResultModel.statusCode == 1;
    }

    /**
     * Sets isPaySuccess to true on the received entity, changing that object, before passing it to
     * onPayResult. The entity is dropped if the callback is gone.
     */
    static void notifyPayResult(WeakReference<PayResultCallback> reference, PayResultEntity payResultEntity) throws Exception {
        if (reference.get() != null) {
            payResultEntity.isPaySuccess = true;
            reference.get().onPayResult(payResultEntity);
        }
    }

    /**
     * Reports true with the created order and a fixed success message, and only while the callback
     * is still reachable.
     */
    static void notifyIndentCreated(WeakReference<ProductIndentCallback> reference, ProductIndentEntity productIndentEntity) throws Exception {
        if (reference.get() != null) {
            reference.get().onIndentCreated(true, productIndentEntity, "恭喜，创建订单成功！");
        }
    }
}
