/*
 * Keeps attendance records in the local T_ATTENDANCE_INFO table and exchanges attendance data with
 * a SOAP web service. Local reads and writes pass an anonymous CallBack to the shared
 * BusinessService. Most of those callbacks build an AttendanceDAO over business.getDatabase() and
 * store it in the attendanceDAO field, while the sign-in and count queries run raw SQL on the same
 * database. Each network method builds a SoapObject request and sends it over the HttpTransportSE
 * from Util.getHttpTransportSE in a .NET-style SOAP 1.1 envelope. It then reads the first property
 * of the response. None of the network methods reads or writes the local table.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAttendanceDAO;
import com.android.yiling.app.database.dao.impl.AttendanceDAO;
import com.android.yiling.app.model.AttendanceVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AttendanceService {

    private BusinessService business;
    private Context mContext;
    /**
     * Overwritten by each DAO-backed callback with a DAO bound to the database of that call;
     * nothing reads it between calls.
     */
    private IAttendanceDAO attendanceDAO;
    private final String ABNORMAL_POSITONING_PHOTO = "Abnormal_Positioning_Photo";
    private final String ABNORMAL_POSITONING_AUDIO = "Abnormal_Positioning_Audio";
    private static final String CLASS_NAME = "AttendanceService";

    /**
     * 构造方法
     * 
     * @param context
     */
    public AttendanceService(Context context) {
        business = BusinessService.getInstance(context);
        this.mContext = context;
    }

    /**
     * 删除一条考勤数据
     * @param value
     * @return
     */
    public int deleteInDB(final AttendanceVO value) {
        // Returns whatever the DAO's delete reports, declared Integer and unboxed on return.
        Integer business_result = business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                attendanceDAO = new AttendanceDAO(business.getDatabase());
                return attendanceDAO.delete(value);
            }
        });
        return business_result;
    }

    /**
     * 获取所有未同步的数据
     * 
     * @return 未同步的数据集合
     */
    public List<AttendanceVO> getNotSyncData() {

        List<AttendanceVO> business_result = business
                .doBusinessWithReadable(new CallBack<List<AttendanceVO>>() {

                    @Override
                    public List<AttendanceVO> doCallBack() {

                        attendanceDAO = new AttendanceDAO(business
                                .getDatabase());
                        // Which rows count as not synchronized is decided inside the DAO; the list
                        // comes back unchanged.
                        return attendanceDAO.queryNotSyncData();
                    }
                });
        return business_result;
    }

    /**
     * 将考勤数据增加到数据库中
     * 
     * @param attendances 考勤数据
     */
    public int insertList(final List<AttendanceVO> attendances) {
        int business_result = business
                .doBusinessWithWritable(new CallBack<Integer>() {
                    @Override
                    public Integer doCallBack() {
                        attendanceDAO = new AttendanceDAO(business.getDatabase());
                        // DAO success (true) maps to 0 and failure (false) maps to 1, as in the
                        // other insertList methods of this package.
                        return attendanceDAO.insertList(attendances) ? 0 : 1;
                    }
                });
        return business_result;
    }

    /**
     * 查询指定员工的考勤
     * 
     * @param seller_code 员工编号
     * @return 考勤信息集合
     */
    public List<AttendanceVO> queryByUser(final String seller_code) {

        // A blank seller code returns null without opening the database, so callers must handle
        // null as well as an empty list.
        if (StringUtil.isBlank(seller_code)) {
            Log.e("zx-error", "the user_id is below 0");
            return null;
        }
        List<AttendanceVO> business_result = business
                .doBusinessWithReadable(new CallBack<List<AttendanceVO>>() {

                    @Override
                    public List<AttendanceVO> doCallBack() {

                        attendanceDAO = new AttendanceDAO(business
                                .getDatabase());
                        return attendanceDAO.queryByUser(seller_code);
                    }
                });
        return business_result;
    }

    /**
     * 根据时间范围获取所有本地员工考勤表
     * 
     * @param startDate 起始时间
     * @param endDate 结束时间
     * @return 考勤信息集合
     */
    public List<AttendanceVO> getAttendance(final String startDate,
            final String endDate)
    {
        // 时间不为空
        if (!StringUtil.isBlank(startDate) && !StringUtil.isBlank(endDate)) {
            // Both bounds must be non-blank, otherwise null is returned and no query runs. How the
            // range is applied is left to queryAttendanceByDate.
            List<AttendanceVO> business_result = business
                    .doBusinessWithReadable(new CallBack<List<AttendanceVO>>() {

                        @Override
                        public List<AttendanceVO> doCallBack() {

                            attendanceDAO = new AttendanceDAO(business
                                    .getDatabase());
                            return attendanceDAO.queryAttendanceByDate(
                                    startDate, endDate);
                        }
                    });
            return business_result;
        } else {
            return null;
        }
    }

    public int insertOneAttendance(final AttendanceVO attendance) {
        int business_result = business
                .doBusinessWithWritable(new CallBack<Integer>() {
                    @Override
                    public Integer doCallBack() {
                        attendanceDAO = new AttendanceDAO(business.getDatabase());
                        // The DAO's insert result is cast to int before being returned.
                        return (int) attendanceDAO.insert(attendance);
                    }
                });
        return business_result;
    }

    public int updateOneAttendance(final AttendanceVO attendance) {
        int business_result = business
                .doBusinessWithWritable(new CallBack<Integer>() {
                    @Override
                    public Integer doCallBack() {
                        attendanceDAO = new AttendanceDAO(business.getDatabase());
                        // Returns the DAO's update result unchanged.
                        return attendanceDAO.update(attendance);
                    }
                });
        return business_result;
    }

    public List<AttendanceVO> getAttendance(final String keywords) {
        // 关键字不为空
        if (StringUtil.isBlank(keywords)) {
            return null;
        }
        List<AttendanceVO> business_result = business
                .doBusinessWithReadable(new CallBack<List<AttendanceVO>>() {

                    @Override
                    public List<AttendanceVO> doCallBack() {

                        attendanceDAO = new AttendanceDAO(business
                                .getDatabase());
                        return attendanceDAO.queryAttendanceByKeywords(keywords);
                    }
                });
        return business_result;
    }

    /**
     * 获取离线考勤记录
     * 
     * @param keywords
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 离线考勤记录集合
     */
    public List<AttendanceVO> getAttendance(final String keywords,
            final String startDate, final String endDate) {
        // All three arguments must be non-blank. If any one is blank, null is returned and the
        // database is not touched.
        if (!StringUtil.isBlank(keywords) &&
                !StringUtil.isBlank(startDate) &&
                !StringUtil.isBlank(endDate)) {
            List<AttendanceVO> business_result = business
                    .doBusinessWithReadable(new CallBack<List<AttendanceVO>>() {

                        @Override
                        public List<AttendanceVO> doCallBack() {

                            attendanceDAO = new AttendanceDAO(business
                                    .getDatabase());
                            return attendanceDAO
                                    .queryAttendanceByKeywordsAndDate(keywords,
                                            startDate, endDate);
                        }
                    });
            return business_result;
        } else {
            return null;
        }
    }

    /**
     * 查询今天是否已签到
     * 
     * @return true：今天已签到
     */
    public boolean isSignInToday() {
        // The count from the callback is unboxed into an int, and the method reports true for any
        // count above zero.
        int count = business.doBusinessWithReadable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                SQLiteDatabase db = business.getDatabase();
                System.out.println(DateUtil.getTimestampForward(0));
                System.out.println(DateUtil.getTimestampForward(-1));
                // Counts rows whose attendance_token is 0 and whose attendance_time lies strictly
                // between DateUtil.getTimestampForward(0) and DateUtil.getTimestampForward(-1).
                // Both bounds are exclusive, so a row equal to either one is not counted.
                Cursor cursor = db.rawQuery("select count(*) from T_ATTENDANCE_INFO"
                        + " where attendance_token=0 and "
                        + "attendance_time > ? and "
                        + "attendance_time < ?",
                        new String[] {
                                DateUtil.getTimestampForward(0),
                                DateUtil.getTimestampForward(-1)
                        });
                // Starting at zero means a null cursor or an empty result both report "not signed
                // in".
                int count = 0;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                    cursor.close();
                }
                return count;
            }
        });
        return count > 0;
    }

    /**
     * 查询今天第一个考勤的药店名
     * 
     * @return 药店名
     */
    public String getFirstSignInStore() {
        String store_name = business
                .doBusinessWithReadable(new CallBack<String>() {
                    @Override
                    public String doCallBack() {
                        SQLiteDatabase db = business.getDatabase();
                        // An empty string, not null, is returned when no matching row exists.
                        String store_name = "";
                        // Selects rows with attendance_token 0 after
                        // DateUtil.getTimestampForward(0), sorted ascending by attendance_time, so
                        // moveToFirst lands on the earliest. For example, rows at times t1 < t2
                        // give the store_name of the t1 row.
                        Cursor cursor = db.rawQuery("select * from T_ATTENDANCE_INFO"
                                + " where attendance_token=0 and "
                                + "attendance_time > ? order by attendance_time",
                                new String[] { DateUtil.getTimestampForward(0) });
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                store_name = cursor.getString(cursor
                                        .getColumnIndex("store_name"));
                            }
                            cursor.close();
                        }
                        return store_name;
                    }
                });
        System.out.println("第一家考勤的药店名: " + store_name);
        return store_name;
    }

    /**
     * 获取未同步的考勤记录的数量
     * 
     * @return 未同步的签到数量
     */
    public int getUnsyncCount() {
        Integer business_result = business
                .doBusinessWithReadable(new CallBack<Integer>() {

                    @Override
                    public Integer doCallBack() {

                        SQLiteDatabase db = business.getDatabase();
                        // Counts rows whose is_synchronized equals '0' and whose attendance_time
                        // is not the empty string. Rows with a blank time are left out of the
                        // total even if unsynchronized.
                        String where = "is_synchronized = ?";
                        String selection = "select count(*) from T_ATTENDANCE_INFO where "
                                + where + " and attendance_time <> ''";
                        String[] selectionArgs = new String[] { "0" };
                        attendanceDAO = new AttendanceDAO(business
                                .getDatabase());
                        Integer count = 0;
                        Cursor cursor = db.rawQuery(selection, selectionArgs);
                        // The count stays 0 when the cursor has no row.
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                count = cursor.getInt(0);
                            }
                        }
                        cursor.close();
                        return count;
                    }
                });
        return business_result;
    }

    /**
     * 发送考勤数据到服务器
     * 
     * @param attendance 考勤数据
     * @return false：失败 true：成功
     */
    public boolean sendToServer2(AttendanceVO attendance) {
        // Builds the same fifteen-property payload as sendToServer but calls the
        // AddAttendanceInfo2 operation. The photo and audio values pass through
        // ImageUtil.imageToBase64 before being added.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/",
                "AddAttendanceInfo2");
        // Property names, including the spelling Attendance_loaction, are sent exactly as written
        // and must match the service's parameter names.
        request.addProperty("SellerCode", attendance.getUser_id());
        request.addProperty("SellerName", attendance.getUser_name());
        request.addProperty("DeptName", attendance.getDeptName());
        request.addProperty("Empduty", attendance.getEmpduty());
        
        request.addProperty("Attendance_datetime",
                attendance.getAttendance_time());
        request.addProperty("Attendance_lot",
                attendance.getAttendance_longitude());
        request.addProperty("Attendance_lat",
                attendance.getAttendance_latitude());
        request.addProperty("Attendance_loaction",
                attendance.getAttendance_loaction());
        request.addProperty("Attendance_Token",
                attendance.getAttendance_token());
        request.addProperty("Abnormal_Positioning_Remark",
                attendance.getAbnormal_positioning_remark());
        request.addProperty("Abnormal_Positioning_Photo",
                ImageUtil.imageToBase64(attendance.getAbnormal_positioning_photo()));
        request.addProperty("Abnormal_Positioning_Audio",
                ImageUtil.imageToBase64(attendance.getAbnormal_positioning_audio()));
        request.addProperty("KqState", attendance.getKqState());
        request.addProperty("Abnormal_Positioning_Type", attendance.getAbnormal_Positioning_Type());
        request.addProperty("AuditMan", attendance.getAuditMan());
        envelope.bodyOut = request;
        // .NET必须设置为true,而JAVA设置为false
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Starts false, so every exit other than a "true" reply reports failure.
        boolean output = false;
        int maxRetries = 3;
        // 只有空指针异常时才重试
        for (int i = 1; i <= maxRetries; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/AddAttendanceInfo2", envelope);
                // A SOAP fault returns false immediately, without further attempts.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                }
                // 取出返回的数据
                SoapObject result = (SoapObject) envelope.bodyIn;
                Object detail = result.getProperty(0);
                // 获取返回值,并且解析显示出来
                String flag = detail.toString();
                System.out.println("提交考勤: " + flag);
                // Only the exact string "true" counts as success; a reply such as "false" or an
                // error text yields false.
                output = "true".equals(flag) ? true : false;
                break;

            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                // IOException and XmlPullParserException end the loop with output still false.
                // Only a NullPointerException lets the loop try again, up to three calls in total.
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            }
        }
        return output;
    }
    /**
     * 发送考勤数据到服务器
     * 
     * @param attendance 考勤数据
     * @return false：失败 true：成功
     */
    public boolean sendToServer(AttendanceVO attendance) {
        // Identical to sendToServer2 except for the AddAttendanceInfo method name and SOAP action.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/",
                "AddAttendanceInfo");
        request.addProperty("SellerCode", attendance.getUser_id());
        request.addProperty("SellerName", attendance.getUser_name());
        request.addProperty("DeptName", attendance.getDeptName());
        request.addProperty("Empduty", attendance.getEmpduty());
        
        request.addProperty("Attendance_datetime",
                attendance.getAttendance_time());
        request.addProperty("Attendance_lot",
                attendance.getAttendance_longitude());
        request.addProperty("Attendance_lat",
                attendance.getAttendance_latitude());
        request.addProperty("Attendance_loaction",
                attendance.getAttendance_loaction());
        request.addProperty("Attendance_Token",
                attendance.getAttendance_token());
        request.addProperty("Abnormal_Positioning_Remark",
                attendance.getAbnormal_positioning_remark());
        request.addProperty("Abnormal_Positioning_Photo",
                ImageUtil.imageToBase64(attendance.getAbnormal_positioning_photo()));
        request.addProperty("Abnormal_Positioning_Audio",
                ImageUtil.imageToBase64(attendance.getAbnormal_positioning_audio()));
        request.addProperty("KqState", attendance.getKqState());
        request.addProperty("Abnormal_Positioning_Type", attendance.getAbnormal_Positioning_Type());
        request.addProperty("AuditMan", attendance.getAuditMan());
        envelope.bodyOut = request;
        // .NET必须设置为true,而JAVA设置为false
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        boolean output = false;
        int maxRetries = 3;
        // 只有空指针异常时才重试
        for (int i = 1; i <= maxRetries; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/AddAttendanceInfo", envelope);
                // As in sendToServer2, a SOAP fault returns false without retrying.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                }
                // 取出返回的数据
                SoapObject result = (SoapObject) envelope.bodyIn;
                Object detail = result.getProperty(0);
                // 获取返回值,并且解析显示出来
                String flag = detail.toString();
                System.out.println("提交考勤: " + flag);
                // Success again requires the literal reply "true"; any other text leaves the
                // result false.
                output = "true".equals(flag) ? true : false;
                break;

            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                // I/O and XML parse errors stop after one attempt; only NullPointerException
                // repeats the call, at most three times.
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            }
        }
        return output;
    }

    /**
     * 提交异常考勤说明到服务器
     * 
     * @param seller_code 员工编号
     * @param audioPath 录音存放文件路径
     * @param photoPath 拍照存放文件路径
     * @param remark 文字说明
     * @param id 考勤流水号
     * @return false：失败 true：成功
     */
    public boolean sendExceptionDeclaration(String seller_code, String audioPath, String photoPath,
            String remark, String id) {

        // Sends a remark, a photo, an audio clip and a record id to SupplementAttendanceInfo. Per
        // the parameter documentation, photoPath and audioPath are file paths, and each is passed
        // through ImageUtil.imageToBase64 before being added.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/",
                "SupplementAttendanceInfo");
        request.addProperty("SellerCode", seller_code);
        request.addProperty("Abnormal_Positioning_Remark", remark);
        request.addProperty("Abnormal_Positioning_Photo", ImageUtil.imageToBase64(photoPath));
        request.addProperty("Abnormal_Positioning_Audio", ImageUtil.imageToBase64(audioPath));
        // Id is sent as given and is documented as the serial number of the attendance record
        // being explained.
        request.addProperty("Id", id);
        envelope.bodyOut = request;
        // .NET必须设置为true,而JAVA设置为false
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        boolean output = false;
        int maxRetries = 3;
        // 只有空指针异常时才重试
        for (int i = 1; i <= maxRetries; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/SupplementAttendanceInfo",
                        envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                }
                // 取出返回的数据
                SoapObject result = (SoapObject) envelope.bodyIn;
                Object detail = result.getProperty(0);
                // 获取返回值,并且解析显示出来
                String flag = detail.toString();
                System.out.println("提交异常考勤说明: " + flag);
                // As with the submit methods, only the literal reply "true" returns true.
                output = "true".equals(flag) ? true : false;
                break;

            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                // Network or parse errors return false after a single attempt, while a
                // NullPointerException leads to another call, up to three.
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            }
        }
        return output;
    }

    /**
     * 获取服务器指定员工考勤数据
     * 
     * @param seller_code
     * @param startTime
     * @param endTime
     * @return 获取到的考勤字符串
     */
    public String getAttendanceFromServer(String seller_code, String startTime,
            String endTime) {

        // Returns the service's first response property as a raw string for the caller to parse;
        // nothing is written locally.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/",
                "GetAttendanceInfo");
        request.addProperty("SellerCode", seller_code);
        request.addProperty("startTime", startTime);
        request.addProperty("endTime", endTime);
        envelope.bodyOut = request;
        // .NET必须设置为true,而JAVA设置为false
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Stays null when the call faults, fails with IOException or XmlPullParserException, or
        // hits NullPointerException on all three attempts.
        String flag = null;
        int maxRetries = 3;
        // 只有空指针异常时才重试
        for (int i = 1; i <= maxRetries; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/GetAttendanceInfo", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                // 取出返回的数据
                SoapObject result = (SoapObject) envelope.bodyIn;
                Object detail = result.getProperty(0);
                // 获取返回值,并且解析显示出来
                flag = detail.toString();
                System.out.println("获取考勤: " + flag);
                break;

            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            }
        }
        return flag;
    }

    /**
     * 获取全部部门信息
     * 
     * @return 获取到的部门字符串，失败为 null
     */
    public String getAreaFile() {
        // Calls the same GetAreaFile operation as AreaFileService.getAreaFile but hands back the
        // unparsed reply instead of storing it in the local table.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "GetAreaFile");
        envelope.bodyOut = request;
        // .NET必须设置为true,而JAVA设置为false
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // null signals failure: a SOAP fault, an I/O or XML parse error, or three
        // NullPointerExceptions in a row.
        String flag = null;
        int maxRetries = 3;
        // 只有空指针异常时才重试
        for (int i = 1; i <= maxRetries; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/GetAreaFile", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                // 取出返回的数据
                SoapObject result = (SoapObject) envelope.bodyIn;
                Object detail = result.getProperty(0);
                // 获取返回值,并且解析显示出来
                flag = detail.toString();
                System.out.println("获取部门: " + flag);
                break;

            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            }
        }
        return flag;
    }

}
