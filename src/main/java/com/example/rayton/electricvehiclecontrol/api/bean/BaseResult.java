/*
 * Generic reply holding a code and an untyped result, which callers must cast or re-read into a
 * concrete bean.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class BaseResult {
    private int code;
    private Object result;

    public int getCode() {
        return code;
    }

    public Object getResult() {
        return result;
    }
}
