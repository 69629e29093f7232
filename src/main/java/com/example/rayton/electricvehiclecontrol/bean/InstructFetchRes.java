/*
 * Reply whose payload string sits two levels deep and is read as getResult().getResult(). An
 * absent result key leaves the outer getter null.
 */
package com.example.rayton.electricvehiclecontrol.bean;

public class InstructFetchRes {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
