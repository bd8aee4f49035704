/*
 * RxJava Consumer that casts each item to BirdTcpCmdResultEntity and hands it, with the token and
 * weak cache reference fixed at creation, to BirdTcpCommandSender.notifyCommandResult; whatever
 * that call throws leaves accept unchanged.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.BirdTcpCmdResultEntity;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

final class TcpResultConsumer implements Consumer {

    private final String token;
    /**
     * Passed through as it is; this class never dereferences it.
     */
    private final WeakReference cacheRef;

    private TcpResultConsumer(WeakReference cacheRef, String token) {
        this.cacheRef = cacheRef;
        this.token = token;
    }

    public static Consumer create(WeakReference cacheRef, String token) {
        return new TcpResultConsumer(cacheRef, token);
    }

    @Override
    public void accept(Object birdTcpCmdResultEntity) {
        try {
            BirdTcpCommandSender.notifyCommandResult(cacheRef, token, (BirdTcpCmdResultEntity) birdTcpCmdResultEntity);
        } catch (Throwable throwable) {
            // rethrow throws before it can return, so this outer throw is never reached and only
            // marks the branch as ending.
            throw rethrow(throwable);
        }
    }

    // rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
