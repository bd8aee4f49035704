package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.BirdTokenEntity;

import a.a.d.c_2;
import okhttp3.ac;

/**
 * Binds an owner and a token. The two values it receives are cast and passed to
 * owner.postTcpCommand.
 */
final class TokenResponseCombiner implements c_2 {

    private final String token;
    private final BirdTcpCommandSender owner;

    private TokenResponseCombiner(BirdTcpCommandSender owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    public static c_2 create(BirdTcpCommandSender owner, String token) {
        return new TokenResponseCombiner(owner, token);
    }

    /**
     * The first argument must be an ac and the second a BirdTokenEntity, or the casts throw
     * ClassCastException.
     */
    @Override
    public Object apply(Object acRequest, Object birdTokenEntity) {
        return owner.postTcpCommand(token, (ac) acRequest, (BirdTokenEntity) birdTokenEntity);
    }
}
