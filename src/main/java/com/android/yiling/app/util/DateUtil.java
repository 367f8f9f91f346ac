/*
 * Static helpers that turn the device clock, epoch values and date strings into formatted date
 * text, second counts, and day or minute differences. The class keeps no fields, and each call
 * creates its own Calendar or SimpleDateFormat; the exception is getTomoData1(Calendar), which
 * moves the calendar the caller passes in. String inputs are mostly "yyyy-MM-dd HH:mm:ss" or
 * "yyyy-MM-dd". Epoch values are in seconds, except in date2long, getStringFoDate and
 * formatStandardTime1, which use milliseconds. Several methods model a period that runs from the
 * 26th of one month to the 25th of the next.
 */
package com.android.yiling.app.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Applied at class level so that every SimpleDateFormat below can be built without an explicit
 * Locale; the device default locale therefore decides the formatting.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {


    public static String formatAdd0(String curDay) {
        // The last seven characters are treated as the time part and everything before it as a
        // slash-separated date; trim() lets a leftover space through the integer parse.
        String endTime = curDay.substring(0, curDay.length() - 7);
        String[] split = endTime.split("/");
        if (split.length > 2) {
            int month = Integer.valueOf(split[1].trim());
            int day = Integer.valueOf(split[2].trim());
            // Padding is decided by the parsed number but prepended to the raw piece, so month 1
            // and day 5 become 01 and 05.
            if (month < 10) {
                split[1] = "0" + split[1];
            }
            if (day < 10) {
                split[2] = "0" + split[2];
            }

            // The rebuilt dash date replaces only the date part; the seven-character time is
            // re-attached after a space, and input without three slash parts is returned
            // unchanged.
            endTime = split[0] + "-" + split[1] + "-" + split[2];
            curDay = endTime + " "
                    + curDay.substring(curDay.length() - 7, curDay.length());

        }
        return curDay;
    }

    public static String formatAdd(String curDay) {
        // Same as formatAdd0 but with an eight-character time part, for example two-digit hours.
        // The join below indexes split[1] and split[2] outside the length check, so the input must
        // hold three slash-separated parts.
        String endTime = curDay.substring(0, curDay.length() - 8);
        String[] split = endTime.split("/");
        if (split.length > 2) {
            int month = Integer.valueOf(split[1].trim());
            int day = Integer.valueOf(split[2].trim());
            if (month < 10) {
                split[1] = "0" + split[1];
            }
            if (day < 10) {
                split[2] = "0" + split[2];
            }
        }

        System.out.println(endTime.substring(endTime.length() - 8,
                endTime.length()));
        endTime = split[0] + "-" + split[1] + "-" + split[2];
        endTime = endTime
                + " "
                + curDay.substring(curDay.length() - 8, curDay.length());

        return endTime;
    }


    /**
     * 获取明天日期
     *
     * @return
     */

    public static String getTomoData() {
        // Builds tomorrow by hand from today's year, 1-based month and day, using month-length
        // lists only when the day is 30 or 31.
        String months31Days[] = {"1", "3", "5", "7", "8", "10", "12"};
        String months30Days[] = {"4", "6", "9", "11"};
        List<String> has31Days = Arrays.asList(months31Days);
        List<String> has30Days = Arrays.asList(months30Days);

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        // Day 30 in a 31-day month becomes day 31. In a 30-day month it rolls over: day 30 of
        // month 4 becomes day 1 of month 5. December is not in the 30-day list, so the year branch
        // here is not reached from that list.
        if (day == 30) {
            if (has31Days.contains(String.valueOf(month))) {
                day = 31;
            }
            if (has30Days.contains(String.valueOf(month))) {
                day = 1;
                if (month != 12) {
                    month = month + 1;
                } else {
                    year = year + 1;
                    month = 1;
                }
            }
        } else if (day == 31) {
            if (month != 12) {
                month = month + 1;
                day = 1;
            } else {
                year = year + 1;
                month = 1;
                day = 1;
            }
        } else if (month == 2 && day == cal.getActualMaximum(Calendar.DATE)) {
            month = 3;
            day = 1;
        } else {
            day = day + 1;
        }
        String tomorrow = "";
        if (month < 10) {
            if (day < 10) {
                tomorrow = year + "-0" + month + "-0" + day;
            } else {
                tomorrow = year + "-0" + month + "-" + day;
            }
        } else {
            if (day < 10) {
                tomorrow = year + "-" + month + "-0" + day;
            } else {
                tomorrow = year + "-" + month + "-" + day;
            }
        }
        return tomorrow;
    }

    /**
     * 获取明天日期
     *
     * @return
     */
    public static String getTomoData1() {

        // Calendar.add handles month and year rollover and leap years itself, so only the zero
        // padding is left to do.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        String tomorrow = "";
        if (month < 10) {
            if (day < 10) {
                tomorrow = year + "-0" + month + "-0" + day;
            } else {
                tomorrow = year + "-0" + month + "-" + day;
            }
        } else {
            if (day < 10) {
                tomorrow = year + "-" + month + "-0" + day;
            } else {
                tomorrow = year + "-" + month + "-" + day;
            }
        }
        return tomorrow;
    }

    /**
     * 获取明天日期
     *
     * @return
     */
    public static String getTomoData1(Calendar cal) {
        // Advances the caller's calendar by one day as a side effect; getPlanTime relies on this
        // to get the day after the parsed time.
        cal.add(Calendar.DATE, 1);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        return year + "-" + add0(month) + "-" + add0(day);
    }

    private static String add0(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

    /**
     * Decides which day a submitted time counts for. Before a morning cutoff hour it counts for
     * its own day; from the cutoff on, it counts for the next day.
     */
    public static String getPlanTime(Context context, String date_ren) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdfe = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // If parsing fails, date keeps the current time, so the cutoff is checked against now.
            // The returned prefix still comes from date_ren itself.
            date = sdfe.parse(date_ren);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // The province read from the user session picks the cutoff: hour 10 when the name contains
        // the given text, hour 8 otherwise.
        if (UserSession.getInstance(context).getProvinceName().contains("新疆")) {

            if (hour >= 0 && hour < 10) {
                return date_ren.substring(0, 10);
            } else {
                return getTomoData1(cal);
            }
        } else {

            // Example: a time at 09:15 outside that province gives hour 9, which is not below 8,
            // so the next day's yyyy-MM-dd is returned.
            if (hour >= 0 && hour < 8) {
                return date_ren.substring(0, 10);
            } else {
                return getTomoData1(cal);
            }
        }
    }

    /**
     * 将时间戳转为时间字符串
     * <p>
     * 格式为pattern
     *
     * @param timestamp  秒数
     * @param dateFormat 时间格式
     * @return
     */
    public static String translateTimestamp(String timestamp, String dateFormat) {
        if (StringUtil.isBlank(timestamp)) {
            return null;
        }

        if (StringUtil.isBlank(dateFormat)) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Appending "000" turns seconds into milliseconds as text, for example "1" becomes 1000
        // ms. A non-numeric timestamp makes Long.valueOf throw here.
        long millis = Long.valueOf(timestamp + "000");
        return sdf.format(new Date(millis));
    }

    /**
     * month is the 0-based Calendar month. flag true gives the first second of the day and false
     * gives 23:59:59. The result is in epoch seconds.
     */
    public static long translateTimestamp(int year, int month, int day, boolean flag) {
        Calendar calendar = Calendar.getInstance();
        if (flag) {
            calendar.set(year, month, day, 0, 0, 0);
        } else {
            calendar.set(year, month, day, 23, 59, 59);
        }
        // set() leaves the current milliseconds in place; dividing by 1000 drops them.
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 将时间详细日期转换成秒数
     *
     * @param date 时间详细日期，标准格式（"yyyy-MM-dd HH:mm:ss"）
     * @return
     */
    public static long translateTimestamp(String date) {
        // The value -1 marks a string that could not be parsed as "yyyy-MM-dd HH:mm:ss".
        long timestamp = -1;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            timestamp = format.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamp;
    }

    /**
     * 时间戳向前倒退
     *
     * @param days 倒退天数
     * @return
     */
    public static long translateTimestampForward(int days) {
        Calendar calendar = Calendar.getInstance();
        // The default lenient Calendar lets DAY_OF_YEAR go to zero or below and rolls it back into
        // the previous year, so large day counts still work.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 时间戳向前倒退
     *
     * @param days 倒退天数
     * @return
     */
    public static String getTimestampForward(int days) {
        // Converts the midnight-of-N-days-ago seconds back to text by going through the
        // seconds-string overload.
        return translateTimestamp(String.valueOf(translateTimestampForward(days)), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @return当前时间
     */
    public static String getCurrentTime() {
        Date dt = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdf.format(dt);
    }

    /**
     * Same as getCurrentTime but gives only the day part, as yyyy-MM-dd.
     */
    public static String getCurrentDate() {
        Date dt = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(dt);

    }

    /**
     * @return当前年月
     */
    public static String getCurrentYearMonth() {
        Date dt = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

        return sdf.format(dt);
    }

    /**
     * After the 26th, the month moves one ahead, and the year is read after the shift, so on 27 to
     * 31 December the result is January of the next year.
     */
    public static String getAndroidYearMonth() {
        Calendar instance = Calendar.getInstance();
        int month = instance.get(Calendar.MONTH);
        int date = instance.get(Calendar.DATE);
        if (date > 26) {
            instance.add(Calendar.MONTH, +1);
        }
        return instance.get(Calendar.YEAR) + "-" + add0(instance.get(Calendar.MONTH) + 1);
    }

    /**
     * Gives the same result as getAndroidYearMonth, with the month padded by hand.
     */
    public static String getYearMonth() {
        Calendar instance = Calendar.getInstance();
        int date = instance.get(Calendar.DATE);
        if (date > 26) {
            instance.add(Calendar.MONTH, +1);
        }
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;

        if (month > 9) {
            return year + "-" + month;
        } else {
            return year + "-0" + month;

        }

    }

    /**
     * i is a month offset, negative for past months. Calendar.add carries over into the year, so
     * an offset of -1 in January gives December of the previous year.
     */
    public static String getBaseYearMonth(int i) {
        Calendar instance = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

        instance.add(Calendar.MONTH, i);

        return sdf.format(instance.getTime());
    }

    /**
     * Start date of the current 26th-to-25th period. From day 26 on it is this month's 26th; up to
     * day 25 it is the previous month's 26th. The year is re-read after the shift so that January
     * goes back to December of the previous year.
     */
    public static String getStartTime() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int date = instance.get(Calendar.DATE);
        if (date > 25) {
            if (month < 10) {
                return year + "-0" + month + "-26";

            } else {
                return year + "-" + month + "-26";

            }
        } else {
            instance.add(Calendar.MONTH, -1);
            year = instance.get(Calendar.YEAR);
            month = instance.get(Calendar.MONTH) + 1;

            if (month < 10) {

                return year + "-0" + month + "-26";

            } else {
                return year + "-" + month + "-26";

            }
        }


    }

    /**
     * Label of the current period, which is the month it ends in. From day 26 on it is the next
     * month, so this switches one day earlier than getYearMonth, which switches only after the
     * 26th.
     */
    public static String getStartMonth() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int date = instance.get(Calendar.DATE);
        if (date > 25) {
            instance.add(Calendar.MONTH, +1);
            year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH) + 1;
            if (month < 10) {
                return year + "-0" + month;

            } else {
                return year + "-" + month;

            }
        } else {

            year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH) + 1;

            if (month < 10) {

                return year + "-0" + month;

            } else {
                return year + "-" + month;

            }
        }


    }

    /**
     * i is a day offset from today, with month and year rollover done by Calendar.
     */
    public static String getBaseDate(int i) {
        Calendar instance = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        instance.add(Calendar.DATE, i);

        return sdf.format(instance.getTime());
    }

    /**
     * Builds a name stem from the last four characters of the local phone number plus a
     * second-resolution timestamp, such as 1234_yyyyMMdd_HHmmss.
     */
    public static String getStringForImage(Context context) {
        String mobile = LocalUtil.getLoclPhonumber(context);
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String dateString = formatter.format(date);
        // A missing number or one shorter than four characters is replaced so that the substring
        // below always has four characters to take, which gives 0000.
        if (mobile != null) {
            if (mobile.length() < 4) {
                mobile = "00000000";
            }
        } else {
            mobile = "00000000";
        }
        return mobile.substring(mobile.length() - 4, mobile.length()) + "_" + dateString;
    }

    /**
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getDuration(String startTime, String endTime) {
        if (StringUtil.isBlank(startTime)) {
            return null;
        }

        if (StringUtil.isBlank(endTime)) {
            return null;
        }

        String duration = "";
        // The order of the arguments does not matter because of abs. The difference is narrowed to
        // int before the division.
        int diff = (int) Math.abs(Long.valueOf(startTime) - Long.valueOf(endTime));

        // Example: 90061 seconds is 1 day, with 3661 seconds left; that is 1 hour, with 61 seconds
        // left; that is 1 minute. Each non-zero unit is appended with its Chinese unit word.
        int day = diff / (24 * 60 * 60);
        diff -= day * 24 * 60 * 60;
        int hour = diff / (60 * 60);
        diff -= hour * 60 * 60;
        int min = diff / 60;

        if (day != 0) {
            duration += day + "天";
        }

        if (hour != 0) {
            duration += hour + "小时";
        }

        if (min != 0) {
            duration += min + "分钟";
        }

        // Every unit is zero only for differences under 60 seconds, which get the
        // less-than-one-minute text instead.
        if (duration.equals("")) {
            duration = "小于1分钟";
        }

        return duration;
    }

    /**
     * 获取昨天的时间
     *
     * @return
     */
    public static String getYesteDay() {
        Calendar calendar = Calendar.getInstance();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        calendar.add(Calendar.DATE, -1);
        // Month and day are not zero-padded, so day 5 of month 3 gives year-3-5, unlike the
        // yyyy-MM-dd helpers.
        return calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DATE);
    }

    /**
     * 按序号获取季度起止日期
     *
     * @return
     */
    public static String getYesteMon(int number) {
        // 0 gives the 26th of December of the previous year. Odd numbers 1, 3 and 5 give the 25th
        // of months 3, 6 and 9, and even numbers 2, 4 and 6 give the 26th of those months. Any
        // other number gives the 25th of December of the current year.
        if (number == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            return calendar.get(Calendar.YEAR) + "-" + 12 + "-" + 26;
        } else if (number == 1) {
            return Calendar.getInstance().get(Calendar.YEAR) + "-03-"
                    + 25;
        } else if (number == 2) {
            return Calendar.getInstance().get(Calendar.YEAR) + "-03-"
                    + 26;
        } else if (number == 3) {
            return Calendar.getInstance().get(Calendar.YEAR) + "-06-"
                    + 25;
        } else if (number == 4) {
            return Calendar.getInstance().get(Calendar.YEAR) + "-06-"
                    + 26;
        } else if (number == 5) {
            return Calendar.getInstance().get(Calendar.YEAR) + "-09-"
                    + 25;
        } else if (number == 6) {
            return Calendar.getInstance().get(Calendar.YEAR) + "-09-"
                    + 26;
        } else {
            return Calendar.getInstance().get(Calendar.YEAR) + "-" + 12 + "-"
                    + 25;
        }
    }

    /**
     * 计算两个时间戳相差的天数
     *
     * @param startTime 以秒为单位
     * @return
     */
    public static int getDuration(long startTime, long endTime) {
        int days = -1;
        // Zero or negative inputs give -1. Otherwise the result is floor division into whole days,
        // so 86399 seconds counts as 0 days.
        if (startTime > 0 && endTime > 0) {
            // 间隔时间 天
            days = (int) Math.abs(startTime - endTime)
                    / (24 * 60 * 60);
        }
        return days;
    }

    /**
     * 按 pattern 解析后再格式化
     *
     * @param date
     * @return
     */
    public static String formatStandardTime(String date, String pattern) {
        if (StringUtil.isBlank(date)) {
            return null;
        }

        // Parsing and formatting with the same pattern normalizes the text; for example, a month
        // written as 1 comes back as 01 under MM. The result is null on blank input or a parse
        // failure.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String value = null;
        try {
            Date d = sdf.parse(date);
            value = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }


    public static String formatStandardTime1(long date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // A long passed to format() is taken as epoch milliseconds.
        return sdf.format(date);
    }

    /**
     * Reads the Date response header from a fixed web address as a clock source independent of the
     * device. An I/O failure gives null. If the header is missing, getDate returns 0, which gives
     * the 1970 epoch.
     */
    public static Date getNetworkDate() {
        Date date = null;
        try {
            URL url = new URL("http://www.baidu.com");
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            long time = urlConnection.getDate();
            date = new Date(time);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Whole days from date11 to the day part of date22 (its first ten characters). The result is
     * positive when date22 is later, and any exception, such as a short string, gives 0.
     */
    public static int getInTime(String date11, String date22) {
        try {
            // 格式化Date类
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String day1 = date22.substring(0, 10);
            // 转换两个日期！
            Date date = dateFormat.parse(date11);
            Date date2 = dateFormat.parse(day1);
            // 用long型接收两个日期的毫秒数
            long dateTime1 = date.getTime();
            long dateTime2 = date2.getTime();
            // 用end的毫秒数减去before的毫秒数，获得两个日期相差的毫秒时间，除以每天的毫秒数（1000 * 60 * 60 * 24）计算，获得两个日期相差的天数
            return (int) ((dateTime2 - dateTime1) / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True when endTime is at most 180 seconds after startTime, which includes any endTime before
     * startTime. Unparseable input gives false.
     */
    public static boolean compare(String startTime, String endTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            Date parseEndTime = simpleDateFormat.parse(endTime);
            Date parseStartTime = simpleDateFormat.parse(startTime);
            long time = parseEndTime.getTime();
            long time2 = parseStartTime.getTime();

            System.out.println(time - time2);
            if (time - time2 <= 180*1000) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static long date2long(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(dateTime).getTime();
        } catch (Exception e) {
            // A parse failure falls back to the current time rather than throwing, so callers
            // cannot tell bad input from now.
            return System.currentTimeMillis();
        }
    }

    /**
     * True when the day part of voteDate lies between dayTime and applyDate, both ends included,
     * compared at day precision. Any parse or substring failure gives false.
     */
    public static boolean getVoteTime(String dayTime, String voteDate, String applyDate) {
        try {
            // 格式化Date类
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String day = voteDate.substring(0, 10);
            // 转换两个日期！
            Date date = dateFormat.parse(dayTime);
            Date date2 = dateFormat.parse(day);
            Date date3 = dateFormat.parse(applyDate);
            // 用long型接收两个日期的毫秒数
            long dateTime = date.getTime();
            long dateTime2 = date2.getTime();
            long dateTime3 = date3.getTime();
            return (dateTime2 >= dateTime) && (dateTime2 <= dateTime3);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same date handling as formatAdd0, but the seven-character time is dropped and only the
     * padded dash date is returned.
     */
    public static String formatDateYMD(String date) {
        String endTime = date.substring(0, date.length() - 7);
        String[] split = endTime.split("/");
        if (split.length > 2) {
            int month = Integer.valueOf(split[1].trim());
            int day = Integer.valueOf(split[2].trim());
            if (month < 10) {
                split[1] = "0" + split[1];
            }
            if (day < 10) {
                split[2] = "0" + split[2];
            }
            date = split[0] + "-" + split[1] + "-" + split[2];
        }
        return date;

    }

    /**
     * 字符串转成时间戳
     */
    public static long getStringFoDate(String time) {
        // The ParsePosition overload returns null instead of throwing, so unparseable text fails
        // at getTime() below with a NullPointerException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        ParsePosition pos = new ParsePosition(0);
        d = sdf.parse(time, pos);
        return d.getTime();
    }

    public static String getEarlyMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DATE);
        if (date > 25) {
            // Every month has a 26th, so setting the day before the month shift always keeps it
            // valid. Example: on day 10 the result is the 26th of the previous month.
            calendar.set(Calendar.DATE, 26);
        } else {
            calendar.set(Calendar.DATE, 26);
            calendar.add(Calendar.MONTH, -1);
        }
        return sdf.format(calendar.getTimeInMillis());
    }

    public static String getEndOfMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DATE);
        if (date > 25) {
            // End of the current period: the 25th of this month up to day 25, and the 25th of next
            // month from day 26 on.
            calendar.set(Calendar.DATE, 25);
            calendar.add(Calendar.MONTH, +1);
        } else {
            calendar.set(Calendar.DATE, 25);
        }

        return sdf.format(calendar.getTimeInMillis());
    }

    /**
     * 返回两个日期的差（分钟）
     *
     * @param fDate
     * @param oDate
     * @return
     */
    public static int getDateDiffer(String fDate, String oDate) {
        int minutes = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = sdf.parse(fDate);
            Date startDate = sdf.parse(oDate);
            // The result is fDate minus oDate in whole minutes, truncated toward zero and negative
            // when fDate is earlier. It is 0 on a parse failure.
            minutes = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;

    }


}
