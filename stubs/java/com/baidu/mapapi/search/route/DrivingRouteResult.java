package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for Baidu's DrivingRouteResult (Baidu's search service is not served by any registry).
 */
public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
        if (routeLines == null) error = ERRORNO.RESULT_NOT_FOUND;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
