/*
 * RxJava success handler for order creation. It keeps only a weak reference to the caller's
 * ProductIndentCallback and forwards each created order to PayOrderRepository.notifyIndentCreated,
 * which does nothing once the callback has been collected.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.ProductIndentEntity;
import com.sybetor.electrombile.model.contract.PaymentContract;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

final class IndentResultConsumer implements Consumer<ProductIndentEntity> {

    /**
     * Held weakly so that a pending subscription that retains this consumer does not keep the
     * callback reachable.
     */
    private final WeakReference<PaymentContract.ProductIndentCallback> reference;

    private IndentResultConsumer(WeakReference<PaymentContract.ProductIndentCallback> reference) {
        this.reference = reference;
    }

    public static Consumer<ProductIndentEntity> create(WeakReference<PaymentContract.ProductIndentCallback> reference) {
        return new IndentResultConsumer(reference);
    }

    @Override
    public void accept(ProductIndentEntity productIndentEntity) throws Exception {
        PayOrderRepository.notifyIndentCreated(reference, productIndentEntity);
    }
}
