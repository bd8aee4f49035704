/*
 * Writes each location fix into the activity's phone position and shows the straight-line distance
 * to the vehicle coordinates the activity holds. The autoLocate flag is cleared the first time it
 * is used. Only that one fix moves the camera, and later fixes refresh only the distance.
 */
package com.sybetor.electrombile.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * The find screen's location: each fix becomes the phone's position and updates the distance to
 * the vehicle; the first one fits the map to show both.
 */
class MyLocationListener implements BDLocationListener {

    private final FindMapActivity activity;

    MyLocationListener(FindMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        activity.myPosition = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng vehicle = new LatLng(activity.latitude, activity.longitude);
        double metres = DistanceUtil.getDistance(activity.myPosition, vehicle);
        // Shows whole metres below 1000 and kilometres to one decimal from 1000 up. For example,
        // 999.6 rounds to "1000m", and 1500 gives "1.5km".
        activity.distanceText.setText(metres < 1000 ? Math.round(metres) + "m"
                : String.format(java.util.Locale.CHINA, "%.1fkm", metres / 1000));
        if (activity.autoLocate) {
            activity.autoLocate = false;
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(
                    new LatLngBounds.Builder().include(activity.myPosition).include(vehicle).build()));
        }
    }
}
