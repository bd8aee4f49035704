/*
 * Retry policy for Flowable.retryWhen: each upstream error is answered by a timer, which makes
 * retryWhen resubscribe after the delay, or by re-emitting the error, which ends the stream.
 */
package com.sybetor.electrombile.map;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Counts errors over the instance's whole life and is never reset, so one instance allows
     * maxRetries retries in total.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> attempts) throws Exception {
        return attempts.flatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Throwable throwable) throws Exception {
                // With (3, 500), errors one to three each wait 500 ms and retry; the fourth fails
                // the stream.
                if (++retryCount <= maxRetries) {
                    return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Flowable.error(throwable);
            }
        });
    }
}
