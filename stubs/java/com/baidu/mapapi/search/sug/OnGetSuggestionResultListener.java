package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu's OnGetSuggestionResultListener (Baidu's search service is not served by any
 * registry).
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
