// Stand-in for the Baidu map SDK polyline description (com.baidu.mapapi.map.PolylineOptions).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private int width = 5;
    private boolean dottedLine;
    private BitmapDescriptor customTexture;

    /**
     * Accepts a list of fewer than two points, unlike the Baidu SDK, which throws
     * IllegalArgumentException for such a list.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Polyline polyline = new Polyline();
        polyline.points = new ArrayList<>(points);
        polyline.color = color;
        polyline.width = width;
        polyline.dottedLine = dottedLine;
        polyline.customTexture = customTexture;
        return polyline;
    }
}
