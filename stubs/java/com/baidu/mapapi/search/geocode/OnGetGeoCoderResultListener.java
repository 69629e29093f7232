package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu's OnGetGeoCoderResultListener (Baidu's search service is not served by any
 * registry).
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
