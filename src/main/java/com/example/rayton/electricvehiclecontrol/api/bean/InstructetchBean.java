package com.example.rayton.electricvehiclecontrol.api.bean;

public class InstructetchBean {
    private String instructId;

    public InstructetchBean(String instructId) {
        this.instructId = instructId;
    }
}
