/*
 * Maps each timer tick in PayOrderRepository.queryPayResult to a fresh pay-status request for one
 * fixed order by calling back into the repository's pollPayResult.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.PayResultEntity;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class PollPayFunction implements Function<Long, ObservableSource<HttpResultModel<PayResultEntity>>> {

    /**
     * Held strongly for as long as the polling stream runs, because every tick calls back into it.
     */
    private final PayOrderRepository repository;
    /**
     * Fixed at creation, so every tick of one query polls the same order.
     */
    private final String orderNo;

    private PollPayFunction(PayOrderRepository repository, String orderNo) {
        this.repository = repository;
        this.orderNo = orderNo;
    }

    public static Function<Long, ObservableSource<HttpResultModel<PayResultEntity>>> create(PayOrderRepository repository, String orderNo) {
        return new PollPayFunction(repository, orderNo);
    }

    @Override
    public ObservableSource<HttpResultModel<PayResultEntity>> apply(Long aLong) throws Exception {
        return repository.pollPayResult(orderNo, aLong);
    }
}
