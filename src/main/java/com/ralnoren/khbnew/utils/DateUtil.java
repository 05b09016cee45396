package com.ralnoren.khbnew.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the web API writes them ("yyyy-MM-dd", a time after the day is ignored).
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    public static String getDateFormat(Date date) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }

    /** Whole days from the first day to the second (negative when the second is earlier); 0 if one can't be read. */
    public static int getIntervalDays(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.CHINA);
        try {
            long from = format.parse(start).getTime();
            long to = format.parse(end).getTime();
            return (int) Math.round((to - from) / (24 * 3600 * 1000.0));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
