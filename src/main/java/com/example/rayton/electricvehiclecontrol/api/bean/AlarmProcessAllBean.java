/*
 * Request body naming a car, a user id and a time range given as two strings. The fields have no
 * getters, so only reflection, as a JSON serialiser uses, can read them.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class AlarmProcessAllBean {
    private String carName;
    private int userId;
    private String timeIntervalMin;
    private String timeIntervalMax;

    public AlarmProcessAllBean(String carName, int userId, String timeIntervalMin, String timeIntervalMax) {
        this.carName = carName;
        this.userId = userId;
        this.timeIntervalMin = timeIntervalMin;
        this.timeIntervalMax = timeIntervalMax;
    }
}
