/*
 * Carries a circular enclosure definition: a device number, an alarm type, a speed, and a centre
 * point with a radius. All six values are supplied together in the only constructor. Each value
 * has a plain getter and setter, and none of them is checked or converted.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class EnclosureCircleSaveBean {

    private String number;

    private int alarmType;

    private int speed;

    /**
     * Longitude is declared before latitude, and the constructor takes them in that same order, so
     * callers must pass the longitude argument first.
     */
    private double circleLNG;

    private double circleLAT;

    /**
     * The radius is stored exactly as given; nothing here checks its range or converts its unit.
     */
    private double radius;

    public EnclosureCircleSaveBean(String number, int alarmType, int speed, double circleLNG, double circleLAT, double radius) {
        this.number = number;
        this.alarmType = alarmType;
        this.speed = speed;
        this.circleLNG = circleLNG;
        this.circleLAT = circleLAT;
        this.radius = radius;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public double getCircleLNG() {
        return circleLNG;
    }

    public void setCircleLNG(double circleLNG) {
        this.circleLNG = circleLNG;
    }

    public double getCircleLAT() {
        return circleLAT;
    }

    public void setCircleLAT(double circleLAT) {
        this.circleLAT = circleLAT;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
