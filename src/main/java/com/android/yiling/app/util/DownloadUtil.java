package com.android.yiling.app.util;

import android.content.Context;
import android.os.Handler;

/**
 * 下载新版本安装包: saved as "&lt;versionName&gt;.apk" in the app's download folder; the handler
 * gets the same messages as from Download (1 finished with the apk path in obj).
 */
public class DownloadUtil extends Download {

    public DownloadUtil(String url, Handler handler, Context context, String versionName) {
        // A repeated version name overwrites the earlier file: "2.1" is always saved as "2.1.apk".
        super(url, handler, context, versionName + ".apk");
    }
}
