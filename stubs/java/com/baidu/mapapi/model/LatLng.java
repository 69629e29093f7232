package com.baidu.mapapi.model;

/**
 * Stand-in for Baidu's LatLng (Baidu's map SDK is not served by any registry): a point in degrees,
 * BD-09 unless the caller says otherwise.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
