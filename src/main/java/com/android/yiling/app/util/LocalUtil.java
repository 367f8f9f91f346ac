package com.android.yiling.app.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 本机信息
 */
public class LocalUtil {

    /**
     * 本机号码 as the SIM reports it; null when there is none or reading it is not permitted.
     */
    public static String getLoclPhonumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            // Can be null or empty even with permission, depending on what the SIM holds.
            return tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
