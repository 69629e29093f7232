/*
 * Request body holding only an instruction id string.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class InstructFetchBean {
    private String instructId;

    public InstructFetchBean(String instructId) {
        this.instructId = instructId;
    }
}
