package com.sybetor.electrombile.activity;

/**
 * Logs in again with the saved account for the home screen, then reports the result code.
 */
class SessionLoginTask implements Runnable {

    private final HomePageActivity activity;

    SessionLoginTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestLogin();
        activity.handler.sendEmptyMessage(activity.resultCode);
    }
}
