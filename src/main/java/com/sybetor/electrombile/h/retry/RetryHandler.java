/*
 * Adapter used inside RetryWithDelay.apply that maps each upstream error to the retry decision:
 * apply forwards the Throwable to the delegate's retryOrFail, whose returned source either fires
 * after a delay or ends with that same error.
 */
package com.sybetor.electrombile.h.retry;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class RetryHandler implements Function<Throwable, ObservableSource<?>> {
    private final RetryWithDelay delegate;

    private RetryHandler(RetryWithDelay delegate) {
        this.delegate = delegate;
    }

    public static Function<Throwable, ObservableSource<?>> create(RetryWithDelay delegate) {
        return new RetryHandler(delegate);
    }


    @Override
    public ObservableSource<?> apply(Throwable throwable) throws Exception {
        return this.delegate.retryOrFail(throwable);
    }
}
