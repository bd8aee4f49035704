/*
 * BiFunction that casts its pair to a command result and a token entity and delegates to the
 * owning sender's requestCommandResult, whose return value becomes the combined item.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.BirdTcpCmdResultEntity;
import com.sybetor.electrombile.api.entity.BirdTokenEntity;

import io.reactivex.functions.BiFunction;

final class TcpTokenCombiner implements BiFunction {

    /**
     * Strong reference, so the sender stays reachable for as long as this combiner is held.
     */
    private final BirdTcpCommandSender owner;

    private TcpTokenCombiner(BirdTcpCommandSender owner) {
        this.owner = owner;
    }

    public static BiFunction create(BirdTcpCommandSender owner) {
        return new TcpTokenCombiner(owner);
    }

    @Override
    public Object apply(Object birdTcpCmdResultEntity, Object birdTokenEntity) throws Exception {
        return owner.requestCommandResult((BirdTcpCmdResultEntity) birdTcpCmdResultEntity, (BirdTokenEntity) birdTokenEntity);
    }
}
