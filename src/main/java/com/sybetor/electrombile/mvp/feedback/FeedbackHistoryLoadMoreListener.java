/*
 * Bridges the adapter's load-more request to the history screen: each time the list asks for more
 * rows, loadNextPage is called on the wrapped FeedbackHistoryActivity.
 */
package com.sybetor.electrombile.mvp.feedback;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FeedbackHistoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final FeedbackHistoryActivity activity;

    private FeedbackHistoryLoadMoreListener(FeedbackHistoryActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(FeedbackHistoryActivity activity) {
        return new FeedbackHistoryLoadMoreListener(activity);
    }


    @Override
    public void onLoadMoreRequested() {
        activity.loadNextPage();
    }
}
