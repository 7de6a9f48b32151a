/*
 * Static helpers for time values: greetings by AM/PM, parsing and formatting dates with
 * SimpleDateFormat, and converting between seconds, minutes and "HH:mm" or "H:m:s" strings. Date
 * parsing and formatting use the device's default locale and time zone. Methods are independent
 * apart from dateFormatToService, which delegates to dateFormat, and the two "HH:mm" converters,
 * where fHHmmToSecond builds on fHHmmToMinute.
 */
package com.prirara.publiclib.pub_utils;

import android.content.Context;

import com.prirara.publiclib.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss" ;
    public static String TIME_FORMAT_2 = "yyyy-MM-dd-HH:mm:ss" ;

    public static String getAM_PM(Context context) {
        long cTimeMillis = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(cTimeMillis);
        int amOrPm = c.get(Calendar.AM_PM);
        String time = "";
        // Calendar.AM_PM only yields AM or PM, so every non-PM hour maps to the morning string.
        if (amOrPm == Calendar.PM) {
            time = context.getResources().getString(R.string.log_good_afternoon);
        } else if (amOrPm == Calendar.AM) {
            time = context.getResources().getString(R.string.log_good_morning);
        } else {
            time = context.getResources().getString(R.string.log_good_morning);
        }
        return time;
    }

    /**
     * @param format 为空 则使用默认格式
     * @return
     * @throws ParseException
     */
    public static long convert2long(String date, String format) throws ParseException {
        // Returns 0 when Check.isEmpty reports the date empty. Text that does not match the format
        // throws ParseException.
        if(Check.isEmpty(date)) return 0 ;
        if(StringUtils.isEmpty(format)) format = TIME_FORMAT ;
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe.
        SimpleDateFormat sf = new SimpleDateFormat(format) ;
        Date d = sf.parse(date) ;
        return d.getTime() ;
    }

    /**
     * @param second 秒
     * @return 02:46
     */
    public static String secondFormat(int second){
        // Example: 9999 seconds gives hour 2, minute 46 and second 39, so "02:46:39". With 166
        // seconds, hour is 0 and the result is "02:46".
        int mod = second % 3600 ;
        int hour = second / 3600 ;
        int minute = mod / 60 ;
        int m = second % 60 ;
        StringBuilder str = new StringBuilder() ;
        DecimalFormat df = new DecimalFormat("00");
        // The hour part is left out when it is zero, so the output can have two or three fields.
        if(hour == 0 ){
            str.append(df.format(minute)).append(":").append(df.format(m)) ;
        }else{
            str.append(df.format(hour)).append(":").append(df.format(minute)).append(":").append(df.format(m)) ;
        }
        return str.toString() ;
    }

    /**
     * 01:32 --> second
     * @param hhmm
     */
    public static int fHHmmToSecond(String hhmm){
        return fHHmmToMinute(hhmm) * 60 ;
    }

    /**
     * 01:32 --> minute
     * @param hhmm
     * @return
     */
    public static int fHHmmToMinute(String hhmm) {
        String[] strings = hhmm.split(":") ;
        int rst = -1 ;
        // Any input without exactly one colon returns -1, which fHHmmToSecond turns into -60.
        if(strings.length ==2){
            String h = strings[0] ;
            String m = strings[1] ;
            // Example: "01:32" gives 1*60 + 32 = 92. Non-numeric parts throw
            // NumberFormatException.
            rst =  Integer.valueOf(h) * 60 + Integer.valueOf(m) ;
        }
        return rst ;
    }

    /**minute
     *
     * @param min
     * @return
     */
    public static String minuteFormat(int min) {
        // Example: 92 gives "01:32". Hours are not wrapped at 24, so 1500 gives "25:00".
        int h = min / 60 ;
        int m = min % 60 ;
        DecimalFormat df = new DecimalFormat("00");
        return df.format(h) + ":" + df.format(m) ;
    }

    /**
     * time  4:32:12
     *
     * @param time
     * @return
     */
    public static int[] stringToHour(String time) {
        // Text with no colon, or with more than three fields, returns the current hour, minute and
        // second instead of throwing. Numeric parsing below can still throw.
        if (!time.contains(":")) {
            Calendar cd = Calendar.getInstance();
            return new int[]{cd.get(Calendar.HOUR_OF_DAY),
                    cd.get(Calendar.MINUTE), cd.get(Calendar.SECOND)};
        }
        String[] ss = time.split(":");
        if (ss.length < 2 || ss.length > 3) {
            Calendar cd = Calendar.getInstance();
            return new int[]{cd.get(Calendar.HOUR_OF_DAY),
                    cd.get(Calendar.MINUTE), cd.get(Calendar.SECOND)};
        }
        int[] rst = null;
        // Example: "4:32" gives {4, 32, 0}, and "4:32:12" gives {4, 32, 12}.
        if (ss.length == 2) {
            rst = new int[]{Integer.parseInt(ss[0]),
                    Integer.parseInt(ss[1]), 0};
        } else if (ss.length == 3) {
            rst = new int[]{Integer.parseInt(ss[0]),
                    Integer.parseInt(ss[1]), Integer.parseInt(ss[2])};
        }
        return rst;
    }

    /**
     * 服务器专用 默认格式: yyyy-MM-dd HH:mm:ss
     * @param t
     * @return
     */
    public static String dateFormatToService(long t){
        return dateFormat(t, null) ;
    }

    /**
     * "00"
     * @param n
     * @param pattern ="00";
     * @return
     */
    public static String formatInt(int n, String pattern){
        DecimalFormat df = new DecimalFormat(pattern);
        return  df.format(n) ;
    }

    /**
     * 日期格式化
     * @param pattern
     * @return
     */
    public static String dateFormat(long t, String pattern){
        // A null or blank pattern uses TIME_FORMAT; t is epoch milliseconds.
        if(pattern == null || pattern.trim().isEmpty()) pattern = TIME_FORMAT ;
        SimpleDateFormat sf = new SimpleDateFormat(pattern) ;
        return sf.format(new Date(t)) ;
    }

    /**
     * 两位数字格式化
     */
    public static String formatDoubleUnit(int n){
        return formatInt(n, "00") ;
    }

    /**
     * 转换 日期时间 秒
     * @param s
     * @return 4天14小时39分钟42秒
     */
    public static String formatDateTime(long s) {
        // Example: 398382 seconds gives 4 days, 14 hours, 39 minutes and 42 seconds. Leading zero
        // units are left out, but once a larger unit is shown the smaller ones always follow.
        long day = s / (24 * 60 * 60);
        long hour = (s % (24 * 60 * 60)) / 3600;
        long minute = (s % 3600) / 60;
        s = s % 60;
        if (day > 0) {
            return day + "天" + hour + "小时" + minute + "分钟" + s + "秒";
        } else if (hour > 0) {
            return hour + "小时" + minute + "分钟" + s + "秒";
        } else if (minute > 0) {
            return minute + "分钟" + s + "秒";
        } else {
            return s + "秒";
        }
    }
}
