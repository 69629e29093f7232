package com.amap.api.navi.model;

/**
 * Stand-in for AMap's NaviInfo (AMap's navigation engine is native code and is not rebuilt): what
 * is left of the route, in metres and seconds.
 */
public class NaviInfo {
    private final int pathRetainDistance;
    private final int pathRetainTime;

    public NaviInfo(int pathRetainDistance, int pathRetainTime) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
