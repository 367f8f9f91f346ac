package com.android.yiling.app.http;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    /**
     * Logs under the tag "LogUtils".
     */
    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // Log.i throws on a null message, so null is logged as the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        // Null messages become "null", as in i; DefaultObserver passes e.getMessage(), which can
        // be null.
        Log.e(tag, String.valueOf(msg));
    }
}
