/*
 * Consumer that casts each item to BirdTokenEntity and passes it, with the token string fixed at
 * creation, to the static BirdTcpCommandSender.saveToken; exceptions from that call propagate out
 * of accept.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.BirdTokenEntity;

import io.reactivex.functions.Consumer;

final class TokenSaveConsumer implements Consumer {

    private final String token;

    private TokenSaveConsumer(String token) {
        this.token = token;
    }

    public static Consumer createTokenSaver(String token) {
        return new TokenSaveConsumer(token);
    }

    @Override
    public void accept(Object birdTokenEntity) throws Exception {
        BirdTcpCommandSender.saveToken(token, (BirdTokenEntity) birdTokenEntity);
    }
}
