/*
 * Shared RxJava error handler that prints the stack trace of each throwable it receives; it holds
 * no state, so one instance serves every subscriber.
 */
package com.sybetor.electrombile.mvp.insurancepolicy;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer {

    private static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
