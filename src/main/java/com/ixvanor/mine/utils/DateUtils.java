package com.ixvanor.mine.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with a pattern such as "yyyy-MM-dd".
 */
public class DateUtils {

    /**
     * 解析日期字符串，解析失败时返回当前时间
     * @param date
     * @param pattern
     * @return
     */
    public static Calendar getCalendar(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            // 保持当前时间
        }
        return calendar;
    }

    /**
     * 格式化时间戳(毫秒)
     * @param millis
     * @param pattern
     * @return
     */
    public static String getFormatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 格式化当前时间
     * @param pattern
     * @return
     */
    public static String getCurrentFormatDate(String pattern) {
        return getFormatDate(System.currentTimeMillis(), pattern);
    }
}
