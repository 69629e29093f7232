/*
 * Reply holding one circular enclosure: centre latitude, centre longitude and radius as doubles.
 * Keys missing from the reply leave 0.0 in these fields, which cannot be told apart from a real
 * zero; result itself can be null.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class EnclosureCheckBeanRes {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private EnclosureCirclesBean enclosureCircles;

        public EnclosureCirclesBean getEnclosureCircles() {
            return enclosureCircles;
        }

        public static class EnclosureCirclesBean {
            private double circleLAT;
            private double circleLNG;
            private double radius;

            public double getCircleLAT() {
                return circleLAT;
            }

            public double getCircleLNG() {
                return circleLNG;
            }

            public double getRadius() {
                return radius;
            }
        }
    }
}
