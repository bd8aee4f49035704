/*
 * Shared, stateless RxJava error consumer that prints the received Throwable's stack trace;
 * getInstance always returns the same instance.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Consumer;

/**
 * Description : 异常堆栈信息打印
 *
 */

final class StackTracePrinter implements Consumer {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    private StackTracePrinter() {

    }

    /**
     * The cast is unchecked, so an input that is not a Throwable throws ClassCastException.
     */
    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }
}
