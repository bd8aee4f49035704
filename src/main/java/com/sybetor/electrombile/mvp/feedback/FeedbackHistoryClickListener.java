/*
 * Routes child clicks from a BaseExtendQuickAdapter list to the feedback history screen: each
 * click calls refreshHistory on the wrapped FeedbackHistoryActivity and passes it the clicked
 * view.
 */
package com.sybetor.electrombile.mvp.feedback;

import android.view.View;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;

final class FeedbackHistoryClickListener implements BaseExtendQuickAdapter.ChildClickListener {

    private final FeedbackHistoryActivity activity;

    private FeedbackHistoryClickListener(FeedbackHistoryActivity activity) {
        this.activity = activity;
    }

    public static BaseExtendQuickAdapter.ChildClickListener create(FeedbackHistoryActivity activity) {
        return new FeedbackHistoryClickListener(activity);
    }


    @Override
    public void onChildClick(View view) {
        activity.refreshHistory(view);
    }
}
