/*
 * Adapts the keyboard callback to FeedbackActivity, passing each show or hide, with the keyboard
 * height, to scrollContent.
 */
package com.sybetor.electrombile.mvp.feedback;

import com.gyf.barlibrary.OnKeyboardListener;

final class FeedbackKeyboardListener implements OnKeyboardListener {

    private final FeedbackActivity activity;

    private FeedbackKeyboardListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static OnKeyboardListener create(FeedbackActivity activity) {
        return new FeedbackKeyboardListener(activity);
    }

    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        activity.scrollContent(isPopup, keyboardHeight);
    }
}
