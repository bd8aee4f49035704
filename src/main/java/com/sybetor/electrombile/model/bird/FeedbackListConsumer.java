/*
 * Success consumer for feedback history: each ListDataEntity page goes with the weak callback
 * reference to FeedbackModelImpl.notifyFeedbackList, which reads the list and page total and skips
 * a collected callback.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.model.contract.FeedbackContract.FeedbackHistoryCallback;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class FeedbackListConsumer implements Consumer<ListDataEntity> {


    private final WeakReference<FeedbackHistoryCallback> viewRef;

    private FeedbackListConsumer(WeakReference<FeedbackHistoryCallback> viewRef) {
        this.viewRef = viewRef;
    }


    public static Consumer<ListDataEntity> create(WeakReference<FeedbackHistoryCallback> viewRef) {
        return new FeedbackListConsumer(viewRef);
    }


    @Override
    public void accept(@io.reactivex.annotations.NonNull ListDataEntity listDataEntity) throws Exception {
        FeedbackModelImpl.notifyFeedbackList(viewRef, listDataEntity);
    }
}
