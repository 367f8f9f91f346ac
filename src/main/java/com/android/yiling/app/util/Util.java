/*
 * Static helpers for audio length, saving bitmaps to external storage, coordinate bounding boxes,
 * distance text and distance limits, error reporting, free storage space, SOAP endpoint choice and
 * app version lookup. Error text goes to ErrorReportService when PlatformService reports a
 * connection. sendErrorToServer falls back to the local zx_error.log through writeToFile, while
 * sendError only uploads and saveError only writes locally. getLongHttpTransportSE,
 * getHttpTransport and getNetWorkType share one rule built on getSimType: only mobile data with a
 * SIM_LIANTONG SIM picks the LIANTONG choice, and everything else gets the DIANXIN one.
 */
package com.android.yiling.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.android.yiling.app.business.ErrorReportService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.constants.UrlConfig;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Locale;

import org.ksoap2.transport.HttpTransportSE;

public class Util {

    /**
     * Used only by getAround to convert degrees to radians.
     */
    private final static double PI = 3.14159265;

    /**
     * The SIM_* codes are what getSimType returns. 0 stands for no match.
     */
    public static final int SIM_YIDONG = 1;

    public static final int SIM_LIANTONG = 2;

    public static final int SIM_DIANXIN = 3;

    /**
     * Rounds the millisecond duration up to whole seconds, so 2500 ms gives 3 and 3000 ms gives 3.
     * A blank path or any failure gives 0, and the player is released in every case.
     */
    public static int getSeconds(String path) {
        if (StringUtil.isBlank(path)) {
            return 0;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            int duration = player.getDuration();
            return (duration % 1000 != 0) ? (duration / 1000) + 1 : (duration / 1000);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } catch (Throwable e) {
            return 0;
        } finally {
            player.release();
        }
    }

