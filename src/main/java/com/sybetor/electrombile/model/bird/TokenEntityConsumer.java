package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.TokenEntity;
import com.sybetor.electrombile.model.contract.ImageUploadContract;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

/**
 * Success consumer for the login token. It holds the callback only weakly and hands the entity to
 * LoginModelImpl.notifyTokenReceived.
 */
final class TokenEntityConsumer implements Consumer<TokenEntity> {

    private final WeakReference<ImageUploadContract.ImageDeleteCallback> reference;

    private TokenEntityConsumer(WeakReference<ImageUploadContract.ImageDeleteCallback> reference) {
        this.reference = reference;
    }

    public static Consumer<TokenEntity> create(WeakReference<ImageUploadContract.ImageDeleteCallback> reference) {
        return new TokenEntityConsumer(reference);
    }

    @Override
    public void accept(TokenEntity tokenEntity) throws Exception {
        LoginModelImpl.notifyLogin(reference, tokenEntity);
    }
}
