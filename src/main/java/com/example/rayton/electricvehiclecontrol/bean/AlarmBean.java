/*
 * Describes one alarm by a car name, an int alarm type and a time string. It can be built empty
 * and filled through the setters, or filled all at once through the three-argument constructor.
 */
package com.example.rayton.electricvehiclecontrol.bean;

public class AlarmBean {
    private String CarName;
    private int AlarmType;
    private String  time ;

    /**
     * Leaves every field at its default: both strings are null and the alarm type is 0.
     */
    public AlarmBean(){};

    public AlarmBean(String CarName,int AlarmType,String  time){
        this.CarName=CarName;
        this.AlarmType=AlarmType;
        this.time=time;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public int getAlarmType() {
        return AlarmType;
    }

    public void setAlarmType(int alarmType) {
        AlarmType = alarmType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
