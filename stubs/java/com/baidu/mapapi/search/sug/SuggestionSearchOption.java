package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu's SuggestionSearchOption (Baidu's search service is not served by any
 * registry).
 */
public class SuggestionSearchOption {
    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
