/*
 * Carries a polygon enclosure: a device number, an alarm type, a speed and a list of PolygonBean
 * vertices. All four are set together by the only constructor, and each has a getter and setter.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

import java.util.List;

public class EnclosurePolygonSaveBean {

    private String number;

    private int alarmType;

    private int speed;

    /**
     * The list reference is stored and returned as is, not copied. Later changes a caller makes to
     * that list therefore show up in this bean.
     */
    private List<PolygonBean> polygonPoints;

    public List<PolygonBean> getPolygonPoints() {
        return polygonPoints;
    }

    public void setPolygonPoints(List<PolygonBean> polygonPoints) {
        this.polygonPoints = polygonPoints;
    }

    public EnclosurePolygonSaveBean(String number, int alarmType, int speed, List<PolygonBean> polygonPoints) {
        this.number = number;
        this.alarmType = alarmType;
        this.speed = speed;
        this.polygonPoints = polygonPoints;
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

}
