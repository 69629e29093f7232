/*
 * Reply with a code and a QueryLatersResponse result, which is null when the key is absent.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class LocationRes {
    private int code;
    private QueryLatersResponse result;

    public int getCode() {
        return code;
    }

    public QueryLatersResponse getResult() {
        return result;
    }
}
