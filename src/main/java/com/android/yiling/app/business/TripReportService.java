/*
 * Stores trip reports in the local database and exchanges them with a SOAP web service. The local
 * methods hand a callback to BusinessService, which runs it against a writable or readable
 * database. Each callback builds a new TripReportDAO on business.getDatabase() and keeps it in the
 * shared tripReportDAO field. sendTripReport and GetTripReport build a ksoap2 envelope, call the
 * service at most twice, and turn the first property of the reply into their result.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITripReportDAO;
import com.android.yiling.app.database.dao.impl.TripReportDAO;
import com.android.yiling.app.model.TripReportVO;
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

public class TripReportService {
    private static final String CLASS_NAME = TripReportService.class.getSimpleName();
    private BusinessService business;
    /**
     * Overwritten inside every callback with a DAO on the database BusinessService supplies at
     * that moment, so no callback relies on a DAO made by an earlier one.
     */
    private ITripReportDAO tripReportDAO;
    /**
     * Read only by the two network methods, to obtain the HttpTransportSE from Util.
     */
    private Context mContext;
    public TripReportService(Context context){
        business = BusinessService.getInstance(context);
        mContext = context;
    }

    public int insert(final TripReportVO value){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                tripReportDAO = new TripReportDAO(business.getDatabase());
                // The DAO's insert result is narrowed to int by this cast before the callback
                // returns it.
                return (int)tripReportDAO.insert(value);
            }
        });
    }
    
    
    public int update(final TripReportVO value){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                tripReportDAO = new TripReportDAO(business.getDatabase());
                return tripReportDAO.update(value);
            }
        });
    }

    /**
     * Which reports count as not yet synced is decided by queryNotSyncData; this method only wraps
     * that read in a readable-database callback.
     */
    public List<TripReportVO> getNotSyncData(){
        return business.doBusinessWithReadable(new CallBack<List<TripReportVO>>() {
            @Override
            public List<TripReportVO> doCallBack() {
                tripReportDAO = new TripReportDAO(business.getDatabase());
                return tripReportDAO.queryNotSyncData();
            }
        });
    }


    /**
     * Uploads one report through InsertTrip and returns true only if the reply's first property is
     * exactly "true". A fault, any other text or a failed call gives false; for example a reply of
     * "True" or "1" returns false.
     */
    public boolean sendTripReport(TripReportVO vo){
        boolean res = false;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "InsertTrip");
        rpc.addProperty("SellerCode", vo.getSeller_code());
        rpc.addProperty("CreateTime", vo.getTime());
        rpc.addProperty("Address", vo.getLocation());
        rpc.addProperty("TripType", vo.getTravel_type());
        rpc.addProperty("Lon", vo.getLongitude());
        rpc.addProperty("Lat", vo.getLatitude());
        // Photo and audio go through ImageUtil.imageToBase64 first, so the request carries the
        // converted values, not the report's own fields.
        rpc.addProperty("Photo", ImageUtil.imageToBase64(vo.getPhoto()));
        rpc.addProperty("Voice", ImageUtil.imageToBase64(vo.getAudio()));
        rpc.addProperty("Remarks", vo.getRemark());
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // At most two attempts. Every branch breaks except the NullPointerException handler, which
        // moves on to the second try with the same envelope. A second NullPointerException ends
        // the loop with res still false.
        for (int i = 1; i <= 2; i++) {
            try {
                ht.call("http://tempuri.org/InsertTrip", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    break;
                } else {
                    SoapObject resultSOAP = (SoapObject) envelope.bodyIn;
                    String result = resultSOAP.getProperty(0).toString();
                    System.out.println("上传行程报备: " + result);
                    // The comparison is exact and case sensitive, made on the string form of the
                    // first property.
                    res = "true".equals(result);
                    break;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;

            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                continue;
            } catch (Exception e){
                e.printStackTrace();
                break;
            }
        }

        return res;
    }
    
    /**
     * Fetches one seller's trip list between two dates through GetTripList and returns the first
     * reply property as raw text for the caller to parse. Null means a fault, an exception, or two
     * NullPointerExceptions in a row.
     */
    public String GetTripReport(String seller_code, String start_date, String end_date){
        String res = null;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // 设置调用的方法名称
        SoapObject rpc = new SoapObject("http://tempuri.org/",
        		"GetTripList");
        // 设置该方法参数值
        rpc.addProperty("SellerCode", seller_code);
        rpc.addProperty("StartTime", start_date);
        rpc.addProperty("EndTime", end_date);
        envelope.bodyOut = rpc;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        for (int i = 1; i <= 2; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/GetTripList", envelope);
                // 获取返回的数据
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    break;
                } else {
                    SoapObject resultSOAP = (SoapObject) envelope.bodyIn;
                    // Kept as unparsed text; its shape is not checked here.
                    res = resultSOAP.getProperty(0).toString();
                    System.out.println("获取行程报备: " + res);
                    break;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;

            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                continue;
            } catch (Exception e){
                e.printStackTrace();
                break;
            }
        }

        return res;

    }
}
