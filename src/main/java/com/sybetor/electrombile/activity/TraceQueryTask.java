package com.sybetor.electrombile.activity;

/**
 * Queries the track for the chosen days, then lets the screen draw the outcome.
 */
class TraceQueryTask implements Runnable {

    private final TraceMapActivity activity;

    TraceQueryTask(TraceMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestTrace();
        activity.handler.sendEmptyMessage(0);
    }
}
