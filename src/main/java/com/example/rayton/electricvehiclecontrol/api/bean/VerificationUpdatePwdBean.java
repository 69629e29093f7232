/*
 * Has the same three fields as RegisterBean (phone, verification and pwd). They are set together
 * in the constructor and have no accessors.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class VerificationUpdatePwdBean {
    String phone;
    String verification;
    String pwd;


    public VerificationUpdatePwdBean(String phone, String verification, String pwd) {
        this.phone = phone;
        this.verification = verification;
        this.pwd = pwd;
    }
}
