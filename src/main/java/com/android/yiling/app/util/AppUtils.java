/*
 * Opens this app's page in the system settings, where the user can grant permissions.
 */
package com.android.yiling.app.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.android.yiling.app.http.Utils;

/**
 * 应用相关工具类
 */
public class AppUtils {

    /**
     * 打开本应用的系统设置页（权限在这里开启）
     */
    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
        // Needed because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
