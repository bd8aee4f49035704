package com.sybetor.electrombile.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * The repair screen's location: each fix becomes the current position; the first one centres the
 * map there and asks for the stations of the city, which the fix names or else the application's
 * location does.
 */
class LocationListener implements BDLocationListener {

    private final RepairActivity activity;

    LocationListener(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        activity.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (activity.firstLocation) {
            String city = !TextUtils.isEmpty(location.getCity()) ? location.getCity() : activity.app.getCity();
            if (TextUtils.isEmpty(city)) {
                return;
            }
            activity.firstLocation = false;
            activity.baiduMap.animateMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(activity.currentLatLng));
            activity.startQuery(city);
        }
    }
}
