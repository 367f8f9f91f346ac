package com.android.yiling.app.util;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * 屏幕状态
 */
public class ScreenManager {

    private static Context mContext;

    /**
     * Keeps the application context for later checks.
     */
    public static void init(Context context) {
        // The application context is kept so no activity is held in a static field.
        mContext = context.getApplicationContext();
    }

    /**
     * True while the lock screen is showing.
     */
    public static boolean isScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as unlocked.
        return km != null && km.inKeyguardRestrictedInputMode();
    }
}
