package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's BikingRouteResult (Baidu's search service is not served by any registry); the stand-in
 * route search plans driving routes only, so none is ever made.
 */
public class BikingRouteResult extends SearchResult {
    private BikingRouteResult() {
    }
}
