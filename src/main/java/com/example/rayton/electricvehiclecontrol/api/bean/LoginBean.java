/*
 * Login request body holding a mobile phone string and a password, both sent as given.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class LoginBean {
    private String mobilePhone;
    private String password;

    public LoginBean(String mobilePhone, String password) {
        this.mobilePhone = mobilePhone;
        this.password = password;
    }
}
