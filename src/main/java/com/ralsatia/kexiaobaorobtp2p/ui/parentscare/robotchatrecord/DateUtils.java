package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the chat record screen, in the device's time zone.
 */
public class DateUtils {

    /** Today in the given pattern, e.g. "yyyy年MM月". */
    public static String getUserDate(String pattern) {
        return getWhichDate(pattern, 0);
    }

    /** The day offset days from today (negative: earlier) in the given pattern. */
    public static String getWhichDate(String pattern, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** The time in milliseconds of a date text in the given pattern. */
    public static long stringToLong(String date, String pattern) throws ParseException {
        Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * The day that lies days before a "yyyy-MM-dd HH:mm:ss" date, as "yyyy-MM-dd"; null when the date doesn't
     * parse.
     */
    public static String getPreDay(String date, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(stringToLong(date, "yyyy-MM-dd HH:mm:ss"));
            calendar.add(Calendar.DAY_OF_MONTH, -days);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }
}
