/*
 * Keeps visit-assistance records in local SQLite and exchanges them with a SOAP web service. Each
 * local method runs a callback through BusinessService, writable or readable, and the callback
 * builds a fresh AidanceDAO over the database that business.getDatabase() hands out. The upload
 * and download methods build a ksoap2 envelope whose property names come from the string fields
 * set in the constructor. They call the endpoint and read the first property of the reply. Upload
 * sends one record, with its media paths passed through ImageUtil.imageToBase64, while download
 * parses a JSON array reply into AidanceVO objects.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAidanceDAO;
import com.android.yiling.app.database.dao.impl.AidanceDAO;
import com.android.yiling.app.model.AidanceVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Wraps every database call in a BusinessService callback, and makes every server call on a new
 * HttpTransportSE obtained from Util with the stored context.
 */
public class AidanceService
{
    private static final String CLASS_NAME = "AidanceService";
    
    /**
     * Shared instance from BusinessService.getInstance; its doBusinessWithWritable and
     * doBusinessWithReadable run the callbacks, and its getDatabase supplies the database each DAO
     * is built on.
     */
    private BusinessService business;
    
    /**
     * Reassigned inside every callback rather than built once, so each operation works on a DAO
     * over the database handed out for that call.
     */
    private IAidanceDAO aidanceDAO;
    
    /** 业务代表code */
    private final String SELLER_CODE;
    
    /** 协访人code */
    private final String AIDANCER;
    
    /** 门店ID */
    private final String BCOMPANY_ID;
    
    /** 进入时间 */
    private final String VISIT_IN_TIME;
    
    /** 离开时间 */
    private final String VISIT_OUT_TIME;
    
    /** 进店经度 */
    private final String VISIT_IN_LONGITUDE;
    
    /** 进店纬度 */
    private final String VISIT_IN_LATITUDE;
    
    /** 离开门店经度 */
    private final String VISIT_OUT_LONGITUDE;
    
    /** 离开门店纬度 */
    private final String VISIT_OUT_LATITUDE;
    
    /** 进店地址 */
    private final String VISIT_IN_LOCATION;
    
    /** 离开门店地址 */
    private final String VISIT_OUT_LOCATION;
    
    /** 拜访目的(文本) */
    private final String VISIT_PURPOSE_TEXT;
    
    /** 拜访目的(录音) */
    private final String VISIT_PURPOSE_AUDIO;
    
    /** 门店拍照 */
    private final String DOOR_PHOTO;
    
    /** 门店人员合影 */
    private final String GROUP_PHOTO;
    
    /** 门店陈列 */
    private final String DISPLAY_PHOTO;
    
    /** 品种齐全 */
    private final String VARIETY_FULL;
    
    /** 陈列良好 */
    private final String DISPLAY_GOOD;
    
    /** 价格管控存在异常 */
    private final String PRICE_EXCEPTION;
    
    /** 门店备货是否充足 */
    private final String HAS_STORAGE;
    
    /** 回款是否及时 */
    private final String PAYMENT_IN_TIME;
    
    /** 回款是否足额 */
    private final String PAYMENT_FULL;
    
    /** 终端(1:及时补货,2:活动待开始,3:活动进行中,4:活动已距束) */
    private final String CUSTOMER_SITUATION;
    
    /** 问题总结(文本) */
    private final String SUMMARY_TEXT;
    
    /** 问题总结(录音) */
    private final String SUMMARY_AUDIO;
    
    /** 进店定位异常 */
    private final String ABNORMAL_POSITIONING_REMARK;
    
    /** 进店定位异常 - 照片 */
    private final String ABNORMAL_POSITIONING_PHOTO;
    
    /** 进店定位异常 - 录音 */
    private final String ABNORMAL_POSITIONING_AUDIO;
    
    /** 离开门店定位异常 */
    private final String ABNORMAL_POSITIONING_REMARK_OUT;
    
    /** 离开门店定位异常 - 照片 */
    private final String ABNORMAL_POSITIONING_PHOTO_OUT;
    
    /** 离开门店定位异常 - 录音 */
    private final String ABNORMAL_POSITIONING_AUDIO_OUT;
    
    /** 是否同步 */
    private final String IS_SYNCHRONIZED;
    
    /** 备注 */
    private final String REMARK;
    
    /**
     * Kept for the server calls, which need it to get the HTTP transport and, in sendToServer, the
     * logged-in seller code from UserSession.
     */
    private Context mContext;
    
