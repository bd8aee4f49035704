package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import com.sybetor.electrombile.model.contract.FeedbackContract.FeedbackSubmitCallback;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * Passes the (success, message) pair from StatusFunction to notifyFeedbackResult, which drops it
 * if the callback has been collected.
 */
final class FeedbackResultConsumer implements Consumer<Pair<Boolean, String>> {


    private final WeakReference<FeedbackSubmitCallback> viewRef;

    private FeedbackResultConsumer(WeakReference<FeedbackSubmitCallback> viewRef) {
        this.viewRef = viewRef;
    }


    public static Consumer<Pair<Boolean, String>> create(WeakReference<FeedbackSubmitCallback> viewRef) {
        return new FeedbackResultConsumer(viewRef);
    }


    @Override
    public void accept(@io.reactivex.annotations.NonNull Pair<Boolean, String> pair) throws Exception {
        FeedbackModelImpl.notifyFeedbackResult(viewRef, pair);
    }


}
