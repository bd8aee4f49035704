/*
 * flatMap step of the location upload flow. Each JSON RequestBody becomes the Flowable from
 * LocationUploadRepository.uploadRequest, which emits the (success, message) pair for that single
 * upload.
 */
package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import org.reactivestreams.Publisher;

import io.reactivex.functions.Function;
import okhttp3.RequestBody;

final class UploadBodyFunction implements Function<RequestBody, Publisher<Pair<Boolean, String>>> {

    /**
     * Strong reference, so the running flow keeps the repository and its LocationApi reachable.
     */
    private final LocationUploadRepository repository;

    private UploadBodyFunction(LocationUploadRepository repository) {
        this.repository = repository;
    }

    public static Function<RequestBody, Publisher<Pair<Boolean, String>>> create(LocationUploadRepository repository) {
        return new UploadBodyFunction(repository);
    }

    @Override
    public Publisher<Pair<Boolean, String>> apply(RequestBody requestBody) throws Exception {
        return repository.uploadRequest(requestBody);
    }
}
