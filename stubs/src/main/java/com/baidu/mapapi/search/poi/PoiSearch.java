// Stand-in for the Baidu map SDK place search (com.baidu.mapapi.search.poi.PoiSearch). There is no
// place database: the places come from a settable list (putPlace: name, address, city and point in
// map coordinates), which SuggestionSearch and GeoCoder read as well. A nearby search answers at
// once with the listed places within its radius, nearest first, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class PoiSearch {
    private static final List<PoiInfo> PLACES = new ArrayList<>();

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    /** Adds a place to the list the searches answer from, or replaces the one of that name in that city. */
    public static void putPlace(String name, String address, String city, double latitude, double longitude) {
        PoiInfo place = new PoiInfo();
        place.name = name;
        place.address = address;
        place.city = city;
        place.location = new LatLng(latitude, longitude);
        synchronized (PLACES) {
            PLACES.removeIf(p -> Objects.equals(p.name, name) && Objects.equals(p.city, city));
            PLACES.add(place);
        }
    }

    /** Copies of the listed places, in the order they were put. */
    public static List<PoiInfo> places() {
        List<PoiInfo> copies = new ArrayList<>();
        synchronized (PLACES) {
            for (PoiInfo place : PLACES) {
                PoiInfo copy = new PoiInfo();
                copy.name = place.name;
                copy.address = place.address;
                copy.city = place.city;
                copy.location = place.location;
                copies.add(copy);
            }
        }
        return copies;
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (listener == null || option == null) {
            return false;
        }
        PoiResult result = new PoiResult();
        List<PoiInfo> found = new ArrayList<>();
        if (option.location != null) {
            for (PoiInfo place : places()) {
                if (DistanceUtil.getDistance(option.location, place.location) <= option.radius) {
                    found.add(place);
                }
            }
            found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(option.location, p.location)));
        }
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = found;
        }
        listener.onGetPoiResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