    /**
     * The final fields get their values here and are used only as SOAP property names, so changing
     * a value changes the key the server receives. AIDANCER maps to "LastCode", the same key that
     * getAidanceFromServer reads back as the destination person code, and REMARK maps to
     * "Remarks".
     */
    public AidanceService(Context context)
    {
        this.SELLER_CODE = "SellerCode";
        this.AIDANCER = "LastCode";
        this.BCOMPANY_ID = "BCompanyId";
        this.VISIT_IN_TIME = "Visit_In_Time";
        this.VISIT_OUT_TIME = "Visit_Out_Time";
        this.VISIT_IN_LONGITUDE = "Visit_In_Lon";
        this.VISIT_IN_LATITUDE = "Visit_In_Lat";
        this.VISIT_OUT_LONGITUDE = "Visit_Out_Lon";
        this.VISIT_OUT_LATITUDE = "Visit_Out_Lat";
        this.VISIT_IN_LOCATION = "Visit_In_Location";
        this.VISIT_OUT_LOCATION = "Visit_Out_Location";
        this.VISIT_PURPOSE_TEXT = "Visit_Purpose_Text";
        this.VISIT_PURPOSE_AUDIO = "Visit_Purpose_Audio";
        this.DOOR_PHOTO = "Door_Photo";
        this.GROUP_PHOTO = "Group_Photo";
        this.DISPLAY_PHOTO = "Display_Photo";
        this.VARIETY_FULL = "Variety_Full";
        this.DISPLAY_GOOD = "Display_good";
        this.PRICE_EXCEPTION = "Price_Exception";
        this.HAS_STORAGE = "Has_Storage";
        this.PAYMENT_IN_TIME = "Payment_In_Time";
        this.PAYMENT_FULL = "Payment_Full";
        this.CUSTOMER_SITUATION = "Customer_Situation";
        this.SUMMARY_TEXT = "Summary_Text";
        this.SUMMARY_AUDIO = "Summary_Audio";
        this.ABNORMAL_POSITIONING_REMARK = "Abnormal_Positioning_Remark";
        this.ABNORMAL_POSITIONING_PHOTO = "Abnormal_Positioning_Photo";
        this.ABNORMAL_POSITIONING_AUDIO = "Abnormal_Positioning_Audio";
        this.ABNORMAL_POSITIONING_REMARK_OUT = "Abnormal_Positioning_Remark_Out";
        this.ABNORMAL_POSITIONING_PHOTO_OUT = "Abnormal_Positioning_Photo_Out";
        this.ABNORMAL_POSITIONING_AUDIO_OUT = "Abnormal_Positioning_Audio_Out";
        this.IS_SYNCHRONIZED = "Is_Synchronized";
        this.REMARK = "Remarks";
        
        // Must run before any local method, since each callback reads the database through this
        // instance.
        business = BusinessService.getInstance(context);
        mContext = context;
    }
    
    /**
     * 新增
     */
    public int insert(final AidanceVO value)
    {
        // The DAO insert returns a long, which is narrowed to int here, so a value outside the int
        // range would wrap rather than fail.
        return business.doBusinessWithWritable(new CallBack<Integer>()
            {
                public Integer doCallBack()
                {
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    return (int)aidanceDAO.insert(value);
                }
            });
    }
    
    /**
     * 更新
     */
    public int update(final AidanceVO value)
    {
        // Runs on a writable database and returns the DAO's update result unchanged.
        return business.doBusinessWithWritable(new CallBack<Integer>()
            {
                public Integer doCallBack()
                {
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    return aidanceDAO.update(value);
                }
            });
    }
    
    /**
     * 删除
     */
    public int delete(final AidanceVO value)
    {
        // Runs the same DAO delete call as deleteInDB, also on a writable database.
        return business.doBusinessWithWritable(new CallBack<Integer>()
            {
                public Integer doCallBack()
                {
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    return aidanceDAO.delete(value);
                }
            });
    }
    
    /**
     * 
     * <p>
     * 根据业务代表code或门店ID获取协访数据(名称模糊查询)
     * </p>
     */
    public List<AidanceVO> getFromDB(final String keywords, final String seller_code)
    {
        // A blank keyword or seller code returns null without touching the database, so callers
        // must check for null as well as for an empty list.
        if (StringUtil.isBlank(keywords) || StringUtil.isBlank(seller_code))
        {
            return null;
        }
        // Readable access is enough here, because the callback only queries by keyword within the
        // given seller's records.
        return business.doBusinessWithReadable(new CallBack<List<AidanceVO>>()
            {
                public List<AidanceVO> doCallBack()
                {
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    return aidanceDAO.queryByKeywords(keywords, seller_code);
                }
            });
    }
    
