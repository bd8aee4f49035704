/*
 * Preset RetryWithDelay allowing 3 retries spaced 500 ms apart; create returns a new instance on
 * each call, and each instance keeps its own retry count.
 */
package com.sybetor.electrombile.h.retry;

public final class DefaultRetryPolicy extends RetryWithDelay {

    private DefaultRetryPolicy() {
        super(3, 500);
    }

    public static DefaultRetryPolicy create() {
        return new DefaultRetryPolicy();
    }
}
