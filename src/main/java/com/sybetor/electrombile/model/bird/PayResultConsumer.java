/*
 * RxJava success handler for queryPayResult. It holds the PayResultCallback weakly and passes each
 * unwrapped PayResultEntity to PayOrderRepository.notifyPayResult, which marks it paid and reports
 * it if the callback is still reachable.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.PayResultEntity;
import com.sybetor.electrombile.model.contract.PaymentContract;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

final class PayResultConsumer implements Consumer<PayResultEntity> {

    /**
     * Same reference the error handler in queryPayResult reads.
     */
    private final WeakReference<PaymentContract.PayResultCallback> reference;

    private PayResultConsumer(WeakReference<PaymentContract.PayResultCallback> reference) {
        this.reference = reference;
    }

    public static Consumer<PayResultEntity> create(WeakReference<PaymentContract.PayResultCallback> reference) {
        return new PayResultConsumer(reference);
    }

    @Override
    public void accept(PayResultEntity payResultEntity) throws Exception {
        PayOrderRepository.notifyPayResult(reference, payResultEntity);
    }

}
