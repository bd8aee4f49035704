/*
 * Gets each raw location, plus a converted position with a flag telling whether to centre the map.
 */
package com.sybetor.electrombile.map.listener;

import android.support.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

public interface LocationPositionListener {
    void onLocationChanged(@NonNull BDLocation location);

    void onPositionChanged(@NonNull LatLng latLng, boolean centerMap);
}