    /**
     * 
     * <p>
     * 根据业务代表code或门店ID及开始、结束日期获取协访数据
     * </p>
     */
    public List<AidanceVO> getFromDB(final String keywords, final String startDate, final String endDate,
        final String seller_code)
    {
        // If any of the four arguments is blank, the method returns null before the query, so a
        // missing date yields null rather than an unfiltered result.
        if (StringUtil.isBlank(keywords) || StringUtil.isBlank(startDate) || StringUtil.isBlank(endDate)
            || StringUtil.isBlank(seller_code))
        {
            return null;
        }
        // Passes the keyword, date range and seller code to the DAO unchanged; how the dates are
        // compared is left to queryByKeywordsAndDate.
        return business.doBusinessWithReadable(new CallBack<List<AidanceVO>>()
            {
                public List<AidanceVO> doCallBack()
                {
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    return aidanceDAO.queryByKeywordsAndDate(keywords, startDate, endDate, seller_code);
                }
            });
    }
    
    /**
     * 
     * <p>
     * 根据业务开始、结束日期获取协访数据
     * </p>
     */
    public List<AidanceVO> getFromDB(final String startDate, final String endDate, final String seller_code)
    {
        // Same rule as the other lookups: any blank date or seller code gives null, not an empty
        // list.
        if (StringUtil.isBlank(startDate) || StringUtil.isBlank(endDate) || StringUtil.isBlank(seller_code))
        {
            return null;
        }
        return business.doBusinessWithReadable(new CallBack<List<AidanceVO>>()
            {
                public List<AidanceVO> doCallBack()
                {
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    return aidanceDAO.queryByDate(startDate, endDate, seller_code);
                }
            });
    }
    
    /**
     * 
     * <p>
     * 获取未同步数据
     * </p>
     */
    public List<AidanceVO> getUnsyncData()
    {
        // No arguments and no null guard; the result is whatever the DAO's getUnsyncData selects.
        return business.doBusinessWithReadable(new CallBack<List<AidanceVO>>()
            {
                public List<AidanceVO> doCallBack()
                {
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    return aidanceDAO.getUnsyncData();
                }
            });
    }
    
    /**
     * 
     * <p>
     * 获取未同步数据量
     * </p>
     */
    public int getUnsyncCount()
    {
        // Counts through a raw SQL query on the database rather than through a DAO method.
        return business.doBusinessWithReadable(new CallBack<Integer>()
            {
                public Integer doCallBack()
                {
                    SQLiteDatabase db = business.getDatabase();
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    Cursor cursor;
                    int count = 0;
                    // Counts only rows still marked unsynchronized whose visit_out_time is not
                    // empty, so a visit that has been entered but not yet left is not counted.
                    String sql = "select count(*) from T_AIDANCE_VISIT_INFO where is_synchronized = ? and visit_out_time <> ''";
                    // The flag is bound as the string "0", which SQLite compares against the
                    // stored is_synchronized value.
                    cursor = db.rawQuery(sql, new String[] {"0"});
                    // If the cursor has no first row, count keeps its starting value of 0.
                    if ((cursor != null) && cursor.moveToFirst())
                    {
                        count = cursor.getInt(0);
                    }
                    
                    // The cursor is closed before returning so the callback does not leave it open
                    // on the shared database.
                    cursor.close();
                    
                    return count;
                }
            });
    }
    
    /**
     * 删除本地数据
     */
    public int deleteInDB(final AidanceVO value)
    {
        // Same effect as delete: a writable callback that returns the DAO's delete result for this
        // value.
        return business.doBusinessWithWritable(new CallBack<Integer>()
            {
                public Integer doCallBack()
                {
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    return aidanceDAO.delete(value);
                }
            });
    }
    
    /**
     * 读取协访（数据库）
     */
    public AidanceVO read(final int aidance_id)
    {
        // Looks up one record by its local id on a readable database and returns whatever the DAO
        // read gives back.
        return business.doBusinessWithReadable(new CallBack<AidanceVO>()
            {
                public AidanceVO doCallBack()
                {
                    aidanceDAO = new AidanceDAO(business.getDatabase());
                    return aidanceDAO.read(aidance_id);
                }
            });
    }
    
