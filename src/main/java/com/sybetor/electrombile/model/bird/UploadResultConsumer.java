/*
 * Single stateless success handler for startLocationUpload. Each (success, message) pair,
 * including the failure pair substituted by onErrorResumeNext, is only logged through
 * LocationUploadRepository.logUploadResult.
 */
package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import io.reactivex.functions.Consumer;

final class UploadResultConsumer implements Consumer<Pair<Boolean, String>> {

    private static final UploadResultConsumer instance = new UploadResultConsumer();

    private UploadResultConsumer() {
    }

    public static Consumer<Pair<Boolean, String>> getInstance() {
        return instance;
    }


    @Override
    public void accept(Pair<Boolean, String> booleanStringPair) throws Exception {
        LocationUploadRepository.logUploadResult(booleanStringPair);
    }

}
