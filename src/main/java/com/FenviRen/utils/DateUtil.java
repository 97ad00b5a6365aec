package com.FenviRen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The phone's time as the log and the clock command want it.
 */
public class DateUtil {

    public static String getDate() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    public static String getDateHour() {
        return format("HH");
    }

    public static String getDateMinute() {
        return format("mm");
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
