/*
 * Converts second counts into Chinese minute and hour labels, and millisecond timestamps into date
 * strings. It also parses "yyyy-MM-dd HH:mm:ss" text into milliseconds.
 */
package com.base.common.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * Shared month-day formatter using the default locale and time zone, for example "03月07日".
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");


    /**
     * length is in seconds, and seconds are dropped from one hour on. 3725 gives "01时02分".
     */
    public static String formatDuration(long length, boolean useLog) {

        // Under one hour the result always has both units, since useLog is passed as true; 125
        // gives "02分05秒".
        if (length < 60 * 60) {
            return formatMinutesSeconds(length, true);
        } else {
            long hours = length / (60 * 60);
            long int_mins = length / 60 % 60;
            return String.format("%02d时" + "%02d分", hours, int_mins);
        }

    }

    public static String formatMonthDay(long date) {
        // date is in epoch milliseconds; zero or negative values give an empty string.
        if (date <= 0) {
            return "";
        }
        Date d = new Date(date);
        String formatStr = dateFormat.format(d);

        return formatStr;
    }

    public static String formatMinutesSeconds(long length, boolean useLog) {

        // Minutes are taken modulo 60, so hours are dropped: 3725 gives "02分05秒".
        long int_mins = length / 60 % 60;
        long int_seconds = length % 60;

        String time = String.format("%02d" + "分" + "%02d" + "秒", int_mins, int_seconds);
        // Only with useLog false and at most 60 seconds is the minute part omitted; 45 gives
        // "45秒".
        if ((!useLog) && length <= 60) {
            time = String.format("%02d" + "秒", int_seconds);
        }
        return time;

    }

    public static long parseDateTime(String dateString) {

        // On a parse failure the current time is returned, so callers cannot tell bad input from
        // "now".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = format.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date().getTime();
    }

    public static String formatDate(long date) {

        // Formats the local calendar date of the epoch-millisecond value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(date));

    }

}
