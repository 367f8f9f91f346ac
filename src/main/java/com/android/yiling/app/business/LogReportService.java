/*
 * Stores work-log records locally through a DAO, counts the rows whose timestamps fall in a range
 * taken from DateUtil, and sends or fetches "other work" entries through a .NET SOAP service.
 * Local methods run inside BusinessService callbacks and read the database from
 * business.getDatabase(). Remote methods build a tempuri SoapObject, call it over the transport
 * from Util.getHttpTransportSE, and read property 0 of the reply. A NullPointerException triggers
 * another attempt, while any other exception stops the loop.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ILogReportDAO;
import com.android.yiling.app.database.dao.impl.LogReportDAO;
import com.android.yiling.app.model.LogReportVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class LogReportService {
    private static final String CLASS_NAME = "LogReportService";
    /**
     * Rebuilt from business.getDatabase() inside every callback that uses it, so it only refers to
     * the DAO created by the latest call.
     */
    private ILogReportDAO logReportDAO;
    private BusinessService business;
    /**
     * Used only to get the HTTP transport for the SOAP calls.
     */
    private Context mContext ;

    public LogReportService(Context context) {
        business = BusinessService.getInstance(context);
        this.mContext = context ;
    }

    public int insert(final LogReportVO value) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                logReportDAO = new LogReportDAO(business.getDatabase());
                // The DAO's insert result is cast to int and would wrap if it exceeded
                // Integer.MAX_VALUE.
                return (int) logReportDAO.insert(value);
            }
        });
    }

    /**
     * 更新日志记录
     */
    public int update(final LogReportVO value) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                logReportDAO = new LogReportDAO(business.getDatabase());
                return logReportDAO.update(value);
            }
        });
    }


    /**
     * 获取今日提交的工作日志的次数
     */
    public int getLogCountToday() {
        int count = business.doBusinessWithReadable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                SQLiteDatabase db = business.getDatabase();
                System.out.println(DateUtil.getTimestampForward(0));
                System.out.println(DateUtil.getTimestampForward(-1));
                // Counts rows in a half-open range: time must be at least getTimestampForward(0)
                // and below getTimestampForward(-1). SQLite compares the bound values with the
                // time column, so a row equal to the lower bound is counted and one equal to the
                // upper bound is not.
                Cursor cursor = db.rawQuery("select count(*) from T_LOG_REPORT_INFO where time >= ? and time < ?", new String[]{DateUtil.getTimestampForward(0), DateUtil.getTimestampForward(-1)});
                int result = 0;
                if (cursor != null) {
                    // An empty cursor leaves the result at 0.
                    if (cursor.moveToFirst()) {
                        result = cursor.getInt(0);
                    }
                    cursor.close();
                }
                return result;
            }
        });
        // Any non-positive count is reported as 0.
        if (count <= 0) {
            return 0;
        }
        return count;
    }


    /**
     * 获取未同步的数据
     */
    public List<LogReportVO> getNotSyncData(final String isSyncronized) {
        return business.doBusinessWithReadable(new CallBack<List<LogReportVO>>() {
            @Override
            public List<LogReportVO> doCallBack() {
                logReportDAO = new LogReportDAO(business.getDatabase());
                return logReportDAO.queryNotSyncData(isSyncronized);
            }
        });
    }

    /**
     * 删除已上传数据的记录
     */
    public int deleteAll() {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                SQLiteDatabase db = business.getDatabase();
                // Deletes only the rows with is_synchronized equal to "2" and returns how many
                // were removed.
                return db.delete("T_LOG_REPORT_INFO", "is_synchronized =?", new String[]{"2"});
            }
        });
    }

    /**
     * 提交人员的其他工作
     */
    public boolean sendOtherWork(LogReportVO value) {
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "InsertOtherWorkInfo");
        // 人员代号
        request.addProperty("SellerCode", value.getSeller_code());
        // 经度
        request.addProperty("Lot", value.getLon_itude());
        // 纬度
        request.addProperty("Lat", value.getLat_itude());
        // 地点
        request.addProperty("Address", value.getAddress());
        // 填写日期
        request.addProperty("FillDate", value.getTime());
        // 发生日期
        request.addProperty("HappenDate", value.getOcc_time());
        // 工作类型
        request.addProperty("WorkType", value.getWork_type());
        // 工作内容
        request.addProperty("WorkContent", value.getContent());
        // 效果
        request.addProperty("Effect", value.getEffect());
        // 图片
        request.addProperty("Photo", ImageUtil.imageToBase64(value.getPhoto()));
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        int i = 1;
        // This call allows up to three attempts. There is no XmlPullParserException branch, so
        // such an error falls into the generic catch and ends the loop.
        while (i <= 3) {
            try {
                ht.call("http://tempuri.org/InsertOtherWorkInfo", envelope);
                // A fault, or any reply other than the exact text "true", returns false without
                // retrying.
                if (envelope.bodyIn instanceof SoapFault) {
                    String result = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + result);
                    return false;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String property = result.getProperty(0).toString();
                    System.out.println("提交其他工作: " + property);
                    if ("true".equals(property)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                i++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // Reached only when the attempts ended in exceptions.
        return false;
    }


    /**
     * 获取其他工作记录
     */
    public String GetOtherWorkFill(String SellerCode,String startTime,String endTime) {
        // Returns the service's raw reply for one seller and time range without parsing it, or
        // null on a fault or after exceptions.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "GetOtherWorkInfoBySellerCode");
        request.addProperty("SellerCode", SellerCode);
        request.addProperty("startTime",startTime);
        request.addProperty("endTime",endTime);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // At most two calls; the second one happens only after a NullPointerException.
        int i = 1;
        while (i <= 2) {
            try {
                ht.call("http://tempuri.org/GetOtherWorkInfoBySellerCode", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String result = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + result);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String obj = result.getProperty(0).toString();
                    System.out.println("获取其他工作记录: " + obj);
                    // The first non-fault reply is returned unchecked, so an empty marker string
                    // can reach the caller.
                    return obj;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                i++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return null;
    }
}
