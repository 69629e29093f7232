/*
 * Holds a phone string and a serial number string. Both are set together in the constructor, and
 * the class has no accessors.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class BindingBean {
    String phone;
    // 序列号
    String number;
    public BindingBean(String phone,String number) {
        this.phone = phone;
        this.number = number;
    }
}
