/*
 * Wraps a Runnable as an RxJava Function from Long to Object, so it can serve as a map step over a
 * stream that emits Long values.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Function;

final class RunnableFunction implements Function<Long, Object> {
    private final Runnable runnable;

    private RunnableFunction(Runnable runnable) {
        this.runnable = runnable;
    }

    public static Function<Long, Object> of(Runnable runnable) {
        return new RunnableFunction(runnable);
    }

    @Override
    public Object apply(Long aLong) throws Exception {
        // The incoming Long goes with the Runnable to RunnableScheduler.runAndReturn, and whatever
        // that returns becomes the mapped item.
        return RunnableScheduler.runAndReturn(runnable, aLong);
    }
}
