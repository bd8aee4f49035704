// Stand-in for the Baidu map SDK map controller (com.baidu.mapapi.map.BaiduMap). Nothing is drawn:
// overlays, camera status, layers and listeners are kept in memory; status and load callbacks are
// posted to the main thread the way the SDK's render thread reports them.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    /** Reason passed to onMapStatusChangeStart for changes made through the API. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;
    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapRenderCallback {
        void onMapRenderFinished();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfiguration;
    private InfoWindow infoWindow;
    private boolean loaded;

    private OnMapLoadedCallback loadedCallback;
    private OnMapRenderCallback renderCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).position;
                if (p != null && p.latitude <= bounds.northeast.latitude && p.latitude >= bounds.southwest.latitude
                        && p.longitude <= bounds.northeast.longitude && p.longitude >= bounds.southwest.longitude) {
                    markers.add((Marker) overlay);
                }
            }
        }
        return markers;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Applies the change at once, as setMapStatus does, whereas the SDK animates the camera
        // towards the new status over a short time.
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus old = status;
        MapStatus next = update.apply(old, mapView.getWidth(), mapView.getHeight());
        status = new MapStatus(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
        final MapStatus current = status;
        // Start, change and finish arrive together in one posted task with a single
        // onMapStatusChange, whereas the SDK's animated changes report onMapStatusChange
        // repeatedly as the camera moves.
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(old);
                    listener.onMapStatusChangeStart(old, REASON_DEVELOPER_ANIMATION);
                    listener.onMapStatusChange(current);
                    listener.onMapStatusChangeFinish(current);
                }
            }
        });
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(status, mapView.getWidth(), mapView.getHeight());
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.locationConfiguration = configuration;
    }

    /** Older SDK spelling of setMyLocationConfiguration. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        setMyLocationConfiguration(configuration);
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        this.infoWindow = null;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
    }

    /** The SDK's own spelling. */
    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        this.renderCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** Called by MapView once it has a size: the map counts as loaded and rendered. */
    void onViewReady() {
        if (loaded) {
            return;
        }
        loaded = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadedCallback != null) {
                    loadedCallback.onMapLoaded();
                }
                if (renderCallback != null) {
                    renderCallback.onMapRenderFinished();
                }
            }
        });
    }

    /** A tap on the map view: the top visible marker within radius pixels gets the click. */
    void onTap(float x, float y, float radius) {
        if (markerClickListener == null) {
            return;
        }
        Projection projection = getProjection();
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker) || !overlay.visible) {
                continue;
            }
            Marker marker = (Marker) overlay;
            Point p = marker.fixedScreenPosition != null ? marker.fixedScreenPosition : projection.toScreenLocation(marker.position);
            if (p != null && Math.hypot(p.x - x, p.y - y) <= radius && (hit == null || marker.zIndex >= hit.zIndex)) {
                hit = marker;
            }
        }
        if (hit != null) {
            markerClickListener.onMarkerClick(hit);
        }
    }

    void saveState(Bundle bundle) {
        if (status.target != null) {
            bundle.putDouble("baidumap_lat", status.target.latitude);
            bundle.putDouble("baidumap_lng", status.target.longitude);
        }
        bundle.putFloat("baidumap_zoom", status.zoom);
        bundle.putInt("baidumap_type", mapType);
    }

    void restoreState(Bundle bundle) {
        if (bundle.containsKey("baidumap_lat")) {
            status = new MapStatus(new LatLng(bundle.getDouble("baidumap_lat"), bundle.getDouble("baidumap_lng")),
                    bundle.getFloat("baidumap_zoom", status.zoom));
        }
        mapType = bundle.getInt("baidumap_type", mapType);
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
        clear();
    }
}
