/*
 * Wraps a single int area id. It is set in the constructor and can be read or replaced through its
 * getter and setter.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class EnclosureCheckBean {

    int toareaId;


    public EnclosureCheckBean(int toareaId) {
        this.toareaId = toareaId;
    }

    public int getToareaId() {
        return toareaId;
    }

    public void setToareaId(int toareaId) {
        this.toareaId = toareaId;
    }
}
