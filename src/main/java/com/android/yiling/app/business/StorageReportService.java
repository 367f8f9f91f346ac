/*
 * Keeps stock-in report records (StorageReportVO) in the local database and exchanges them with a
 * SOAP web service, built the same way as the stock-count service. Each local method passes a
 * CallBack to the shared BusinessService, writable or readable. Inside that callback it builds a
 * new StorageReportDAO from business.getDatabase() and makes one DAO call. sendStorageReport
 * uploads one record, including a Base64 photo and the expected quantity and price, and
 * getStorageReportOnline turns the server's JSON array back into records flagged as synchronized.
 * Both network methods allow at most three calls.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IStorageReportDAO;
import com.android.yiling.app.database.dao.impl.StorageReportDAO;
import com.android.yiling.app.model.StorageReportVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class StorageReportService {
    /**
     * Property names for the SOAP requests; all but SELLER_CODE, T_PHOTO2, T_PHOTO3 and
     * IS_SYNCHRONIZED are also read as keys from each JSON object in getStorageReportOnline, so a
     * rename changes both directions. Unlike in StorageManageService, VISIT_COMPANY_ID here is
     * "Visit_Company_Id" and REMARK is "Remark".
     */
    private final String SELLER_CODE = "SellerCode"; // 代表业务员的编号
    private final String TOUR_ID = "Tour_Id"; //当前的拜访客户
    private final String VISIT_COMPANY_ID = "Visit_Company_Id"; //拜访门店计划ID
    private final String PRODUCT_ID = "ItemId"; // 代表产品的编号
    private final String DATE = "InStor_Time"; // 代表入库的日期
    private final String QUANTITY = "Qty"; //代表入库的产品数量
    private final String PRICE = "Price";
    private final String T_PHOTO1 = "T_Photo1"; //发货单与回执单拍照
    private final String T_PHOTO2 = "T_Photo2";
    private final String T_PHOTO3 = "T_Photo3";
    private final String EXCEPTION_COMMENT = "Comment"; //描述信息
    private final String BATCH = "Batch";
    private final String EXPECT_QUANTITY = "Exp_Qty";
    private final String EXPECT_PRICE = "Exp_Price";
    private final String IS_SYNCHRONIZED = "Is_Synchronized";
    private final String REMARK = "Remark";
    private final String SUPPLY_COMPANY = "Supply_Company";

    private BusinessService business;
    /**
     * Replaced by each local method with a DAO built inside its callback; no call relies on the
     * one left by an earlier call.
     */
    private IStorageReportDAO storageReportDAO;
    private Context mContext;

    private static final String CLASS_NAME = "StorageReportService";

    public StorageReportService(Context context) {
        business = BusinessService.getInstance(context);
        this.mContext = context;
    }

    /**
     * 插入一条入库上报数据
     */
    public int insertOneStorageReport(final StorageReportVO value) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                // Building the DAO inside the callback ties it to what business.getDatabase()
                // returns during this write; the insert result is narrowed from long to int.
                storageReportDAO = new StorageReportDAO(business.getDatabase());
                return (int) storageReportDAO.insert(value);
            }
        });
    }

    /**
     * 更新入库上报数据
     */
    public int updateOneStorageReport(final StorageReportVO value) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                storageReportDAO = new StorageReportDAO(business.getDatabase());
                return storageReportDAO.update(value);
            }
        });
    }

    /**
     * 删除入库上报数据
     */
    public int deleteOneStorageReport(final StorageReportVO value) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                storageReportDAO = new StorageReportDAO(business.getDatabase());
                return storageReportDAO.delete(value);
            }
        });
    }


    /**
     * 根据 tourId查询入库上报数据
     */
    public List<StorageReportVO> queryByTourId(final int tourId) {
        return business.doBusinessWithReadable(new CallBack<List<StorageReportVO>>() {

            @Override
            public List<StorageReportVO> doCallBack() {
                // Reads go through the readable variant and return the DAO's list as is.
                storageReportDAO = new StorageReportDAO(business.getDatabase());
                return storageReportDAO.queryByTourId(tourId);
            }
        });
    }

    /**
     * 根据 门店计划ID 查询数据
     *  @param visitId 门店计划ID
     */
    public List<StorageReportVO> queryByVisitId(final int visitId) {
        return business.doBusinessWithReadable(new CallBack<List<StorageReportVO>>() {

            @Override
            public List<StorageReportVO> doCallBack() {
                storageReportDAO = new StorageReportDAO(business.getDatabase());
                return storageReportDAO.queryByVisitId(visitId);
            }
        });
    }

    /**
     * 插入结果
     *   1 非正常 ，0 正常
     */
    public int insertList(final List<StorageReportVO> list) {
        // Null or empty input skips the database and returns 1, this method's failure code.
        if(list!=null && list.size()>0) {
            return business.doBusinessWithWritable(new CallBack<Integer>() {

                @Override
                public Integer doCallBack() {
                    storageReportDAO = new StorageReportDAO(business.getDatabase());
                    boolean result = storageReportDAO.insertList(list);
                    return result?0:1;
                }
            });
        } else {
            return 1;
        }
    }

    /**
     * 更新结果
     *   1 正常 ，0 非正常
     */
    public int updatetList(final List<StorageReportVO> list) {
        // Here 1 means success, the reverse of insertList, so null or empty input and a false DAO
        // result both return 0.
        if(list!=null && list.size()>0) {
            return business.doBusinessWithWritable(new CallBack<Integer>() {

                @Override
                public Integer doCallBack() {
                    storageReportDAO = new StorageReportDAO(business.getDatabase());
                    boolean result = storageReportDAO.updateList(list);
                    return result?1:0;
                }
            });
        } else {
            return 0;
        }
    }

    /**
     * 同步入库上报数据的方法
     */
    @SuppressWarnings("static-access")
    public boolean sendStorageReport(StorageReportVO storageReportVO) {
        // The request values below are converted before the try, so exceptions from these
        // conversions, such as NumberFormatException, reach the caller rather than the retry loop.
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        String methodName = "Add_T_STORAGE_REPORT_INFO";
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        request.addProperty(SELLER_CODE, UserSession.getInstance(mContext).getSeller_code());
        //拜访客户ID
        String tourId = storageReportVO.getServer_tour_id();
        String visitId = storageReportVO.getServer_visit_company_id(); //拜访门店计划
        // A blank id is sent as 0 and any other is parsed to int, e.g. "15" becomes 15; the tour
        // id and the visit id follow the same rule.
        if (!StringUtil.isBlank(tourId)) {
            request.addProperty(TOUR_ID, Integer.valueOf(tourId).intValue()); //拜访门店
        } else {
            request.addProperty(TOUR_ID, 0); //推广
        }
        if (!StringUtil.isBlank(visitId)) {
            request.addProperty(VISIT_COMPANY_ID, Integer.valueOf(visitId).intValue());
        } else {
            request.addProperty(VISIT_COMPANY_ID, 0);
        }
        request.addProperty(PRODUCT_ID, storageReportVO.getProduct_id());
        String storageTime = storageReportVO.getDate();
        // The stored date goes through DateUtil with the pattern yyyy-MM-dd HH:mm:ss and is sent
        // as that text.
        String xmlTime = DateUtil.translateTimestamp(storageTime, "yyyy-MM-dd HH:mm:ss");
        request.addProperty(DATE, xmlTime);
        request.addProperty(QUANTITY, storageReportVO.getQuantity());
        // Money is sent as the text of the float, e.g. 12.5f becomes "12.5"; the expected price
        // below is sent the same way.
        request.addProperty(PRICE, String.valueOf(storageReportVO.getMoney()));
        // Only the first photo slot carries data, the record's photo converted by
        // ImageUtil.imageToBase64; the other two slots are always sent as empty strings.
        request.addProperty(T_PHOTO1, ImageUtil.imageToBase64(storageReportVO.getPhoto()));
        request.addProperty(T_PHOTO2, "");
        request.addProperty(T_PHOTO3, "");
        request.addProperty(EXCEPTION_COMMENT, storageReportVO.getComment());
        request.addProperty(BATCH, storageReportVO.getBatch());
        request.addProperty(EXPECT_QUANTITY, storageReportVO.getExpect_quantity());
        request.addProperty(EXPECT_PRICE, String.valueOf(storageReportVO.getExpect_money()));
        // Sent as 0 regardless of the record's own flag.
        request.addProperty(IS_SYNCHRONIZED,0);
        request.addProperty(REMARK, storageReportVO.getRemark());
        request.addProperty(SUPPLY_COMPANY, storageReportVO.getSupply_company());
        envelope.bodyOut = request;
        // dotNet makes ksoap2 encode the request in the style a .NET service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        boolean result = false;
        // With to = 3, three NullPointerExceptions in a row, e.g. from a null bodyIn, leave result
        // false; any other exception stops the loop at once.
        int to = 3;
        // only a NullPointerException leads to another attempt
        for (int i = 1; i <= to; i++) {
            try {
                httpTransportSE.call("http://tempuri.org/" + methodName, envelope);
                String resultString = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
                System.out.println("上传入库上报: " + resultString);
                // Success requires the exact text "true"; any other reply, including "True",
                // yields false.
                result = "true".equals(resultString);
                break;
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (NullPointerException ne) {
                Log.e("NullPointerException", "exception", ne);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return result;
    }

    /**
     * Downloads stock-in reports for a tour and visit. Returns null when no attempt parses the
     * response as a JSON array, an empty list for [], and otherwise one VO per element.
     */
    public ArrayList<StorageReportVO> getStorageReportOnline(String serverTourId, String serverVisitId) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        String methodName = "Get_T_STORAGE_REPORT_INFOList";
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        // Both ids are sent as the given strings, unlike the integers sendStorageReport sends.
        request.addProperty(TOUR_ID, serverTourId);
        request.addProperty(VISIT_COMPANY_ID, serverVisitId);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        ArrayList<StorageReportVO> list = null;
        int to = 3;
        // only a NullPointerException leads to another attempt
        for (int i = 1; i <= to; i++) {
            try {
                httpTransportSE.call("http://tempuri.org/" + methodName, envelope);
                SoapObject response = (SoapObject) envelope.bodyIn;
                String info = response.getProperty(0).toString();
                System.out.println("获取入库上报: " + info);
                JSONArray storageJsonArray = new JSONArray(info);
                // Created only after the array parses, so a JSONException in a later element
                // returns the entries before it, and a NullPointerException retry rebuilds the
                // list from the start.
                list = new ArrayList<StorageReportVO>();
                for (int j = 0; j < storageJsonArray.length(); j++) {
                    JSONObject storageJsonObject = (JSONObject) storageJsonArray.get(j);
                    StorageReportVO storageReportVO = new StorageReportVO();
                    storageReportVO.setServer_tour_id(storageJsonObject.getString(TOUR_ID));
                    storageReportVO.setServer_visit_company_id(storageJsonObject.getString(VISIT_COMPANY_ID));
                    storageReportVO.setProduct_id(storageJsonObject.getString(PRODUCT_ID).trim());
                    String date =  storageJsonObject.getString(DATE);
                    // The server's date text becomes a long timestamp stored as its decimal
                    // string.
                    long timestamp = DateUtil.translateTimestamp(date);
                    storageReportVO.setDate(String.valueOf(timestamp));
                    storageReportVO.setQuantity(storageJsonObject.getInt(QUANTITY));
                    // Price and expected price are read as double and narrowed to float.
                    storageReportVO.setMoney((float)storageJsonObject.getDouble(PRICE));
                    // The T_Photo1 value is stored as the received string; no image conversion is
                    // applied here.
                    storageReportVO.setPhoto(storageJsonObject.getString(T_PHOTO1));
                    storageReportVO.setComment(storageJsonObject.getString(EXCEPTION_COMMENT));
                    storageReportVO.setBatch(storageJsonObject.getString(BATCH));
                    storageReportVO.setExpect_quantity(storageJsonObject.getInt(EXPECT_QUANTITY));
                    storageReportVO.setExpect_money((float)storageJsonObject.getDouble(EXPECT_PRICE));
                    // Downloaded records are flagged synchronized (1), where uploads send 0.
                    storageReportVO.setIs_synchronized(1);
                    storageReportVO.setRemark(storageJsonObject.getString(REMARK));
                    storageReportVO.setSupply_company(storageJsonObject.getString(SUPPLY_COMPANY));
                    list.add(storageReportVO);
                }
                break;
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (JSONException e) {
                Log.e("exception", "JSONException", e);
                break;
            } catch (NullPointerException ne) {
                Log.e("NullPointerException", "exception", ne);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return list;
    }
}
