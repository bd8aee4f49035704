/*
 * Rx source that, on each subscription including retries, asks the PushRegistrar to register and
 * emit the token through the given emitter.
 */
package com.sybetor.electrombile.media;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * desc : 注册发布者
 */
final class RegisterSubscriber implements ObservableOnSubscribe<String> {
    private final PushRegistrar registrar;
    private final Context context;

    private RegisterSubscriber(PushRegistrar registrar, Context context) {
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        this.registrar.registerToken(context, emitter);
    }

    public static ObservableOnSubscribe<String> create(PushRegistrar registrar, Context context) {
        return new RegisterSubscriber(registrar, context);
    }
}
