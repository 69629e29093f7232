/*
 * Read-only holder filled from a reply. It has no constructor arguments or setters, so its fields
 * can only be set through reflection, and each getter returns its field as is. lat and lng are
 * doubles.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class LatestInfo {
    private String st;
    private int o;
    private double lat;
    private double lng;
    private double sp;
    private double dm;
    private double m;

    public String getSt() {
        return st;
    }

    public int getO() {
        return o;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getSp() {
        return sp;
    }

    public double getDm() {
        return dm;
    }

    public double getM() {
        return m;
    }
}
