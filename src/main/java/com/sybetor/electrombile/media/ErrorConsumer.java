/*
 * Shared Consumer that prints the stack trace of any error it is given; PushRegistrar uses it as
 * its error handler.
 */
package com.sybetor.electrombile.media;

import io.reactivex.functions.Consumer;

/**
 * desc : 错误回调
 */
final class ErrorConsumer implements Consumer<Throwable> {
    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    public static Consumer<Throwable> getInstance() {
        return INSTANCE;
    }


    private ErrorConsumer() {
    }


}
