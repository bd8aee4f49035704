package com.sybetor.electrombile.activity;

/**
 * Fetches the weather of the home screen's city, then reports it (300) when it came.
 */
class WeatherTask implements Runnable {

    private final HomePageActivity activity;

    WeatherTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestWeather();
        if (activity.resultCode == 300) {
            activity.handler.sendEmptyMessage(300);
        }
    }
}