    /**
     * 
     * <p>
     * 调用webservice接口讲协访数据写入服务器
     * </p>
     */
    public boolean sendToServer(AidanceVO vo)
    {
        // Stays false unless a reply with a non-blank first property arrives, so every failed or
        // exhausted attempt reports false.
        boolean result = false;
        
        HttpTransportSE httpSE = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The namespace and method name here must match the SOAP action used in the call below. In
        // the properties that follow, the seller code comes from the current UserSession rather
        // than from vo, both visit times are formatted as "yyyy-MM-dd HH:mm:ss", and
        // IS_SYNCHRONIZED is always sent as 0.
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "Add_T_AIDANCE_VISIT_INFO");
        // 业务员
        soapObject.addProperty(SELLER_CODE, UserSession.getInstance(mContext).getSeller_code());
        // 协访人
        soapObject.addProperty(AIDANCER, vo.getDest_person_code());
        // 门店ID
        soapObject.addProperty(BCOMPANY_ID, vo.getBcompany_id());
        // 进入时间
        soapObject.addProperty(VISIT_IN_TIME, DateUtil.translateTimestamp(vo.getVisit_in_time(), "yyyy-MM-dd HH:mm:ss"));
        // 离开时间
        soapObject.addProperty(VISIT_OUT_TIME, DateUtil.translateTimestamp(vo.getVisit_out_time(),
            "yyyy-MM-dd HH:mm:ss"));
        // 进店经度
        soapObject.addProperty(VISIT_IN_LONGITUDE, vo.getVisit_in_longitude());
        // 进店纬度
        soapObject.addProperty(VISIT_IN_LATITUDE, vo.getVisit_in_latitude());
        // 离开门店经度
        soapObject.addProperty(VISIT_OUT_LONGITUDE, vo.getVisit_out_longitude());
        // 离开门店纬度
        soapObject.addProperty(VISIT_OUT_LATITUDE, vo.getVisit_out_latitude());
        // 进店地址
        soapObject.addProperty(VISIT_IN_LOCATION, vo.getVisit_in_location());
        // 离开门店地址
        soapObject.addProperty(VISIT_OUT_LOCATION, vo.getVisit_out_location());
        // 拜访目的（文本）
        soapObject.addProperty(VISIT_PURPOSE_TEXT, vo.getVisit_purpose_text());
        // 拜访目的(语音)
        soapObject.addProperty(VISIT_PURPOSE_AUDIO, ImageUtil.imageToBase64(vo.getVisit_purpose_audio()));
        // 门店拍照
        soapObject.addProperty(DOOR_PHOTO, ImageUtil.imageToBase64(vo.getDoor_photo()));
        // 门店人员合影
        soapObject.addProperty(GROUP_PHOTO, ImageUtil.imageToBase64(vo.getGroup_photo()));
        // 门店陈列
        soapObject.addProperty(DISPLAY_PHOTO, ImageUtil.imageToBase64(vo.getDisplay_photo()));
        // 品种齐全
        soapObject.addProperty(VARIETY_FULL, vo.getVariety_full());
        // 陈列良好
        soapObject.addProperty(DISPLAY_GOOD, vo.getDisplay_good());
        // 价格管控存在异常
        soapObject.addProperty(PRICE_EXCEPTION, vo.getPrice_exception());
        // 门店备货是否充足
        soapObject.addProperty(HAS_STORAGE, vo.getHas_storage());
        // 回款是否及时
        soapObject.addProperty(PAYMENT_IN_TIME, vo.getPayment_in_time());
        // 回款是否足额
        soapObject.addProperty(PAYMENT_FULL, vo.getPayment_full());
        // 终端(1:及时补货,2:活动待开始,3:活动进行中,4:活动已距束)
        soapObject.addProperty(CUSTOMER_SITUATION, vo.getCustomer_situation());
        // 问题总结(文本)
        soapObject.addProperty(SUMMARY_TEXT, vo.getSummary_text());
        // 问题总结(语音)
        soapObject.addProperty(SUMMARY_AUDIO, ImageUtil.imageToBase64(vo.getSummary_audio()));
        // 进店定位异常
        soapObject.addProperty(ABNORMAL_POSITIONING_REMARK, vo.getAbnormal_positioning_remark());
        // 进店定位异常附件
        soapObject.addProperty(ABNORMAL_POSITIONING_PHOTO,
            ImageUtil.imageToBase64(vo.getAbnormal_positioning_photo()));
        // 进店定位异常附件(语音)
        soapObject.addProperty(ABNORMAL_POSITIONING_AUDIO,
            ImageUtil.imageToBase64(vo.getAbnormal_positioning_audio()));
        // 离店定位异常
        soapObject.addProperty(ABNORMAL_POSITIONING_REMARK_OUT, vo.getAbnormal_positioning_remark_out());
        // 离店定位异常附件
        soapObject.addProperty(ABNORMAL_POSITIONING_PHOTO_OUT,
            ImageUtil.imageToBase64(vo.getAbnormal_positioning_photo_out()));
        // 离店定位异常附件(语音)
        soapObject.addProperty(ABNORMAL_POSITIONING_AUDIO_OUT,
            ImageUtil.imageToBase64(vo.getAbnormal_positioning_audio_out()));
        // 是否同步
        soapObject.addProperty(IS_SYNCHRONIZED, Integer.valueOf(0));
        // 备注
        soapObject.addProperty(REMARK, vo.getRemark());
        // bodyOut and setOutputSoapObject get the same object, and dotNet makes ksoap2 serialize
        // the request in the form .NET-style services expect.
        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        
        // Holds the raw reply text, which is logged and then tested only for blankness.
        String strReturn = null;
        
