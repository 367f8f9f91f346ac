/*
 * Shows toasts through one shared Toast built on the application context, so a new message
 * replaces the visible text instead of queueing a second toast. Every overload ends in
 * show(CharSequence, int), and the format variants run String.format first.
 */
package com.android.yiling.app.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtils {
    /**
     * Read once when the class loads, so Utils.getApp() must already return a usable context by
     * the first call.
     */
    private static Context context = Utils.getApp();
    private static android.widget.Toast toast; //全局变量

    public static void show(int resId) {
        show(context.getResources().getText(resId),
                android.widget.Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration) {
        show(context.getResources().getText(resId), duration);
    }

    public static void show(CharSequence text) {
        show(text, android.widget.Toast.LENGTH_SHORT);//如果界面效果需要，可改为LENGTH_LONG
    }

    public static void show(CharSequence text, int duration) {
        // Null or empty text falls back to the network-check message.
        if (TextUtils.isEmpty(text == null ? "" : text.toString())) {
            text = "请检查您的网络！";
        }
        //复用同一个Toast对象，只更新显示内容
        if (toast == null) {
            toast = android.widget.Toast.makeText(context, text, duration);
            //使用Toast的makeText方法创建一个android.widget.Toast对象。
        } else {
            // On reuse only the text changes; the duration stays whatever the first call set.
            toast.setText(text);
        }
        toast.show();
    }

    public static void show(int resId, Object... args) {
        show(String.format(context.getResources().getString(resId), args),
                android.widget.Toast.LENGTH_SHORT);
    }

    /**
     * Non-varargs overloads win first: show("%d", 3) matches show(CharSequence, int), so 3 is
     * taken as a duration and "%d" is shown as is.
     */
    public static void show(String format, Object... args) {
        show(String.format(format, args),
                android.widget.Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration, Object... args) {
        show(String.format(context.getResources().getString(resId), args),
                duration);
    }

    public static void show(String format, int duration, Object... args) {
        show(String.format(format, args),
                duration);
    }
}
