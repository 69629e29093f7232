/*
 * The same envelope as BaseBean with a token added. The token is set separately and stays null
 * unless setToken is called.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class BaseBeanPri {
    private String method;
    private String token;
    private Object parameter;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }
}
