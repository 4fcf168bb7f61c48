/*
 * Gives the rest of the app its clock and its local calendar arithmetic. now reads TimeManager's
 * time, not System.currentTimeMillis, and isSameDay compares two times by cutting each down to
 * local midnight with getDayStart. The hour, minute and second getters turn a count of whole
 * seconds into clock fields, and padZero makes two-digit text of them. Most methods are aliases
 * that forward to one base method, so changing a base method changes every alias.
 */
package com.garvotec.ruby.day.free.daily.utils;

import com.garvotec.ruby.day.free.daily.TimeManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic in the device's time zone, on millisecond times; countdown splits on whole
 * seconds.
 */
public class DateUtils {

    public static long now() {
        return TimeManager.getInstance().getCurrentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return now();
    }

    public static boolean isSameDay(long time1, long time2) {
        // Two times on the same local date cut down to the same midnight, so their millisecond
        // values are equal.
        return getDayStart(time1).getTime() == getDayStart(time2).getTime();
    }

    /**
     * Midnight at the start of the day that holds the given time.
     */
    public static Date getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Clearing every field below the day, down to milliseconds, leaves exact midnight; leaving
        // MILLISECOND set would keep up to 999 ms and break the equality test in isSameDay.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getStartOfDay(long time) {
        return getDayStart(time);
    }

    public static Date startOfDay(long time) {
        return getDayStart(time);
    }

    public static Date fromMillis(long time) {
        return getDayStart(time);
    }


    public static int getHours(long seconds) {
        // Whole hours are not capped at 24: 90061 seconds gives 25.
        return (int) (seconds / 3600);
    }

    public static int getMinutes(long seconds) {
        // These are the minutes left after the whole hours: 3725 seconds gives 3725 % 3600 = 125,
        // and 125 / 60 = 2, with 5 seconds from getSeconds.
        return (int) (seconds % 3600 / 60);
    }

    public static int getSeconds(long seconds) {
        return (int) (seconds % 60);
    }

    public static int hoursOf(long seconds) {
        return getHours(seconds);
    }

    public static int minutesOf(long seconds) {
        return getMinutes(seconds);
    }

    public static int secondsOf(long seconds) {
        return getSeconds(seconds);
    }

    /**
     * Pads a one-digit number to two digits: "5" becomes "05".
     */
    public static String padZero(String value) {
        // Only text shorter than two characters gets a leading zero, so "123" comes back
        // unchanged.
        return value.length() < 2 ? "0" + value : value;
    }

    public static String pad(String value) {
        return padZero(value);
    }
}
