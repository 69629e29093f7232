/*
 * Reply to an alarm query, holding a code, an error text and a result with a list of alarm
 * entries, each read through plain getters.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

import java.util.List;

public class AlarmSelectBeanRes {
    private int code;
    private String error;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    /**
     * Under name-based JSON binding, a key absent from the reply leaves its field at 0 or null, so
     * result and alarms can be null rather than empty.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AlarmsBean> alarms;

        public List<AlarmsBean> getAlarms() {
            return alarms;
        }

        /**
         * Entry fields take the reply's key names exactly.
         */
        public static class AlarmsBean {
            private int id;
            private int a;
            private int aid;
            private int iid;
            private String gt;
            private String st;

            public int getId() {
                return id;
            }

            public int getA() {
                return a;
            }

            public int getAid() {
                return aid;
            }

            public int getIid() {
                return iid;
            }

            public String getGt() {
                return gt;
            }

            public String getSt() {
                return st;
            }
        }
    }
}
