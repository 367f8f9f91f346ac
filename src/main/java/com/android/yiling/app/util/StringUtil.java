package com.android.yiling.app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具类
 */
@SuppressLint("SimpleDateFormat")
public class StringUtil {

    /**
     * True for null, "" and text made only of whitespace, such as "  ".
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a string are not.
     */
    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * The current date and time as "yyyyMMddHHmmss", such as "20200503090507"; used as a file
     * name for recordings.
     */
    public static String getStringByDateTime() {
        // Built on each call because SimpleDateFormat is not thread-safe; the time is in the
        // device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date());
    }
}
