// Stand-in for the speech SDK's SpeechUtility: the SDK's one utility object; no local speech service app is installed.
package com.iflytek.cloud;

import android.net.Uri;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    public static synchronized SpeechUtility getUtility() {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }

    public boolean checkServiceInstalled() {
        return false;
    }

    /** Where to get the speech service app: a store search for it. */
    public String getComponentUrl() {
        return "market://search?q=" + Uri.encode("语记");
    }

    /** No service answers, so no parameter has a value. */
    public String getParameter(String key) {
        return null;
    }
}
