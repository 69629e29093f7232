package com.amap.api.navi.model;

/**
 * Stand-in for AMap's NaviLatLng (the real navi-3dmap jar runs on native code built for Android
 * devices only, so its navigation package comes from stubs/): a GCJ-02 point in degrees.
 */
public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
