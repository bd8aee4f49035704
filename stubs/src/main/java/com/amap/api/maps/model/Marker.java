// Stand-in for the AMap SDK marker (com.amap.api.maps.model.Marker).
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> owner;
    private final LatLng position;
    private final BitmapDescriptor icon;

    /** Used by AMap: the marker lives in the given overlay list until removed. */
    public Marker(List<Object> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        owner.remove(this);
    }
}
