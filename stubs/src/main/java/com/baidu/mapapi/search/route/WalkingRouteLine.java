// Stand-in for the Baidu map SDK walking route (com.baidu.mapapi.search.route.WalkingRouteLine).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

/**
 * Getters expose a walking route's end nodes, length and steps of way points.
 */
public class WalkingRouteLine {
    RouteNode starting;
    RouteNode terminal;
    int distance;
    List<WalkingStep> steps;

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    public static class WalkingStep {
        List<LatLng> wayPoints;

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
