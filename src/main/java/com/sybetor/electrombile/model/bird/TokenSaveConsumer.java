package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.BirdTokenEntity;

import a.a.d.f;

/**
 * Keeps the token so each received BirdTokenEntity is passed, together with it, to
 * BirdTcpCommandSender.saveToken.
 */
final class TokenSaveConsumer implements f {

    private final String token;

    private TokenSaveConsumer(String token) {
        this.token = token;
    }

    public static f createTokenSaver(String token) {
        return new TokenSaveConsumer(token);
    }

    @Override
    public void accept(Object birdTokenEntity) {
        BirdTcpCommandSender.saveToken(token, (BirdTokenEntity) birdTokenEntity);
    }
}
