/*
 * flatMap step of the feedback submit stream: each multipart body becomes the request from
 * FeedbackModelImpl.requestFeedback, which attaches the token read at that moment.
 */
package com.sybetor.electrombile.model.bird;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.RequestBody;

final class FeedbackBodyMapper implements Function<RequestBody, ObservableSource> {


    private final FeedbackModelImpl feedbackModel;

    private FeedbackBodyMapper(FeedbackModelImpl feedbackModel) {
        this.feedbackModel = feedbackModel;
    }

    public static Function create(FeedbackModelImpl feedbackModel) {
        return new FeedbackBodyMapper(feedbackModel);
    }

    @Override
    public ObservableSource apply(@io.reactivex.annotations.NonNull RequestBody requestBody) throws Exception {
        return feedbackModel.requestFeedback(requestBody);
    }
}
