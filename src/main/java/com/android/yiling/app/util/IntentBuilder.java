package com.android.yiling.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 打开文件的Intent
 */
public class IntentBuilder {

    /**
     * Opens the downloaded file with an app that shows its type, taken from the file extension
     * (any type when it is unknown, so the user picks the app). Throws ActivityNotFoundException when no
     * app can open it.
     */
    public static void viewFile(Context context, String filePath) {
        File file = new File(filePath);
        String type = getMimeType(file.getName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed whenever context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type);
        context.startActivity(intent);
    }

    private static String getMimeType(String fileName) {
        // lastIndexOf takes the last extension, so "a.tar.gz" gives "gz".
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0) {
            // MimeTypeMap keys are lower case, so "report.PDF" is looked up as "pdf".
            String ext = fileName.substring(dot + 1).toLowerCase();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
