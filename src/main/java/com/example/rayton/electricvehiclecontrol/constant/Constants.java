/*
 * Collects the static strings shared across the app: service base addresses, command code strings
 * and short key strings.
 */
package com.example.rayton.electricvehiclecontrol.constant;

/**
 * <p/>
 * 描述：常量类，存放接口地址、相关常量等
 */
public class Constants {


    /**
     * These address fields are public and not final, so any code can reassign them at runtime,
     * unlike the final constants below.
     */
    public static String Api_LocalAreaNetwork_debug = "http://192.168.1.205:8099/godp/api";
    public static String Api_base_release = "http://203.0.113.1:9091/gps_service/api";
    public static String Api_base_release1 = "http://203.0.113.3:9091/gps_service/api";
    public static String Api_base_panjin = "http://203.0.113.2:9091/gps_service/api";
    public static String Api_base_debug = "http://203.0.113.1:9091/gps_service/api";
    public static String GetCarNumUrl="http://203.0.113.2:8888/device/deviceNumbersss";

    /**
     * The command codes are stored as strings written in hex form, not as numeric values.
     */
    public static final String FORTIFIED = "0x01";
    public static final String REMOVAL = "0x02";
    //开断电
    public static final String OPEN_POWER = "0x05";
    public static final String CLOSE_POWER = "0x06";

    /**
     * Several key values differ from their constant names (key_REMOVAL holds "ACCCF" and key_VIBL
     * holds "VIBS"). Reference the constants instead of retyping the text.
     */
    public static final String key_FORTIFIED = "FDZT";
    public static final String key_REMOVAL = "ACCCF";


    public static final String key_VIBL = "VIBS";
    public static final String key_LBVON = "LBVON";
    public static final String key_SLEEPT = "SLEEP";
    public static final String key_VBAT = "VBAT";
    public static final String key_OUTCALL = "OUTCALL";
    public static final String key_POFS = "POFS";
    public static final String key_POSUPFRE = "POSUPFRE";

}
