/*
 * Adapts a TaskCallback into an RxJava consumer for the error path, so a stream's failure is
 * handed to the callback's onFailure.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Consumer;

import com.sybetor.electrombile.model.contract.ScheduledTaskContract;

final class ErrorConsumer implements Consumer {
    private final ScheduledTaskContract.TaskCallback target;

    private ErrorConsumer(ScheduledTaskContract.TaskCallback target) {
        this.target = target;
    }

    public static Consumer of(ScheduledTaskContract.TaskCallback target) {
        return new ErrorConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast is unchecked, so any input that is not a Throwable throws ClassCastException
        // here.
        target.onFailure((Throwable) o);
    }
}
