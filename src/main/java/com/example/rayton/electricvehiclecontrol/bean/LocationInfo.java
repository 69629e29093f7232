/*
 * Pairs an address string with a Baidu map LatLng point. It can be built empty and filled by the
 * setters, or built with both values at once.
 */
package com.example.rayton.electricvehiclecontrol.bean;

import com.baidu.mapapi.model.LatLng;

public class LocationInfo {
    private String Adress;
    /**
     * The LatLng passed in is kept by reference and not copied, so the caller and this object
     * share the same point.
     */
    private LatLng mLatLng;

    public LocationInfo() {};

    public LocationInfo(String adress, LatLng LatLng) {
        Adress = adress;
        mLatLng = LatLng;
    }

    public String getAdress() {
        return Adress;
    }

    public void setAdress(String adress) {
        Adress = adress;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(LatLng LatLng) {
        mLatLng = LatLng;
    }
}
