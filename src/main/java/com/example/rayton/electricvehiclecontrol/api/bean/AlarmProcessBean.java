/*
 * Request body pairing one alarm id with a user id, both set once in the constructor.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class AlarmProcessBean {
    private int alarmId;
    private int userId;

    public AlarmProcessBean(int alarmId, int userId) {
        this.alarmId = alarmId;
        this.userId = userId;
    }
}
