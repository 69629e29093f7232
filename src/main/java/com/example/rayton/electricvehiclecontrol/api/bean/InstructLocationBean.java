/*
 * Request body holding only a car name string.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class InstructLocationBean {
    private String carName;

    public InstructLocationBean(String carName) {
        this.carName = carName;
    }
}
