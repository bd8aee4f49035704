/*
 * Single stateless error handler for startLocationUpload. It passes any terminal error to
 * LocationUploadRepository.logUploadError, which logs it and prints the stack trace.
 */
package com.sybetor.electrombile.model.bird;

import io.reactivex.functions.Consumer;

final class UploadErrorConsumer implements Consumer<Throwable> {

    private static final UploadErrorConsumer instance = new UploadErrorConsumer();

    private UploadErrorConsumer() {
    }

    public static Consumer<Throwable> getInstance() {
        return instance;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        LocationUploadRepository.logUploadError(throwable);
    }

}
