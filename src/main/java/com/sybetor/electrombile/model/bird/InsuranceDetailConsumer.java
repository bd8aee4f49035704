/*
 * RxJava success handler for the product-detail request in InsuranceRepository.loadProducts. It
 * forwards each unwrapped ListDataEntity to InsuranceRepository.notifyInsuranceDetail together
 * with a weak reference to the ProductListCallback.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.model.contract.ProductContract;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

final class InsuranceDetailConsumer implements Consumer<ListDataEntity> {

    /**
     * This is the same reference the error handler in loadProducts reads, so both paths see the
     * same callback and both skip delivery once it is collected.
     */
    private final WeakReference<ProductContract.ProductListCallback> reference;

    private InsuranceDetailConsumer(WeakReference<ProductContract.ProductListCallback> reference) {
        this.reference = reference;
    }

    public static Consumer<ListDataEntity> create(WeakReference<ProductContract.ProductListCallback> reference) {
        return new InsuranceDetailConsumer(reference);
    }

    @Override
    public void accept(ListDataEntity productEntityListDataEntity) throws Exception {
        InsuranceRepository.notifyInsuranceDetail(reference, productEntityListDataEntity);
    }

}
