/*
 * Reply carrying one record of vehicle and device identifiers, plus a list of person records with
 * contact, identity-document and driving-licence fields. Every leaf value is a String, so phone,
 * IMEI and SIM numbers arrive as text and keep any leading zeros. Nothing is parsed or validated
 * here.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

import java.util.List;

public class AppViewBaseInfoRes {
    /**
     * This type declares no code or error field, so under name-based binding any such keys in the
     * reply are dropped and only result is read.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private BaseInfoBean baseInfo;
        private List<DevicerInfosBean> devicerInfos;

        public BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        /**
         * Can be null when the key is missing; it is never replaced with an empty list.
         */
        public List<DevicerInfosBean> getDevicerInfos() {
            return devicerInfos;
        }

        public static class BaseInfoBean {
            private String vid;
            private String devicenumber;
            private String imei;
            private String platenumber;
            private String protocolName;
            private String phonenumber;
            private String simcardnumber;
            private String createtime;

            public String getVid() {
                return vid;
            }

            public String getDevicenumber() {
                return devicenumber;
            }

            public String getImei() {
                return imei;
            }

            public String getPlatenumber() {
                return platenumber;
            }

            public String getProtocolName() {
                return protocolName;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public String getSimcardnumber() {
                return simcardnumber;
            }

            /**
             * Returns the raw text from the reply; no date parsing is done.
             */
            public String getCreatetime() {
                return createtime;
            }
        }

        public static class DevicerInfosBean {
            private String name;
            private String sex;
            private String phone;
            private String idtype;
            private String idnumber;
            private String drivinglicensenumber;

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getIdtype() {
                return idtype;
            }

            public String getIdnumber() {
                return idnumber;
            }

            public String getDrivinglicensenumber() {
                return drivinglicensenumber;
            }
        }
    }
}
