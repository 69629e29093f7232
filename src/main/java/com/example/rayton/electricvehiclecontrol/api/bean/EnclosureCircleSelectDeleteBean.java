/*
 * Request body naming a car and the id of one enclosure, both set in the constructor.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class EnclosureCircleSelectDeleteBean {
    private String carName;
    private int id;

    public EnclosureCircleSelectDeleteBean(String carName, int id) {
        this.carName = carName;
        this.id = id;
    }
}
