/*
 * Wraps one device number. Its accessors are named getNUMBER and setNUMBER, while the field itself
 * is the lower-case number.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class EnclosureCircleSelectBean {
    private String number;

    public EnclosureCircleSelectBean(String number) {
        this.number = number;
    }

    public String getNUMBER() {
        return number;
    }

    public void setNUMBER(String number) {
        this.number = number;
    }
}