    /**
     * 保存图片到sd卡
     * @param context
     * @param bm 图片
     */
    public static String saveBitmap(Context context, Bitmap bm) {
        // Returns null when external storage is not mounted, after showing a toast. Returns ""
        // when bm is null, and otherwise the path of the new JPEG.
        String picPath;

        // 判断sd卡是否挂载
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "没有sd卡.", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The folder sits directly under the external storage root.
        String root = Environment.getExternalStorageDirectory() + File.separator + "zhengxun";

        // 存放图片的文件夹
        File imgDir = new File(root);
        // 不存在则创建该目录
        if (!imgDir.exists()) {
            imgDir.mkdir();
        }

        picPath = "";
        if (null != bm) {
            // 以当前时间保存文件
            String fileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            // Names have one-second resolution, so two saves in the same second target the same
            // file.
            picPath = root + File.separator + fileName;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(picPath);
                // 采用压缩转档方法
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return picPath;
    }

    /**
     * 计算位置的周边范围
     */
    public static double[] getAround(double lat, double lon, int raidus) {
        // Returns {minLat, minLng, maxLat, maxLng}. With about 111,293.6 m per degree, a radius of
        // 1000 gives about ±0.008985 degrees of latitude.
        Double latitude = lat;
        Double longitude = lon;

        // Metres per degree, from an Earth circumference of 24901 miles × 1609 m, roughly 111,300
        // m. The radius is in metres.
        Double degree = (24901 * 1609) / 360.0;
        double radiusMetres = raidus;

        Double dpmLat = 1 / degree;
        Double radiusLat = dpmLat * radiusMetres;
        Double minLat = latitude - radiusLat;
        Double maxLat = latitude + radiusLat;

        // Metres per degree of longitude shrink with cos(latitude), so the longitude span widens
        // away from the equator. At latitude 60 cos is about 0.5, giving about 55,647 m per degree
        // and ±0.01797 degrees for 1000 m.
        Double mpdLng = degree * Math.cos(latitude * (PI / 180));
        Double dpmLng = 1 / mpdLng;
        Double radiusLng = dpmLng * radiusMetres;
        Double minLng = longitude - radiusLng;
        Double maxLng = longitude + radiusLng;
        return new double[] { minLat, minLng, maxLat, maxLng };
    }

    /**
     * 获取两个经纬度之间的距离
     */
    public static String getDistance(LatLng location, LatLng nearby) {
        // Returns "" when either point is null.
        if (location == null || nearby == null) {
            return "";
        }
        // The map library's distance is truncated to whole metres.
        int dis = (int) DistanceUtil.getDistance(location, nearby);
        if (dis <= 1000) {
            return dis + "米";
        } else {
            // Truncates to one decimal: 2345 m gives "2.3千米" and 1050 m gives "1.0千米". Exactly
            // 1000 stays "1000米".
            return (dis / 1000) + "." + (((dis % 1000) / 100)) + "千米";
        }
    }

    /**
     * 获取两个经纬度之间的距离，单位：米
     * @param location
     * @param nearby
     * @return
     */
    public static int getDistanceUnitMi(LatLng location, LatLng nearby) {
        // A null point gives 0, the same result as two identical points.
        if (location == null || nearby == null) {
            return 0;
        }
        return (int) DistanceUtil.getDistance(location, nearby);
    }

    /**
     * 判断是否能提交拜访地址
     */
    public static boolean ifSubmitAddress(LatLng location, LatLng nearby) {
        // Returns false when either point is missing.
        if (location == null || nearby == null) {
            return false;
        }
        int dis = (int) DistanceUtil.getDistance(location, nearby);
        System.out.println(dis);
        // Accepts anything up to 1000 m inclusive. For example, 1000 is accepted and 1001 is
        // not.
        if (dis <= 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test as ifSubmitAddress with a tighter bound: true up to 500 m inclusive, and false
     * when either point is null.
     */
    public static boolean ifAddressAgain(LatLng location, LatLng nearby) {
        if (location == null || nearby == null) {
            return false;
        }
        int dis = (int) DistanceUtil.getDistance(location, nearby);
        System.out.println(dis);
        if (dis <= 500) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Blank input is ignored. When offline, the text goes straight to the local log. When online,
     * it is uploaded behind version, device model and time lines, and written locally if the
     * service reports failure. Any exception ends the call silently.
     */
    public static void sendErrorToServer(Context context, String errorInfo){
        if(StringUtil.isBlank(errorInfo)){
            return;
        }
        if(!PlatformService.getInstance(context).isConnected()){
            writeToFile(context, errorInfo);
            return;
        }

        try {
            StringBuffer info = new StringBuffer();

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo != null) {
                info.append("version: " + pInfo.versionName + "\n");
            }

            info.append(Build.MODEL + "\n");
            info.append(DateUtil.getCurrentTime() + "\n");
            info.append(errorInfo);
            info.append("\n\n");
            if(!new ErrorReportService(context).sendErrorToServer(info.toString())){
                // Passes the bare errorInfo, because writeToFile adds its own header lines.
                writeToFile(context, errorInfo);
            }
        }catch (Exception e){

        }
    }

    /**
     * Appends to zx_error.log in the app's external files directory. Once the file reaches
     * 2,000,000 bytes it is deleted and started fresh before writing. Each entry is a version
     * line, device model, time, the text and a blank line.
     */
    public static void writeToFile(Context context, String errorInfo){
        if(StringUtil.isBlank(errorInfo)){
            return;
        }
        PrintWriter writer = null;

        String basePath = context.getExternalFilesDir(null) + File.separator + "zx_error.log";

        File file = new File(basePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }else{
                if(file.length() >= 2000000){
                    file.delete();

                    file.createNewFile();
                }
            }

            writer = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo != null) {
                writer.write("version: " + pInfo.versionName + "\n");
            }

            writer.write(Build.MODEL + "\n");
            writer.write(DateUtil.getCurrentTime() + "\n");
            writer.write(errorInfo);
            writer.write("\n\n");
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(writer != null){
                writer.close();
            }
        }
    }

    /**
     * Returns -1 when storage is not mounted. Otherwise gives the free space in whole MB, rounded
     * down: 300,000 blocks of 4096 bytes is 1,228,800,000 bytes, which gives 1171. Both factors
     * are long, so the product does not overflow int.
     */
    public static long getSDCardAvailableSpace(){
        long SDCardAvailableSpace = -1;

        //存储卡的状态
        String sDCStateString = android.os.Environment.getExternalStorageState();

        // 检测是否插有SD卡并可以读写
        if (android.os.Environment.MEDIA_MOUNTED.equals(sDCStateString)) {
            File path = android.os.Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(path.getPath());
            // 获取单个数据块的大小（Byte）
            long blockSize = sf.getBlockSize();
            // 空闲的数据块的数量
            long freeBlocks = sf.getAvailableBlocks();
            // 返回MB为单位的SD卡空间大小
            SDCardAvailableSpace = (freeBlocks * blockSize) / (1024 * 1024);
        }

        return SDCardAvailableSpace;
    }

    /**
     * Uses 30000 as the timeout.
     */
    public static HttpTransportSE getHttpTransportSE(Context context){
        return getLongHttpTransportSE(context, 30000);
    }

    /**
     * Builds a new transport on each call. Any network state other than NETWORK_STATE_DATA, and
     * any SIM type other than SIM_LIANTONG, uses ROOT_URL_DIANXIN.
     */
    public static HttpTransportSE getLongHttpTransportSE(Context context, int timeOut){
        // 只有网络状态为2时才按SIM卡类型选择地址
        if(PlatformService.getInstance(context).getNetworkState() != PlatformService.NETWORK_STATE_DATA){
            return new HttpTransportSE(UrlConfig.ROOT_URL_DIANXIN, timeOut);
        }else{
            switch(getSimType(context)){
                case SIM_DIANXIN:
                case SIM_YIDONG:
                    return new HttpTransportSE(UrlConfig.ROOT_URL_DIANXIN, timeOut);
                case SIM_LIANTONG:
                    return new HttpTransportSE(UrlConfig.ROOT_URL_LIANTONG, timeOut);
                default:
                    return new HttpTransportSE(UrlConfig.ROOT_URL_DIANXIN, timeOut);
            }
        }
    }

    /**
     * Applies the same rule as getLongHttpTransportSE but returns the REPORT_URL string.
     */
    public static String getHttpTransport(Context context) {
        if(PlatformService.getInstance(context).getNetworkState() != PlatformService.NETWORK_STATE_DATA){
            return UrlConfig.REPORT_URL_DIANXIN;
        }else{
            switch(getSimType(context)){
                case SIM_DIANXIN:
                case SIM_YIDONG:
                    return UrlConfig.REPORT_URL_DIANXIN;
                case SIM_LIANTONG:
                    return UrlConfig.REPORT_URL_LIANTONG;
                default:
                    return UrlConfig.REPORT_URL_DIANXIN;
            }
        }
    }

    /**
     * Applies the same rule again, reduced to 1 for the LIANTONG choice and 0 otherwise. Keep
     * these three methods in step.
     */
    public static int getNetWorkType(Context context) {
        if(PlatformService.getInstance(context).getNetworkState() != PlatformService.NETWORK_STATE_DATA){
            return 0;
        }else{
            switch(getSimType(context)){
                case SIM_DIANXIN:
                case SIM_YIDONG:
                    return 0;
                case SIM_LIANTONG:
                    return 1;
                default:
                    return 0;
            }
        }
    }

    /**
     * Matches the start of the subscriber id: 46000 or 46002 gives SIM_YIDONG, 46001 gives
     * SIM_LIANTONG and 46003 gives SIM_DIANXIN. A null id or any other prefix gives 0.
     */
    public static int getSimType(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String iNumeric = tm.getSubscriberId();//IMSI
        if(iNumeric != null){
            if(iNumeric.startsWith("46000") || iNumeric.startsWith("46002")){
                return SIM_YIDONG;
            }else if(iNumeric.startsWith("46001")){
                return SIM_LIANTONG;
            }else if(iNumeric.startsWith("46003")){
                return SIM_DIANXIN;
            }
        }

        return 0;
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            if (null != pinfo) {
                System.out.println("手机端版本号:" + pinfo.versionCode);
                return pinfo.versionCode;
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Returns "" when the package info cannot be read.
     */
    public static String getVersionName(Context context){
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if(null != pinfo){
                return  pinfo.versionName;
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Returns false at once when offline, without saving anything, so callers wanting a local copy
     * must call saveError. The stack trace is built in memory and the service's result is
     * returned; any exception leaves it false.
     */
    public static boolean sendError(Context context, Throwable e){
        if(!PlatformService.getInstance(context).isConnected()){
            return false;
        }

        boolean isSuccess = false;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintWriter printWriter = new PrintWriter(baos);

            printWriter.write("version: " + getVersionName(context) + "\n");
            printWriter.write(Build.MODEL + "\n");
            printWriter.write(DateUtil.getCurrentTime() + "\n");
            e.printStackTrace(printWriter);
            printWriter.write("\n\n");
            printWriter.flush();
            printWriter.close();

            isSuccess = new ErrorReportService(context).sendErrorToServer(baos.toString());
        }catch (Exception e2){

        }

        return isSuccess;
    }

    /**
     * Uses the same file, size limit and entry layout as writeToFile, but writes the throwable's
     * stack trace. The version line comes from getVersionName, so it is always written, possibly
     * empty.
     */
    public static void saveError(Context context, Throwable e){
        PrintWriter writer = null;

        String basePath = context.getExternalFilesDir(null) + File.separator + "zx_error.log";

        File file = new File(basePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }else{
                if(file.length() >= 2000000){
                    file.delete();

                    file.createNewFile();
                }
            }

            writer = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));

            writer.write("version: " + Util.getVersionName(context) + "\n");
            writer.write(Build.MODEL + "\n");
            writer.write(DateUtil.getCurrentTime() + "\n");
            e.printStackTrace(writer);
            writer.write("\n\n");
            writer.flush();
        } catch (Exception e2) {
            e2.printStackTrace();
        }finally {
            if(writer != null){
                writer.close();
            }
        }
    }
}
