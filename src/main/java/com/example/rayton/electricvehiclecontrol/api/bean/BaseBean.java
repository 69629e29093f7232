/*
 * Request envelope holding a method name and an Object parameter, so any request bean can be
 * nested as the parameter.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class BaseBean {
    private String method;
    private Object parameter;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }
}
