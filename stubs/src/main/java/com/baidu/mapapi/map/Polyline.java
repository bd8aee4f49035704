// Stand-in for the Baidu map SDK polyline overlay (com.baidu.mapapi.map.Polyline).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;
    int color;
    int width;
    boolean dottedLine;
    BitmapDescriptor customTexture;

    Polyline() {
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
