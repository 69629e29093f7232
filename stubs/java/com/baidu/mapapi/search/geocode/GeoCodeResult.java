package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's GeoCodeResult (Baidu's search service is not served by any registry); the
 * stand-in GeoCoder only geocodes in reverse, so none is ever made.
 */
public class GeoCodeResult extends SearchResult {
    private GeoCodeResult() {
    }
}
