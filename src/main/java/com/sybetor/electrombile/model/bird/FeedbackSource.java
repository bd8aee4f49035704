package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.bean.FeedbackInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.RequestBody;

/**
 * Building the body waits until subscription, so the image files are read only when the request
 * starts.
 */
final class FeedbackSource implements ObservableOnSubscribe<RequestBody> {

    private final FeedbackModelImpl feedbackModel;
    private final FeedbackInfo feedbackBean;

    private FeedbackSource(FeedbackModelImpl feedbackModel, FeedbackInfo feedbackBean) {
        this.feedbackModel = feedbackModel;
        this.feedbackBean = feedbackBean;
    }


    public static ObservableOnSubscribe<RequestBody> create(FeedbackModelImpl feedbackModel, FeedbackInfo feedbackBean) {
        return new FeedbackSource(feedbackModel, feedbackBean);
    }


    @Override
    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<RequestBody> e) throws Exception {
        feedbackModel.emitFeedbackBody(feedbackBean, e);
    }
}
