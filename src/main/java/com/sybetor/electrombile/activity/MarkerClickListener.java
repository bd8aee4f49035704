package com.sybetor.electrombile.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.model.StationInfo;

/**
 * A tap on a station marker shows the station's card: photo, name, phone, address and distance
 * from the current position. A marker's z-index is its station's place in the list.
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

    private final RepairActivity activity;

    MarkerClickListener(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = marker.getZIndex();
        if (activity.stationList == null || index < 0 || index >= activity.stationList.size()) {
            return false;
        }
        StationInfo station = activity.stationList.get(index);
        activity.nameText.setText(station.getName());
        activity.phoneText.setText(station.getPhone());
        activity.addressText.setText(station.getAddress());
        if (activity.currentLatLng != null) {
            activity.distanceText.setText(formatDistance(DistanceUtil.getDistance(activity.currentLatLng, marker.getPosition())));
        }
        ImageLoader.loadUrlImage(station.getImageUrl(), activity.imageView, 0);
        activity.markerLayout.setVisibility(View.VISIBLE);
        return true;
    }

    /** 850 gives "850m", 12345 gives "12.3km". */
    private static String formatDistance(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(java.util.Locale.CHINA, "%.1fkm", metres / 1000);
    }
}
