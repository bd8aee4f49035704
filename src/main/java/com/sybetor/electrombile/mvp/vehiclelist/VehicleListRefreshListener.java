/*
 * Forwards the refresh layout's swipe callback to the activity, which asks the presenter to
 * reload; the layout has already started its spinner, and stopRefreshing later ends it.
 */
package com.sybetor.electrombile.mvp.vehiclelist;

import android.support.v4.widget.SwipeRefreshLayout;

final class VehicleListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final VehicleListActivity activity;

    private VehicleListRefreshListener(VehicleListActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(VehicleListActivity activity) {
        return new VehicleListRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }
}
