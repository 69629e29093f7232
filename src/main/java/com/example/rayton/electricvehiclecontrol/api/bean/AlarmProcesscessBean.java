package com.example.rayton.electricvehiclecontrol.api.bean;

public class AlarmProcesscessBean {
    private int alarmId;
    private int userId;

    public AlarmProcesscessBean(int alarmId, int userId) {
        this.alarmId = alarmId;
        this.userId = userId;
    }
}
