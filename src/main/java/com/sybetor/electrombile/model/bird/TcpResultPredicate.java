/*
 * Shared stateless Predicate that casts each item to BirdTcpCmdResultEntity and lets
 * BirdTcpCommandSender.isResultPresent decide whether it passes; an item of another type throws
 * ClassCastException.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.BirdTcpCmdResultEntity;

import io.reactivex.functions.Predicate;

final class TcpResultPredicate implements Predicate {

    private static final TcpResultPredicate INSTANCE = new TcpResultPredicate();

    private TcpResultPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object birdTcpCmdResultEntity) {
        return BirdTcpCommandSender.isResultPresent((BirdTcpCmdResultEntity) birdTcpCmdResultEntity);
    }
}
