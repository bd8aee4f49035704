/*
 * Connects the history list's swipe-to-refresh gesture to the screen: each pull calls retryLoad on
 * the wrapped FeedbackHistoryActivity, and the listener holds no other state.
 */
package com.sybetor.electrombile.mvp.feedback;

import android.support.v4.widget.SwipeRefreshLayout;

final class FeedbackHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final FeedbackHistoryActivity activity;

    private FeedbackHistoryRefreshListener(FeedbackHistoryActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(FeedbackHistoryActivity activity) {
        return new FeedbackHistoryRefreshListener(activity);
    }


    @Override
    public void onRefresh() {
        activity.retryLoad();
    }
}
