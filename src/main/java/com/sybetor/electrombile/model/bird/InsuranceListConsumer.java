/*
 * RxJava success handler for the product-group request in InsuranceRepository.loadProductGroups.
 * It forwards each unwrapped ListDataEntity to InsuranceRepository.notifyInsuranceList together
 * with a weak reference to the ProductGroupCallback.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.model.contract.ProductContract;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

final class InsuranceListConsumer implements Consumer<ListDataEntity> {

    /**
     * This is the same reference the error handler in loadProductGroups reads, so both paths see
     * the same callback and both skip delivery once it is collected.
     */
    private final WeakReference<ProductContract.ProductGroupCallback> reference;

    private InsuranceListConsumer(WeakReference<ProductContract.ProductGroupCallback> reference) {
        this.reference = reference;
    }

    public static Consumer<ListDataEntity> create(WeakReference<ProductContract.ProductGroupCallback> reference) {
        return new InsuranceListConsumer(reference);
    }

    @Override
    public void accept(ListDataEntity productGroupEntityListDataEntity) throws Exception {
        InsuranceRepository.notifyInsuranceList(reference, productGroupEntityListDataEntity);
    }

}
