/*
 * Stateless singleton RxJava Function that maps each TaskCallback item to the value its call
 * method returns, turning a stream of callbacks into a stream of their results.
 */
package com.sybetor.electrombile.model.impl;

import com.sybetor.electrombile.model.contract.ScheduledTaskContract;

import io.reactivex.functions.Function;

/**
 * Description :从TaskCallback中获取值 {@link ScheduledTaskContract.TaskCallback#call()}
 *
 */

final class ValueExtractor implements Function {
    private static final ValueExtractor INSTANCE = new ValueExtractor();

    private ValueExtractor() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // An input that is not a TaskCallback fails the cast, and RxJava routes that exception to
        // the stream's error path.
        return ((ScheduledTaskContract.TaskCallback) o).call();
    }
}
