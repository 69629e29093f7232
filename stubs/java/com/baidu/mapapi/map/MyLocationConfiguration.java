package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's MyLocationConfiguration (Baidu's map SDK is not served by any registry):
 * how the phone's own position would be shown; the stand-in map only keeps it.
 */
public final class MyLocationConfiguration {
    public enum LocationMode {FOLLOWING}

    final LocationMode mode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.mode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
