/*
 * Adapts an RxJava result stream to BirdTcpCommandSender: each BirdTcpCmdResultEntity received is
 * passed to notifyDeleteResult, together with the weak view reference and command request id fixed
 * at creation. Instances come only from create.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.BirdTcpCmdResultEntity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class BirdTcpResultConsumer implements Consumer<BirdTcpCmdResultEntity> {


    private final WeakReference viewRef;
    private final String cmdRequestId;

    private BirdTcpResultConsumer(WeakReference viewRef, String cmdRequestId) {
        this.viewRef = viewRef;
        this.cmdRequestId = cmdRequestId;
    }


    public static Consumer<BirdTcpCmdResultEntity> create(WeakReference viewRef, String cmdRequestId) {
        return new BirdTcpResultConsumer(viewRef, cmdRequestId);
    }


    @Override
    public void accept(@io.reactivex.annotations.NonNull BirdTcpCmdResultEntity birdTcpCmdResultEntity) throws Exception {
        BirdTcpCommandSender.notifyDeleteResult(viewRef, cmdRequestId, birdTcpCmdResultEntity);
    }


}
