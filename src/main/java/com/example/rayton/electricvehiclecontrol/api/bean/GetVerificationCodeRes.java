/*
 * Reply with a code, an error text and a result whose state is a string. The password change
 * screen reads replies through this same shape.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class GetVerificationCodeRes {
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
        private String state;

        public String getState() {
            return state;
        }
    }
}
