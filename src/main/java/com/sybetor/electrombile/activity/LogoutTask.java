package com.sybetor.electrombile.activity;

/**
 * Ends the session as the home screen exits; nothing is shown afterwards.
 */
class LogoutTask implements Runnable {

    private final HomePageActivity activity;

    LogoutTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestLogout();
    }
}
