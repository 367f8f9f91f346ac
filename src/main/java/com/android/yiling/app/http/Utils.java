package com.android.yiling.app.http;

import android.app.Application;

/**
 * 持有应用的Application，供ToastUtils等工具类取得Context
 */
public class Utils {

    private static Application sApp;

    /**
     * Called once by MyApplication.onCreate, before any tool class reads the app.
     */
    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        // Null until init has run.
        return sApp;
    }
}
