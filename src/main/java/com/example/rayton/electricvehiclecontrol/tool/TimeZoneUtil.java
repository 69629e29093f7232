package com.example.rayton.electricvehiclecontrol.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtil
{
    /*
      * Method:
      * 	isInEasternEightZones
      * Decription:
      * 	utility for checking whether it belongs to the East Eight District
      * Input:
      * 	none
      * Output:
      * 	if belongs to the East Eight District return true,or false.
      */
    public static boolean isInEasternEightZones()
    {
        boolean defaultVaule = true;
        // Only raw offsets are compared, so daylight saving is ignored and any zone whose standard
        // offset is +8 hours counts.
        if (TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset()) {
            defaultVaule = true;
        } else {
            defaultVaule = false;
        }
        return defaultVaule;
    }

    /*
     * Method:
     * 	transformTime
     * Decription:
     * 	utility for data transferring
     * Input:
     * 	date――time object specified
     * 	oldZone――old timezone
     * 	newZone――new timezone
     * Output:
     * 	the time object around the newZone timezone.
     */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        Date finalDate = null;
        if (date != null) {
            // Both offsets are read at the same instant, so daylight saving applies as of that
            // moment. Example: old GMT+08 and new GMT give 28,800,000 ms, and the result is eight
            // hours earlier.
            int timeOffset = oldZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
            finalDate = new Date(date.getTime() - timeOffset);
        }
        return finalDate;
    }
    /*
     * Method:
     * 	stringToDate
     * Decription:
     * 	fromat date in string format to Date object
     * Input:
     * 	strTime――date
     * 	formatType――time format
     * Output:
     * 	Date object for strTime
     */

    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }

    /*
	 * Method:
	 * 	getToday
	 * Decription:
	 * 	utility for returning current day
	 * Input:
	 * 	none
	 * Output:
	 * 	current day
	 */
    public static String getToday()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /*
     * Method:
     * 	getYestoday()
     * Decription:
     * 	utility for returning yesterday
     * Input:
     * 	none
     * Output:
     * 	yesterday
     */
    public static String getYestoday()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(TimeZoneUtil.nextDay(new Date(System.currentTimeMillis()), -1));
        return date;
    }

    /*
     * Method:
     * 	nextDay
     * Decription:
     * 	utility for date addition
     * Input:
     * 	today
     * 	offset――addition day
     * Output:
     * 	today+offset
     */
    public static Date nextDay(Date today, int offset) {
        Calendar calendar = Calendar.getInstance();
        if (today != null) {
            calendar.setTime(today);
        }
        // With a null date, the shift is taken from the current time.
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return calendar.getTime();
    }

    /*
     * Method:
     * 	getTimeMillis
     * Decription:
     * 	returning milliseconds from 1970 to the specified time
     * Input:
     * 	time――date
     * Output:
     * 	milliseconds, or 0 if the time cannot be parsed
     */
    public static long getTimeMillis(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis;
        try {
            millis = dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Zero is also the epoch itself, so callers cannot tell a failed parse from that
            // instant.
            millis = 0L;
        }
        return millis;
    }

    public static String getTimeExpend(String time1, String time2)
    {
        long t1 = getTimeMillis(time1);
        long t2 = getTimeMillis(time2);
        // Unparseable inputs count as the epoch. If time2 is earlier, t is negative and both parts
        // truncate toward zero, e.g. minus 90 minutes gives "-1:-30".
        long t = t2 - t1;
        // milliseconds per hour
        long time = 1000 * 60 * 60;
        // millisecond to hour
        long h = t / time;
        // millisecond to minute
        long m = (t - h * time) / (60 * 1000);

        return h + ":" + m;
    }

    public static long getTimeExpendNow(String time) {
        long t1 = getTimeMillis(time);
        long t2 = System.currentTimeMillis();
        long t = t2 - t1;

        // Whole minutes elapsed since time; 90 minutes elapsed yields 90.
        long m = t / (1000 * 60);
        return m;
    }

    public static String getTimeString(String time1, String time2)
    {
        long t1 = getTimeMillis(time1);

        // time2 must be "H:M". Text without a colon throws ArrayIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException. Example: "1:30" subtracts 5,400,000 ms from
        // time1.
        String[] times = time2.split(":");
        long hours = Long.parseLong(times[0]);
        long minutes = Long.parseLong(times[1]);

        long times2 = hours * 60 * 60 * 1000 + minutes * 60 * 1000;

        Date date = new Date(t1 - times2);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String dateString = formatter.format(date);

        return dateString;
    }
}
