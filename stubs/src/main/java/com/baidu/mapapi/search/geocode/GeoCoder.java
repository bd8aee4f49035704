// Stand-in for the Baidu map SDK geocoder (com.baidu.mapapi.search.geocode.GeoCoder). There is no
// geocoding server: a reverse geocode answers at once with the requested point and the address of
// the place of PoiSearch's list at that point (within a metre), else an address made of the point's
// formatted coordinates; no place name is invented.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option == null) {
            return false;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = option.location;
            result.address = String.format(Locale.US, "%.6f, %.6f", option.location.latitude, option.location.longitude);
            for (PoiInfo place : PoiSearch.places()) {
                if (DistanceUtil.getDistance(option.location, place.location) < 1) {
                    result.address = place.address;
                    break;
                }
            }
        }
        listener.onGetReverseGeoCodeResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
