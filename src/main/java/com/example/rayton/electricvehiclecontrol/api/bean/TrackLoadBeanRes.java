/*
 * Reply with a code, an error text and a list of track points. Each point holds a latitude, a
 * longitude, a gt string and an sp double.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

import java.util.List;

public class TrackLoadBeanRes {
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
        private List<TracksBean> tracks;

        /**
         * Null when the key is absent rather than empty; the points keep the order in which the
         * reply lists them.
         */
        public List<TracksBean> getTracks() {
            return tracks;
        }

        public static class TracksBean {
            private double lat;
            private double lng;
            private String gt;
            private double sp;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getGt() {
                return gt;
            }

            public double getSp() {
                return sp;
            }
        }
    }
}