        // 出现空指针时重发，最多三次
        for (int i = 1; i <= 3; i++)
        {
            // Only a NullPointerException leads to another attempt; the three caught exception
            // types end the loop after that attempt. For example, two NullPointerExceptions
            // followed by a good reply return true on the third attempt, while three
            // NullPointerExceptions end the loop with result still false.
            try
            {
                httpSE.call("http://tempuri.org/Add_T_AIDANCE_VISIT_INFO", envelope);
                // If bodyIn is not a SoapObject, the ClassCastException caught below ends the
                // upload with false; a null bodyIn instead fails on the next line and triggers a
                // retry.
                SoapObject object = (SoapObject)envelope.bodyIn;
                
                // Any non-blank first property counts as success; its content is not inspected, so
                // a reply of "0" would also give true.
                strReturn = object.getProperty(0).toString();
                System.out.println("上传协访 : " + strReturn);
                if (!StringUtil.isBlank(strReturn))
                {
                    result = true;
                }
                else
                {
                    result = false;
                }
                // Any reply that parses ends the loop, blank or not, so a blank reply is not
                // retried.
                break;
            }
            catch (ClassCastException e)
            {
                Log.e("exception", "ClassCastException", e);
                // A cast failure stops at once and leaves result false.
                break;
            }
            catch (IOException e)
            {
                Log.e("exception", "IOException", e);
                // Network or transport errors are not retried; the method returns false after this
                // single attempt.
                break;
            }
            catch (XmlPullParserException e)
            {
                Log.e("exception", "XmlPullParserException", e);
                // A reply that cannot be parsed as XML also ends the attempts with false.
                break;
            }
            catch (NullPointerException e)
            {
                Log.e("NullPointerException", "XmlPullParserException", e);
                // This is the only retry path; it reruns the call with the same envelope until
                // three attempts in all have been made.
                continue;
            }
        }
        
