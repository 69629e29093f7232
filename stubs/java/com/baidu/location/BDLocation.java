package com.baidu.location;

/**
 * Stand-in for Baidu's BDLocation (Baidu's location SDK is not served by any registry): a position
 * fix (BD-09 unless the option asked for another system) and its city, null when unknown.
 */
public class BDLocation {
    private final double latitude, longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
