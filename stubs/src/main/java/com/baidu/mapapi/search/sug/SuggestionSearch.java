// Stand-in for the Baidu map SDK keyword suggestion search (com.baidu.mapapi.search.sug.SuggestionSearch).
// There is no place database: a request answers at once with the places of PoiSearch's list that lie
// in the requested city (a trailing 市 aside) and whose name holds the keyword, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (listener == null || option == null) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (PoiInfo place : PoiSearch.places()) {
            if (option.keyword != null && !option.keyword.isEmpty() && place.name.contains(option.keyword)
                    && cityName(place.city).equals(cityName(option.city))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.address = place.address;
                info.pt = place.location;
                found.add(info);
            }
        }
        SuggestionResult result = new SuggestionResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allSuggestions = found;
        }
        listener.onGetSuggestionResult(result);
        return true;
    }

    private static String cityName(String city) {
        return city == null ? "" : city.replaceFirst("市$", "");
    }

    public void destroy() {
        listener = null;
    }
}
