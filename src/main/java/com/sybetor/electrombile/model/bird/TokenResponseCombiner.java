/*
 * BiFunction that combines a request body with a token entity by calling the owning sender's
 * postTcpCommand, together with the token string fixed at creation; whatever postTcpCommand
 * returns becomes the combined item.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.BirdTokenEntity;

import io.reactivex.functions.BiFunction;
import okhttp3.RequestBody;

final class TokenResponseCombiner implements BiFunction {

    /**
     * Fixed per instance and passed as the first argument to postTcpCommand on every call.
     */
    private final String token;
    private final BirdTcpCommandSender owner;

    private TokenResponseCombiner(BirdTcpCommandSender owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    public static BiFunction create(BirdTcpCommandSender owner, String token) {
        return new TokenResponseCombiner(owner, token);
    }

    /**
     * The first argument must be an RequestBody and the second a BirdTokenEntity, or the casts throw
     * ClassCastException.
     */
    @Override
    public Object apply(Object acRequest, Object birdTokenEntity) throws Exception {
        return owner.postTcpCommand(token, (RequestBody) acRequest, (BirdTokenEntity) birdTokenEntity);
    }
}
