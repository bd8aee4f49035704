/*
 * Wraps a plain Runnable as an RxJava Action; each call to run invokes the wrapped Runnable once,
 * on the calling thread.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Action;

final class RunnableAction implements Action {
    private final Runnable runnable;

    private RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    public static Action of(Runnable runnable) {
        return new RunnableAction(runnable);
    }

    @Override
    public void run() throws Exception {
        runnable.run();
    }
}
