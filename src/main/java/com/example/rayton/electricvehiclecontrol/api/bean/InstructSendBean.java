/*
 * Request body of seven strings, set once in the constructor. Every parameter is a String, so
 * swapping two arguments still compiles; callers must keep the declared order.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class InstructSendBean {
    private String instructId;
    private String carName;
    private String appUserId;
    private String phone;
    private String type;
    private String description;
    private String command;

    public InstructSendBean(String instructId, String carName, String appUserId, String phone, String type, String description, String command) {
        this.instructId = instructId;
        this.carName = carName;
        this.appUserId = appUserId;
        this.phone = phone;
        this.type = type;
        this.description = description;
        this.command = command;
    }
}
