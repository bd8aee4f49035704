/*
 * Builds MarkerOptions for a non-draggable marker at the given point on z-index 0, with its icon
 * loaded from a drawable resource on every call.
 */
package com.sybetor.electrombile.map;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class MarkerFactory {
    public static MarkerOptions createMarker(@NonNull LatLng latLng, @DrawableRes int icon) {
        return new MarkerOptions()
                .zIndex(0)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(icon))
                .position(latLng);
    }
}
