// Stand-in for the AMap SDK polyline (com.amap.api.maps.model.Polyline).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> owner;
    private final List<LatLng> points;

    /** Used by AMap: the polyline lives in the given overlay list until removed. */
    public Polyline(List<Object> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        owner.remove(this);
    }
}
