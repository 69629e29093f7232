/*
 * Login reply with a code, an error text and a result holding token, phone and id. All three are
 * strings, so any caller that needs the id as a number must convert it.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class LoginRes {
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
        private String token;
        private String phone;
        private String id;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getId() {
            return id;
        }
    }
}
