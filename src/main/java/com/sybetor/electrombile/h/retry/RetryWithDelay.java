/*
 * Handler shaped for RxJava's retryWhen: each error on the attempts stream is flatMapped through
 * RetryHandler into retryOrFail, which returns a delayMillis timer that triggers a new attempt
 * until maxRetries is used up, and after that returns the original error. The retry count lives in
 * the instance and is never reset, so one instance limits retries over its whole lifetime.
 */
package com.sybetor.electrombile.h.retry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Shared by every subscription that uses this instance, and it is not reset after a successful
     * attempt.
     */
    private int retryCount = 0;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        super();
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts.flatMap(RetryHandler.create(this));
    }

    ObservableSource<?> retryOrFail(Throwable throwable) throws Exception {
        // This is a pre-increment, so with maxRetries 3 errors one to three each get a timer, and
        // the fourth error is passed on.
        if (++retryCount <= maxRetries) {
            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
        } else {
            return Observable.error(throwable);
        }
    }
}
