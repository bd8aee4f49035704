/*
 * Wraps one feedback submission as a Runnable so it can be scheduled: run passes the stored
 * FeedbackInfo and picture list to the presenter's fillAndSubmit.
 */
package com.sybetor.electrombile.mvp.feedback;

import java.util.List;

import com.sybetor.electrombile.bean.FeedbackInfo;

final class SubmitTask implements Runnable {

    private final FeedbackPresenterImpl presenter;

    private final FeedbackInfo feedback;

    private final List pictures;

    private SubmitTask(FeedbackPresenterImpl presenter, FeedbackInfo feedback, List pictures) {
        this.presenter = presenter;
        this.feedback = feedback;
        this.pictures = pictures;
    }

    public static Runnable create(FeedbackPresenterImpl presenter, FeedbackInfo feedback, List pictures) {
        return new SubmitTask(presenter, feedback, pictures);
    }


    @Override
    public void run() {
        // The raw List is passed on unchecked, so each element must be a LocalMedia, or the loop
        // in fillAndSubmit throws ClassCastException; a null list is allowed.
        presenter.fillAndSubmit(feedback, pictures);
    }
}
