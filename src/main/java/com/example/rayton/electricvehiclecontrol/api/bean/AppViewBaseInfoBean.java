/*
 * Request body holding only a car name, set in the constructor.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class AppViewBaseInfoBean {
    private String carName;

    public AppViewBaseInfoBean(String carName) {
        this.carName = carName;
    }
}
