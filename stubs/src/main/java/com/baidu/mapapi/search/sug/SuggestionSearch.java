// Stand-in for the Baidu map SDK keyword suggestion search (com.baidu.mapapi.search.sug.SuggestionSearch).
// There is no place database: a request answers at once with RESULT_NOT_FOUND and no suggestions.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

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
        SuggestionResult result = new SuggestionResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        listener.onGetSuggestionResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
