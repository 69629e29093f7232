/*
 * Request body holding a number and a time range as two strings. It has the same fields as
 * TrackLoadBean but no paging.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class TrackCountBean {
    private String number;
    private String timeIntervalMin;
    private String timeIntervalMax;

    public TrackCountBean(String number, String timeIntervalMin, String timeIntervalMax) {
        this.number = number;
        this.timeIntervalMin = timeIntervalMin;
        this.timeIntervalMax = timeIntervalMax;
    }
}