        return result;
    }
    
    /**
     * 
     * <p>
     * 从服务器中获取协访数据
     * </p>
     */
    public List<AidanceVO> getAidanceFromServer(final String sellerCode, final String startTime,
        final String endTime)
    {
        // Stays null if no attempt gets as far as building the list, so null means the fetch
        // failed, while an empty list means the server returned an empty array.
        List<AidanceVO> aidances = null;
        
        HttpTransportSE httpSE = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The seller code, start time and end time are sent as given; no blank check or date
        // formatting is applied before the call.
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetT_AIDANCE_VISIT_INFOList");
        // 业务员
        soapObject.addProperty(SELLER_CODE, sellerCode);
        // 协访开始时间
        soapObject.addProperty("StartTime", startTime);
        // 协访结束时间
        soapObject.addProperty("EndTime", endTime);
        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        
        String strReturn = null;
        
        // 出现空指针时重发，最多三次
        for (int i = 1; i <= 3; i++)
        {
            try
            {
                // The action string is the namespace followed by the method name set on the
                // request object above.
                httpSE.call("http://tempuri.org/GetT_AIDANCE_VISIT_INFOList", envelope);
                SoapObject object = (SoapObject)envelope.bodyIn;
                
                strReturn = object.getProperty(0).toString();
                System.out.println("获取协访 = " + strReturn);
                // 解析json
                JSONArray array = new JSONArray(strReturn);
                
                // Created only after the reply has parsed as a JSON array. A retry after a
                // NullPointerException starts a new list, so records from an earlier attempt are
                // never duplicated.
                aidances = new ArrayList<AidanceVO>();
                
                // Each element becomes one AidanceVO in reply order; an array of length 0 skips
                // the loop and returns the empty list.
                for (int j = 0; j < array.length(); j++)
                {
                    // An element that is not a JSON object throws a ClassCastException, which the
                    // general catch handles by stopping the loop.
                    JSONObject subObj = (JSONObject)array.get(j);
                    
                    // getString and getInt throw a JSONException for a missing key. Both visit
                    // times are converted with one-argument DateUtil.translateTimestamp and stored
                    // as strings. No photo or audio keys are read, so those fields are not set
                    // from the reply.
                    AidanceVO dto = new AidanceVO();
                    // 业务员code
                    dto.setSeller_code(subObj.getString("SellerCode"));
                    // 协访人code
                    dto.setDest_person_code(subObj.getString("LastCode"));
                    // 门店code
                    dto.setBcompany_id(subObj.getString("BCompanyId"));
                    // 协访开始时间
                    dto.setVisit_in_time(String.valueOf(DateUtil.translateTimestamp(
                        subObj.getString("Visit_In_Time"))));
                    // 协访结束时间
                    dto.setVisit_out_time(String.valueOf(DateUtil.translateTimestamp(
                        subObj.getString("Visit_Out_Time"))));
                    // 进店经度
                    dto.setVisit_in_longitude(subObj.getString("Visit_In_Lon"));
                    // 进店纬度
                    dto.setVisit_in_latitude(subObj.getString("Visit_In_Lat"));
                    // 离开门店经度
                    dto.setVisit_out_longitude(subObj.getString("Visit_Out_Lon"));
                    // 离开门店纬度
                    dto.setVisit_out_latitude(subObj.getString("Visit_Out_Lat"));
                    // 进店位置
                    dto.setVisit_in_location(subObj.getString("Visit_In_Location"));
                    // 离开门店位置
                    dto.setVisit_out_location(subObj.getString("Visit_Out_Location"));
                    // 拜访目的
                    dto.setVisit_purpose_text(subObj.getString("Visit_Purpose_Text"));
                    // 品种齐全
                    dto.setVariety_full(subObj.getInt("Variety_Full"));
                    // 陈列良好
                    dto.setDisplay_good(subObj.getInt("Display_good"));
                    // 价格管控存在异常
                    dto.setPrice_exception(subObj.getInt("Price_Exception"));
                    // 门店备货是否充足
                    dto.setHas_storage(subObj.getInt("Has_Storage"));
                    // 回款是否及时
                    dto.setPayment_in_time(subObj.getInt("Payment_In_Time"));
                    // 回款是否足额
                    dto.setPayment_full(subObj.getInt("Payment_Full"));
                    // 终端情况
                    dto.setCustomer_situation(subObj.getString("Customer_Situation"));
                    // 问题总结
                    dto.setSummary_text(subObj.getString("Summary_Text"));
                    // 进店定位异常
                    dto.setAbnormal_positioning_remark(subObj.getString("Abnormal_Positioning_Remark"));
                    // 离店定位异常
                    dto.setAbnormal_positioning_remark_out(subObj.getString("Abnormal_Positioning_Remark_Out"));
                    // 备注
                    dto.setRemark(subObj.getString("Remarks"));
                    // 业务员名称
                    dto.setSeller_name(subObj.getString("SellerName"));
                    // 门店名称
                    dto.setStore_name(subObj.getString("BcompanyName"));
                    // 协访人名称
                    dto.setDest_person(subObj.getString("LastName"));
                    
                    // 将含有数据的实体存储到集合里
                    aidances.add(dto);
                }
                
                // Reached only after every element has been converted; the loop then stops with
                // the full list.
                break;
            }
            catch (NullPointerException e)
            {
                // A NullPointerException here, for example from a null bodyIn or a null first
                // property, leads to another attempt, up to three attempts in all.
                Log.e("NullPointerException", "XmlPullParserException", e);
                // 什么都不做，为了实现重发
                continue;
            }
            catch (Exception e)
            {
                // Any other exception ends the loop without a retry, and aidances keeps what it
                // held at that moment. For example, if the second of three objects lacks
                // "SellerName", the list built in this attempt comes back holding only the first
                // record.
                Log.e("exception", "Exception", e);
                break;
            }
        }
        
        // Returns either null, an empty list, a partly filled list or the full list, depending on
        // where the attempts stopped.
        return aidances;
    }
    
}
