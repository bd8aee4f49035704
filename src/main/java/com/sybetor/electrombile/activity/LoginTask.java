package com.sybetor.electrombile.activity;

/**
 * Fetches the logged-in account's vehicle for the home screen, then reports the result code.
 */
class LoginTask implements Runnable {

    private final HomePageActivity activity;

    LoginTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestMotorInfo();
        activity.handler.sendEmptyMessage(activity.resultCode);
    }
}
