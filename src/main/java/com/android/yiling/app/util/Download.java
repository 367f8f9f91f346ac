/*
 * Streams a URL's body to a file in the app's external download folder, or the internal files
 * folder when there is no external one, and reports through the handler. The connection is opened
 * and the content length read first; a failure there sends CONNECT_FAIL, while a failure during
 * the copy sends DOWNLOAD_FAIL. The streams and the connection are released in the finally block.
 */
package com.android.yiling.app.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到本应用的下载目录. download() blocks, so run it on a worker thread; it reports to the
 * handler: what 1 finished (obj the local file path), 2 failed, 3 progress (arg1 bytes so far,
 * arg2 total bytes), 4 connection failed.
 */
public class Download {

    public static final int DOWNLOAD_FINISH = 1;
    public static final int DOWNLOAD_FAIL = 2;
    public static final int DOWNLOAD_PROGRESS = 3;
    public static final int CONNECT_FAIL = 4;

    private String url;
    private Handler handler;
    private Context context;
    private String fileName;

    /**
     * @param url      文件地址
     * @param handler  接收下载结果和进度
     * @param fileName 保存的文件名
     */
    public Download(String url, Handler handler, Context context, String fileName) {
        this.url = url;
        this.handler = handler;
        this.context = context;
        this.fileName = fileName;
    }

    public void download() {
        HttpURLConnection conn;
        InputStream is;
        int total;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 10 seconds to connect and 30 seconds per read; going past either raises
            // an IOException.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(30 * 1000);
            is = conn.getInputStream();
            // Is -1 when the server sends no length; progress then stays at 0 percent and is
            // posted only once.
            total = conn.getContentLength();
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(CONNECT_FAIL);
            return;
        }
        // Can be null when external storage is not available, hence the fallback to internal
        // storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count = 0;
            int lastPercent = -1;
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                count += len;
                // Progress is posted once per whole percent, not for every buffer read.
                int percent = total > 0 ? (int) (count * 100L / total) : 0;
                // The percent above is computed in long because count * 100 in int would overflow
                // once about 21 MB has arrived. With a total of 200000, the first 8192-byte read
                // gives 4 percent and is posted.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    Message msg = handler.obtainMessage(DOWNLOAD_PROGRESS, count, total);
                    handler.sendMessage(msg);
                }
            }
            fos.flush();
            // Sent only after the whole body has been written and flushed; obj is the absolute
            // path.
            Message msg = handler.obtainMessage(DOWNLOAD_FINISH, file.getAbsolutePath());
            handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(DOWNLOAD_FAIL);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            conn.disconnect();
        }
    }
}
