// Stand-in for the Baidu map SDK place search (com.baidu.mapapi.search.poi.PoiSearch). There is no
// place database: a nearby search answers at once with RESULT_NOT_FOUND and no places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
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
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        listener.onGetPoiResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
