package com.android.yiling.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具类：Base64互转、本地与网络图片读取、加水印
 */
public class ImageUtil {

    /**
     * The guide images last downloaded by getBitmap, kept for the life of the process.
     */
    private static Bitmap[] savedBitmap;

    /**
     * 图片转Base64：the file at path (a photo or a recording) read whole and encoded. A blank path,
     * a missing file or a read failure gives null.
     */
    public static String imageToBase64(String path) {
        if (StringUtil.isBlank(path)) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            // The whole file is held in memory, and Base64 adds a third: a 3 MB photo gives about
            // 4 MB of text.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // DEFAULT puts a line break after every 76 output characters; the receiver must accept
            // them.
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One path out of a field that holds several, separated by ";": getImage("a.jpg;b.jpg", 1)
     * gives "b.jpg". A blank field or an index past the end gives null.
     */
    public static String getImage(String paths, int index) {
        if (StringUtil.isBlank(paths)) {
            return null;
        }
        // split drops trailing empty parts, so "a.jpg;" has one entry; an empty middle part, as in
        // "a;;b" at index 1, is caught by the blank check.
        String[] ary = paths.split(";");
        if (index < 0 || index >= ary.length || StringUtil.isBlank(ary[index])) {
            return null;
        }
        return ary[index];
    }

    /**
     * bitmap转为base64 (JPEG, quality 100); a null bitmap gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, but JPEG drops any transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * base64转为bitmap; blank text or text that is not an image gives null.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (StringUtil.isBlank(base64Data)) {
            return null;
        }
        try {
            // decode throws on text that is not Base64; decodeByteArray gives null for bytes that
            // are not an image.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bitmap's pixel memory in bytes (row bytes times height).
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // Example: 100 x 100 in ARGB_8888 is 400 row bytes x 100 rows = 40,000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 加载本地图片 at full size; a missing file gives null.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            // Decoded at full size: a 4000 x 3000 photo in ARGB_8888 takes 48 MB.
            FileInputStream fis = new FileInputStream(url);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加载本地图片. With isThumbnail the file is decoded subsampled, so that it is not much larger
     * than width x height (the power of two that keeps both sides at least that size); otherwise
     * at full size. A blank path or a file that is missing or not an image gives null.
     */
    public static Bitmap getLocalBitmap(String path, boolean isThumbnail, int width, int height) {
        if (StringUtil.isBlank(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (isThumbnail && width > 0 && height > 0) {
            // The first pass reads only the size into outWidth and outHeight and allocates no
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // For a file that is not an image the sizes are -1, the sample size stays 1 and the
            // second decode gives null.
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, width, height);
            // Must be reset, or the second decode would return no bitmap either.
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 通过uri获取图片并进行压缩: the picture the camera wrote to uri, subsampled so that its
     * longer side is about 800 pixels or less.
     */
    public static Bitmap getBitmapFormUri(Context ac, Uri uri) throws FileNotFoundException, IOException {
        // A content stream cannot be rewound, so it is opened twice: once for the size, once for
        // the pixels.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        // -1 means the size pass could not read an image.
        if (originalWidth == -1 || originalHeight == -1) {
            return null;
        }
        int be = 1;
        int longer = Math.max(originalWidth, originalHeight);
        // The longer side ends between 800 and 1599 px: 4000 px gives be 4, and so 1000 px.
        while (longer / (be * 2) >= 800) {
            be *= 2;
        }
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // be is always a power of two, which the decoder uses as is.
        bitmapOptions.inSampleSize = be;
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }

    /**
     * 下载引导页图片: each name is fetched from url + name. If any one cannot be read as an image,
     * the result is null. A complete set is also kept for getSavedBitmap.
     */
    public static Bitmap[] getBitmap(String url, String[] names) throws IOException {
        Bitmap[] bitmaps = new Bitmap[names.length];
        for (int i = 0; i < names.length; i++) {
            // Plain concatenation, so url must carry its own trailing separator.
            HttpURLConnection conn = (HttpURLConnection) new URL(url + names[i]).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setDoInput(true);
            try {
                InputStream is = conn.getInputStream();
                // A response that is not an image decodes to null and ends the whole set.
                bitmaps[i] = BitmapFactory.decodeStream(is);
                is.close();
            } finally {
                // Disconnects even when getInputStream throws; that IOException then reaches the
                // caller.
                conn.disconnect();
            }
            if (bitmaps[i] == null) {
                // Images already fetched are dropped, and savedBitmap keeps its earlier set.
                return null;
            }
        }
        // Only a complete set replaces the kept one.
        savedBitmap = bitmaps;
        return bitmaps;
    }

    /**
     * The images of the last complete getBitmap in this process, or null if none.
     */
    public static Bitmap[] getSavedBitmap() {
        return savedBitmap;
    }

    /**
     * 添加水印: returns a new bitmap with src drawn, the optional watermark image in the
     * bottom-right corner and title written in the bottom-left corner. src itself is not changed,
     * so the caller may recycle it afterwards.
     */
    public static Bitmap watermarkBitmap(Bitmap src, Bitmap watermark, String title) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        // A full-size ARGB_8888 copy: 1000 x 1000 takes 4 MB besides src.
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src, 0, 0, null);
        Paint paint = new Paint();
        if (watermark != null) {
            // 5 px from the right and bottom edges.
            canvas.drawBitmap(watermark, w - watermark.getWidth() - 5, h - watermark.getHeight() - 5, paint);
        }
        if (title != null) {
            // The text size follows the picture's width, so a small camera thumbnail and a full
            // photo both show the whole line.
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            // Example: width 1000 gives 50 px text; below 160 px width the 8 px floor applies.
            paint.setTextSize(Math.max(8, w / 20));
            // y is the baseline, so descenders reach into the 5 px bottom margin.
            canvas.drawText(title, 5, h - 5, paint);
        }
        return newBitmap;
    }

    /**
     * Like watermarkBitmap, then passed through JPEG compression (quality 100), so the picture
     * shown is the one that is encoded and stored.
     */
    public static Bitmap watermarkBitmap1(Bitmap src, Bitmap watermark, String title) throws IOException {
        Bitmap marked = watermarkBitmap(src, watermark, title);
        if (marked == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The round trip makes the returned bitmap show the same JPEG artifacts as the stored
        // data.
        marked.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Closing a ByteArrayOutputStream has no effect; toByteArray still works afterwards.
        baos.close();
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static int calculateInSampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // An image already within the requested size is decoded at 1.
        if (outHeight > reqHeight || outWidth > reqWidth) {
            // Largest power of two keeping both sides at least the request: 4000 x 3000 for 1000 x
            // 800 gives 2 (2000 x 1500), since 4 would make the height 750.
            while ((outHeight / (inSampleSize * 2)) >= reqHeight
                    && (outWidth / (inSampleSize * 2)) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
