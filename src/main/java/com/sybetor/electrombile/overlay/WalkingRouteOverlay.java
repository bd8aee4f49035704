/*
 * Builds the overlay options for one walking route, set through setRoute, and draws them through
 * the base class's addToMap, which clears the previous group first. The polyline and zoomToFit
 * both use the same point list: the start location, each step's way points in step order, then the
 * terminal location. The start and end markers appear only when a subclass overrides the icon
 * getters to return non-null icons. With no route set, addToMap draws nothing and zoomToFit leaves
 * the map as it is.
 */
package com.sybetor.electrombile.overlay;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A walking route on the map: the line through its steps, with a marker at each end when the
 * subclass gives their icons.
 */
public class WalkingRouteOverlay extends RouteOverlayManager {

    /**
     * Null until setRoute is called; each method here treats null as "nothing to draw".
     */
    private WalkingRouteLine route;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Only stores the route; the map changes on the next addToMap call, which replaces whatever
     * this group drew before.
     */
    public void setRoute(WalkingRouteLine route) {
        this.route = route;
    }

    /** Icon of the start marker; null draws none. */
    protected BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end marker; null draws none. */
    protected BitmapDescriptor getTerminalMarker() {
        return null;
    }

    protected int getLineColor() {
        // Alpha 178 of 255 makes the blue line about 70% opaque.
        return Color.argb(178, 0, 78, 255);
    }

    @Override
    protected List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (route == null) {
            return options;
        }
        List<LatLng> points = routePoints();
        // A polyline needs at least two points, so a route that has only a start location and no
        // way points draws no line.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).color(getLineColor()).width(10));
        }
        // A marker is added only when both the end's location and its icon exist; the zIndex of 10
        // is the same for both ends.
        if (route.getStarting() != null && getStartMarker() != null) {
            options.add(new MarkerOptions().position(route.getStarting().getLocation()).icon(getStartMarker()).zIndex(10));
        }
        if (route.getTerminal() != null && getTerminalMarker() != null) {
            options.add(new MarkerOptions().position(route.getTerminal().getLocation()).icon(getTerminalMarker()).zIndex(10));
        }
        return options;
    }

    /** Moves the map so the whole route shows. */
    public void zoomToFit() {
        List<LatLng> points = routePoints();
        // With no points there are no bounds to fit, so the map status stays unchanged.
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * Example: start S, steps with way points [a, b] and [c], terminal T gives S, a, b, c, T.
     */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        if (route == null) {
            return points;
        }
        if (route.getStarting() != null) {
            points.add(route.getStarting().getLocation());
        }
        if (route.getAllStep() != null) {
            for (WalkingRouteLine.WalkingStep step : route.getAllStep()) {
                // A step without way points is skipped, and the remaining steps still add theirs.
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        if (route.getTerminal() != null) {
            points.add(route.getTerminal().getLocation());
        }
        return points;
    }
}
