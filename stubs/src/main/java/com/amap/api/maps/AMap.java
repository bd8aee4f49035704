// Stand-in for the AMap SDK map controller (com.amap.api.maps.AMap). Nothing is drawn: markers,
// polylines, camera and layer settings are kept in memory. The my-location layer has no positioning
// source here, so getMyLocation is null.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new ArrayList<>();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10f;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        if (update.bounds != null) {
            LatLng ne = update.bounds.northeast;
            LatLng sw = update.bounds.southwest;
            target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
            zoom = fitZoom(ne, sw, mapView.getWidth() - 2 * update.padding, mapView.getHeight() - 2 * update.padding);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = update.zoom;
            }
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Largest zoom at which the box fits in w x h pixels (Web Mercator, 256 px tiles). */
    private float fitZoom(LatLng ne, LatLng sw, int w, int h) {
        if (w <= 0 || h <= 0) {
            return zoom;
        }
        double spanX = Math.abs(ne.longitude - sw.longitude) / 360.0 * 256;
        double spanY = Math.abs(mercatorY(ne.latitude) - mercatorY(sw.latitude)) * 256;
        double zx = spanX > 0 ? Math.log(w / spanX) / Math.log(2) : Double.MAX_VALUE;
        double zy = spanY > 0 ? Math.log(h / spanY) / Math.log(2) : Double.MAX_VALUE;
        return (float) Math.min(zx, zy);
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** No positioning source in this stand-in: always null. */
    public Location getMyLocation() {
        return null;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(overlays, options);
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(overlays, options);
        overlays.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        overlays.clear();
    }
}
