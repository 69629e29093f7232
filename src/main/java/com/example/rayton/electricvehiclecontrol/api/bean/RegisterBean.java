/*
 * Groups a phone string, a verification string and a pwd string. All three are given once to the
 * constructor and exposed by no accessor.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class RegisterBean {
    String phone;
    String verification;
    String pwd;

    public RegisterBean(String phone, String verification, String pwd) {
        this.phone = phone;
        this.verification = verification;
        this.pwd = pwd;
    }

}
