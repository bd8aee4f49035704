// Stand-in for the Baidu map SDK route planner (com.baidu.mapapi.search.route.RoutePlanSearch). There
// is no routing server: a walking search answers at once with one line built from the request, a
// single straight step from start to end whose length is the great-circle distance.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (listener == null || option == null) {
            return false;
        }
        WalkingRouteResult result = new WalkingRouteResult();
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep();
            step.wayPoints = Arrays.asList(option.from.location, option.to.location);
            WalkingRouteLine line = new WalkingRouteLine();
            line.starting = new RouteNode(option.from.location);
            line.terminal = new RouteNode(option.to.location);
            line.distance = (int) Math.round(DistanceUtil.getDistance(option.from.location, option.to.location));
            line.steps = new ArrayList<>(Arrays.asList(step));
            result.routeLines = new ArrayList<>(Arrays.asList(line));
        }
        listener.onGetWalkingRouteResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
