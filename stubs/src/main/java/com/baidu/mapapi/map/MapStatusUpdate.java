// Stand-in for the Baidu map SDK camera change (com.baidu.mapapi.map.MapStatusUpdate).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final LatLng target;
    /** NaN keeps the current zoom. */
    private final float zoom;
    private final LatLngBounds bounds;
    /** Size the bounds must fit into; 0 means the map view size less the paddings. */
    private final int width, height;
    private final int padLeft, padTop, padRight, padBottom;

    MapStatusUpdate(LatLng target, float zoom) {
        this(target, zoom, null, 0, 0, 0, 0, 0, 0);
    }

    MapStatusUpdate(LatLngBounds bounds, int width, int height, int padLeft, int padTop, int padRight, int padBottom) {
        this(null, Float.NaN, bounds, width, height, padLeft, padTop, padRight, padBottom);
    }

    private MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height,
            int padLeft, int padTop, int padRight, int padBottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padLeft = padLeft;
        this.padTop = padTop;
        this.padRight = padRight;
        this.padBottom = padBottom;
    }

    MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
        if (bounds != null) {
            int w = width > 0 ? width : viewWidth - padLeft - padRight;
            int h = height > 0 ? height : viewHeight - padTop - padBottom;
            return new MapStatus(bounds.getCenter(), fitZoom(w, h, current.zoom));
        }
        return new MapStatus(target != null ? target : current.target, Float.isNaN(zoom) ? current.zoom : zoom);
    }

    /** Largest zoom at which the bounds fit in w x h pixels (Web Mercator, 256 px tiles). */
    private float fitZoom(int w, int h, float currentZoom) {
        if (w <= 0 || h <= 0) {
            return currentZoom;
        }
        double spanX = Math.abs(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude)) * Projection.TILE_SIZE;
        double spanY = Math.abs(Projection.worldY(bounds.northeast.latitude) - Projection.worldY(bounds.southwest.latitude)) * Projection.TILE_SIZE;
        double zx = spanX > 0 ? Math.log(w / spanX) / Math.log(2) : Double.MAX_VALUE;
        double zy = spanY > 0 ? Math.log(h / spanY) / Math.log(2) : Double.MAX_VALUE;
        return (float) Math.min(zx, zy);
    }
}
