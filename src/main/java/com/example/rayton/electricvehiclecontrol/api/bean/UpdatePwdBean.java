/*
 * Groups a phone string with an oldpwd and a newpwd string. All three are fixed in the constructor
 * and have no accessors.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class UpdatePwdBean {
    String phone;
    String oldpwd;
    String newpwd;


    public UpdatePwdBean(String phone, String oldpwd, String newpwd) {
        this.phone = phone;
        this.oldpwd = oldpwd;
        this.newpwd = newpwd;
    }
}
