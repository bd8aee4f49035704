/*
 * Turns a swipe-to-refresh gesture into a call to HomePageV2Activity.requestPredictMileage. The
 * static create factory returns it as SwipeRefreshLayout.OnRefreshListener, and the private
 * constructor makes create the only way in.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.support.v4.widget.SwipeRefreshLayout;

final class HomePageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final HomePageV2Activity activity;

    private HomePageRefreshListener(HomePageV2Activity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(HomePageV2Activity activity) {
        return new HomePageRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.requestPredictMileage();
    }
}
