/*
 * Shared, stateless stop condition for the polling in queryPayResult. takeUntil ends the poll
 * after the first response for which PayOrderRepository.isRequestSuccess is true, that is, a
 * non-null result whose statusCode is 1.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.PayResultEntity;

import io.reactivex.functions.Predicate;

final class StatusOkPredicate implements Predicate<HttpResultModel<PayResultEntity>> {

    private static final StatusOkPredicate instance = new StatusOkPredicate();

    private StatusOkPredicate() {
    }

    public static Predicate<HttpResultModel<PayResultEntity>> getInstance() {
        return instance;
    }


    @Override
    public boolean test(HttpResultModel<PayResultEntity> payResultEntityHttpResultModel) throws Exception {
        return PayOrderRepository.isRequestSuccess(payResultEntityHttpResultModel);
    }
}
