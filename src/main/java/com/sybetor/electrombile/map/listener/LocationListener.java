/*
 * Receives each raw location update pushed by the location layer.
 */
package com.sybetor.electrombile.map.listener;

import android.support.annotation.NonNull;

import com.baidu.location.BDLocation;

public interface LocationListener {
    void onLocationReceived(@NonNull BDLocation location);
}
