/*
 * Shared Consumer that passes each registered push token to PushRegistrar.onTokenRegistered for
 * logging.
 */
package com.sybetor.electrombile.media;

import io.reactivex.functions.Consumer;

/**
 * desc : 成功回调
 */
final class SuccessConsumer implements Consumer<String> {
    private static final SuccessConsumer INSTANCE = new SuccessConsumer();

    @Override
    public void accept(String token) throws Exception {
        PushRegistrar.onTokenRegistered(token);
    }

    public static Consumer<String> getInstance() {
        return INSTANCE;
    }

    private SuccessConsumer() {
    }


}
