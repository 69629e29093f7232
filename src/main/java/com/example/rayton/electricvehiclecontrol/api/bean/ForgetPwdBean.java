/*
 * Holds only a phone string, set once through the constructor and exposed by no accessor.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class ForgetPwdBean {
    String phone;


    public ForgetPwdBean(String phone) {
        this.phone = phone;
    }

}
