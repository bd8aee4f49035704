package com.sybetor.electrombile.activity;

/**
 * Logs out from the settings screen, then lets it show the outcome.
 */
class QuitTask implements Runnable {

    private final SetActivity activity;

    QuitTask(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestLogout();
        activity.handler.sendEmptyMessage(activity.resultCode);
    }
}
