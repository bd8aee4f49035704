package com.sybetor.electrombile.bmap;

import android.graphics.Point;
import android.support.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

/**
 * Map helpers for the fence screens: set up the map view, measure a radius on screen and zoom so
 * that a span fits.
 */
public final class FenceHelper {

    /**
     * Metres per degree of longitude at the equator.
     */
    private static final double METERS_PER_DEGREE = 111319.49;

    /**
     * Share of the smaller view side that setZoomPixels lets the span fill.
     */
    private static final float FIT_RATIO = 0.8f;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private FenceHelper() {
    }

    /**
     * Hides the SDK zoom buttons; the fence screens have their own controls.
     */
    public static void prepare(@NonNull MapView mapView) {
        mapView.showZoomControls(false);
    }

    /**
     * Screen length in pixels of the given distance measured east of center at the current zoom.
     * Returns 0 while the map cannot project.
     */
    public static int metersToPixels(@NonNull MapView mapView, @NonNull LatLng center, int meters) {
        BaiduMap map = mapView.getMap();
        Projection projection = map == null ? null : map.getProjection();
        if (projection == null) {
            return 0;
        }
        double lngOffset = meters / (METERS_PER_DEGREE * Math.cos(Math.toRadians(center.latitude)));
        Point from = projection.toScreenLocation(center);
        Point to = projection.toScreenLocation(new LatLng(center.latitude, center.longitude + lngOffset));
        if (from == null || to == null) {
            return 0;
        }
        return (int) Math.round(Math.hypot(to.x - from.x, to.y - from.y));
    }

    /**
     * Changes the zoom so that a span now drawn over the given pixels fills 80% of the smaller side
     * of the map view. Each zoom level doubles the length, so the step is log2(wanted / pixels).
     */
    public static void setZoomPixels(@NonNull MapView mapView, int pixels) {
        BaiduMap map = mapView.getMap();
        int side = Math.min(mapView.getWidth(), mapView.getHeight());
        if (map == null || pixels <= 0 || side <= 0) {
            return;
        }
        MapStatus status = map.getMapStatus();
        if (status == null) {
            return;
        }
        double step = Math.log(side * FIT_RATIO / pixels) / Math.log(2);
        float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, status.zoom + step));
        if (zoom != status.zoom) {
            map.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
        }
    }
}
