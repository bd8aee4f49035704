/*
 * Forwards picture taps from FeedbackHistoryAdapter to the history screen: onPictureClick passes
 * the tapped index and the raw picture list unchanged to openPictureBrowser on the wrapped
 * FeedbackHistoryActivity.
 */
package com.sybetor.electrombile.mvp.feedback;

import com.sybetor.electrombile.adapter.FeedbackHistoryAdapter;

import java.util.List;

final class FeedbackHistoryItemListener implements FeedbackHistoryAdapter.OnPictureClickListener {

    private final FeedbackHistoryActivity activity;

    private FeedbackHistoryItemListener(FeedbackHistoryActivity activity) {
        this.activity = activity;
    }

    public static FeedbackHistoryAdapter.OnPictureClickListener create(FeedbackHistoryActivity activity) {
        return new FeedbackHistoryItemListener(activity);
    }


    @Override
    public void onPictureClick(int index, List pictures) {
        activity.openPictureBrowser(index, pictures);
    }
}
