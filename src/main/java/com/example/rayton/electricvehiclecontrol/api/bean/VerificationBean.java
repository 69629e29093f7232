/*
 * Holds one phone string with a getter and setter, and has only the implicit no-argument
 * constructor.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class VerificationBean {
    String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
