/*
 * Adapts a TaskCallback into an RxJava consumer that forwards each emitted item, untyped, to the
 * callback's onSuccess.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Consumer;

import com.sybetor.electrombile.model.contract.ScheduledTaskContract;

final class ResultConsumer implements Consumer {
    private final ScheduledTaskContract.TaskCallback target;

    private ResultConsumer(ScheduledTaskContract.TaskCallback target) {
        this.target = target;
    }

    public static Consumer of(ScheduledTaskContract.TaskCallback target) {
        return new ResultConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        // No cast is made, so items of any type reach onSuccess unchanged.
        target.onSuccess(o);
    }
}
