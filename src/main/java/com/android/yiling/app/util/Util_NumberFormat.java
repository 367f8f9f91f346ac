package com.android.yiling.app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数字、日期格式转换
 */
@SuppressLint("SimpleDateFormat")
public class Util_NumberFormat {

    /**
     * 空值返回"0"：null, blank text and the text "null" all become "0"; any other text is
     * returned trimmed.
     */
    public static String BackZoro(String str) {
        if (StringUtil.isBlank(str) || str.trim().equals("null")) {
            return "0";
        }
        return str.trim();
    }

    /**
     * Parses "yyyy-MM-dd" into a Date at midnight; text that does not parse gives null.
     */
    public static Date StringToDate(String str) {
        // The default parser is lenient and ignores trailing text: "2020-13-01" becomes a date in
        // the following year, and "2020-05-03 09:00" parses as that day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
