/*
 * Reply listing circular enclosures. Each has an id, a number string, a centre, a radius, an int
 * alarm type and a creation time kept as the raw string.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

import java.util.List;

public class EnclosureCircleSelectBeanRes {
    private int code;
    private ResultBean result;

    /**
     * Returns the reply's code; this type has no error text field.
     */
    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<EnclosureCirclesBean> enclosureCircles;

        /**
         * Null rather than an empty list when the key is absent.
         */
        public List<EnclosureCirclesBean> getEnclosureCircles() {
            return enclosureCircles;
        }

        public static class EnclosureCirclesBean {
            private int id;
            private String number;
            private double circleLAT;
            private double circleLNG;
            private double radius;
            private int alarmType;
            /**
             * Under name-based JSON binding this uppercase field picks up only the key spelled
             * CREATETIME, while number picks up the lowercase key.
             */
            private String CREATETIME;

            public int getId() {
                return id;
            }

            // The list screen reads the car name through both spellings.
            public String getNUMBER() {
                return number;
            }

            public String getNumber() {
                return number;
            }

            public double getCircleLAT() {
                return circleLAT;
            }

            public double getCircleLNG() {
                return circleLNG;
            }

            public double getRadius() {
                return radius;
            }

            public int getAlarmType() {
                return alarmType;
            }

            public String getCREATETIME() {
                return CREATETIME;
            }
        }
    }
}
