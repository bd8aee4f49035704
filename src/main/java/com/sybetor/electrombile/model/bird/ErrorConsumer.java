/*
 * Error consumer for BirdTcpCommandSender commands: each Throwable is forwarded to
 * notifyCommandError, together with the weak view reference and command request id fixed at
 * creation.
 */
package com.sybetor.electrombile.model.bird;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class ErrorConsumer implements Consumer<Throwable> {


    private final WeakReference viewRef;
    private final String cmdRequestId;

    private ErrorConsumer(WeakReference viewRef, String cmdRequestId) {
        this.viewRef = viewRef;
        this.cmdRequestId = cmdRequestId;
    }

    public static Consumer<Throwable> create(WeakReference viewRef, String cmdRequestId) {
        return new ErrorConsumer(viewRef, cmdRequestId);
    }


    @Override
    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        BirdTcpCommandSender.notifyCommandError(viewRef, cmdRequestId, throwable);
    }


}
