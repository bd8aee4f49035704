/*
 * Adapts title-bar clicks for the feedback screen: the factory wraps one FeedbackActivity, and
 * each click calls its onRetryClick with the clicked view, keeping no other state.
 */
package com.sybetor.electrombile.mvp.feedback;

import android.view.View;

import com.sybetor.widget.titlebar.TitleBar;

final class FeedbackActivityTitleListener implements TitleBar.OnTitleBarClickListener {

    private final FeedbackActivity activity;

    private FeedbackActivityTitleListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static TitleBar.OnTitleBarClickListener create(FeedbackActivity activity) {
        return new FeedbackActivityTitleListener(activity);
    }


    @Override
    public void onTitleBarClick(View view) {
        activity.onRetryClick(view);
    }
}
