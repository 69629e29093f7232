package com.example.rayton.electricvehiclecontrol.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time strings for the query screens. Stored strings stop at minutes ("yyyy-MM-dd HH:mm"); callers
 * append ":00" where seconds are needed.
 */
public class StringUtils {

    /**
     * 当前时间，向下取整点，如 2018-08-08 12:00
     */
    public static String getTimeByHour() {
        return new SimpleDateFormat("yyyy-MM-dd HH:00").format(new Date());
    }

    /**
     * 当前时间，精确到分钟，如 2018-08-08 12:34
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" to epoch ms. parse(String) stops at the end of the pattern, so
     * trailing text such as a second ":00" is ignored. Returns 0 when the text does not parse.
     */
    public static long getLongTimeFromStr(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
