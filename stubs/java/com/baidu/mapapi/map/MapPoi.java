package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's MapPoi (Baidu's map SDK is not served by any registry). The stand-in map
 * has no labelled places, so none is ever handed out.
 */
public final class MapPoi {
    private MapPoi() {
    }
}
