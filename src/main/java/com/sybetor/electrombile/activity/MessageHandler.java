package com.sybetor.electrombile.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The home screen's handler. Message 0 while an exit is prompted is the end of the two-second
 * window for the second back press: it closes the window. Every other message goes to the screen.
 */
class MessageHandler extends Handler {

    private final HomePageActivity activity;

    MessageHandler(HomePageActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && activity.exitPrompted) {
            activity.exitPrompted = false;
            return;
        }
        activity.handleMessage(msg);
    }
}
