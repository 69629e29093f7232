/*
 * Reply with a code, an error text and a total. A missing result key leaves getResult null, so
 * callers must check it before reading the total.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class TrackCountRes {
    private int code;
    private String error;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
