// Stand-in for the Baidu map SDK screen projection (com.baidu.mapapi.map.Projection): Web Mercator
// with 256 px tiles, the map status target at the view centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    static final double TILE_SIZE = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    private final MapStatus status;
    private final int width, height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null || status.target == null) {
            return null;
        }
        double scale = TILE_SIZE * Math.pow(2, status.zoom);
        double x = width / 2.0 + (worldX(latLng.longitude) - worldX(status.target.longitude)) * scale;
        double y = height / 2.0 + (worldY(latLng.latitude) - worldY(status.target.latitude)) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** Longitude as a fraction 0..1 of the world width. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction 0..1 of the world height, north at 0. */
    static double worldY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
