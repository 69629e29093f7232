/*
 * One polygon vertex. The constructor takes the sequence first, then longitude before latitude.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class PolygonBean {
    private int sequence;
    private double lng;
    private double lat;

    public PolygonBean(int sequence, double lng, double lat) {
        this.sequence = sequence;
        this.lng = lng;
        this.lat = lat;
    }
}
