/*
 * Receives one reverse-geocode outcome: the queried point paired with its result, or an error
 * message.
 */
package com.sybetor.electrombile.map.listener;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public interface ReverseGeocodeCallback {
    void onResult(@NonNull Pair<LatLng, ReverseGeoCodeResult> result);

    void onError(@NonNull String errorMessage);
}
