package com.sybetor.electrombile.activity;

/**
 * Queries the repair stations of a city, then reports the result code (1 found, 0 refused, 500
 * failed).
 */
class RepairQueryTask implements Runnable {

    private final RepairActivity activity;
    private final String city;

    RepairQueryTask(RepairActivity activity, String city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void run() {
        activity.queryStations(city);
        activity.handler.sendEmptyMessage(activity.resultCode);
    }
}
