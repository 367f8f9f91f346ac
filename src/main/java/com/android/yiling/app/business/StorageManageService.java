/*
 * Keeps stock-count records (StorageManageVO) in the local database and exchanges them with a SOAP
 * web service. Each local method hands a CallBack to the shared BusinessService, using its
 * writable or readable variant. Inside that callback it builds a fresh StorageManageDAO from
 * business.getDatabase() and makes one DAO call. sendStorageManage uploads one record with the
 * seller code from UserSession, and getStorageManageOnline downloads records as a JSON array and
 * marks them synchronized. Both network methods share a loop of at most three calls.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IStorageManageDAO;
import com.android.yiling.app.database.dao.impl.StorageManageDAO;
import com.android.yiling.app.model.StorageManageVO;
import com.android.yiling.app.util.DateUtil;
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

public class StorageManageService {

    /**
     * Property names for the SOAP requests; all but SELLER_CODE, VISIT_COMPANY_ID and
     * IS_SYNCHRONIZED are also the keys read from each JSON object in getStorageManageOnline, so
     * renaming one changes both directions.
     */
    private final String SELLER_CODE = "SellerCode"; // 代表业务员的编号
    private final String TOUR_ID = "Tour_Id";
    private final String VISIT_COMPANY_ID = "Visit_CompanyId"; //拜访客户ID
    private final String PRODUCT_ID = "ItemId"; // 代表产品的编号
    private final String DATE = "Store_Time"; // 代表盘点的日期
    private final String QUANTITY = "Qty"; //代表盘点的产品数量
    private final String BATCH  = "Batch";
    private final String COMMENT = "Comment"; //代表盘点的描述信息
    private final String IS_SYNCHRONIZED = "Is_Synchronized"; //是否已同步
    private final String REMARK = "Remarks"; //备注

    private BusinessService business;
    /**
     * Replaced by every local method with a DAO built inside its callback; no call relies on the
     * DAO left behind by an earlier call.
     */
    private IStorageManageDAO storageManageDAO;
    /**
     * Used by the network methods to build the HTTP transport and to read the seller code from
     * UserSession.
     */
    private Context mContext;

    private static final String CLASS_NAME = "StorageManageService";

    public StorageManageService(Context context) {
        business = BusinessService.getInstance(context);
        this.mContext = context;
    }

    /**
     * 插入一条盘点数据
     */
    public int insertOneStorageManage(final StorageManageVO value) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                // Building the DAO inside the callback ties it to whatever business.getDatabase()
                // returns while this write runs; the long result of insert is narrowed to int.
                storageManageDAO = new StorageManageDAO(business.getDatabase());
                return (int) storageManageDAO.insert(value);
            }
        });
    }

    /**
     * 删除盘点数据
     */
    public int deleteOneStorageManage(final StorageManageVO value) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                storageManageDAO = new StorageManageDAO(business.getDatabase());
                return storageManageDAO.delete(value);
            }
        });
    }

    /**
     * 更新盘点数据
     */
    public int updateOneStorageManage(final StorageManageVO value) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                storageManageDAO = new StorageManageDAO(business.getDatabase());
                return storageManageDAO.update(value);
            }
        });
    }

    /**
     * 根据 tourId查询盘点数据数据
     */
    public List<StorageManageVO> queryByTourId(final int tourId) {
        return business.doBusinessWithReadable(new CallBack<List<StorageManageVO>>() {

            @Override
            public List<StorageManageVO> doCallBack() {
                // Reads follow the same pattern through the readable variant and return the DAO's
                // list as is.
                storageManageDAO = new StorageManageDAO(business.getDatabase());
                return storageManageDAO.queryByTourId(tourId);
            }
        });
    }

    /**
     * 根据 门店计划ID 查询数据
     *  @param visitId 门店计划ID
     */
    public List<StorageManageVO> queryByVisitId(final int visitId) {
        return business.doBusinessWithReadable(new CallBack<List<StorageManageVO>>() {

            @Override
            public List<StorageManageVO> doCallBack() {
                storageManageDAO = new StorageManageDAO(business.getDatabase());
                return storageManageDAO.queryByVisitId(visitId);
            }
        });
    }

    /**
     * 插入结果
     *   1 非正常 ，0 正常
     */
    public int insertList(final List<StorageManageVO> list) {
        // A null or empty list never reaches the database and returns 1, this method's failure
        // code.
        if(list!=null && list.size()>0) {
            return business.doBusinessWithWritable(new CallBack<Integer>() {

                @Override
                public Integer doCallBack() {
                    storageManageDAO = new StorageManageDAO(business.getDatabase());
                    boolean result = storageManageDAO.insertList(list);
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
    public int updatetList(final List<StorageManageVO> list) {
        // Here 1 means success, the reverse of insertList, so null or empty input and a false DAO
        // result both return 0.
        if(list!=null && list.size()>0) {
            return business.doBusinessWithWritable(new CallBack<Integer>() {

                @Override
                public Integer doCallBack() {
                    storageManageDAO = new StorageManageDAO(business.getDatabase());
                    boolean result = storageManageDAO.updateList(list);
                    return result?1:0;
                }
            });
        } else {
            return 0;
        }
    }

    /**
     * 同步库存管理数据的方法
     */
    @SuppressWarnings("static-access")
    public boolean sendStorageManage(StorageManageVO storageManageVO) {
        // The request values below are converted before the try, so exceptions from these
        // conversions reach the caller rather than the retry loop.
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        String methodName = "Add_T_STORAGE_MANAGE_INFO";
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        request.addProperty(SELLER_CODE, UserSession.getInstance(mContext).getSeller_code());
        //拜访客户ID
        String tourId = storageManageVO.getServer_tour_id();
        // A blank tour id is sent as 0, otherwise it is parsed, e.g. "42" becomes 42; a
        // non-numeric value throws NumberFormatException out of this method.
        if (!StringUtil.isBlank(tourId)) {
            request.addProperty(TOUR_ID, Integer.valueOf(tourId).intValue()); //拜访门店
        } else {
            request.addProperty(TOUR_ID, 0); //推广
        }
        String visitId = storageManageVO.getServer_visit_company_id();
        if (!StringUtil.isBlank(visitId)) {
            request.addProperty(VISIT_COMPANY_ID, Integer.valueOf(visitId).intValue());
        } else {
            request.addProperty(VISIT_COMPANY_ID, 0);
        }
        request.addProperty(PRODUCT_ID, storageManageVO.getProduct_id());
        String storageTime = storageManageVO.getDate();
        // The stored date goes through DateUtil with the pattern yyyy-MM-dd HH:mm:ss and is sent
        // as that text.
        String xmlTime = DateUtil.translateTimestamp(storageTime, "yyyy-MM-dd HH:mm:ss");
        request.addProperty(DATE, xmlTime);
        request.addProperty(QUANTITY, storageManageVO.getQuantity());
        request.addProperty(BATCH,storageManageVO.getBatch());
        request.addProperty(COMMENT, storageManageVO.getComment());
        // Sent as 0 regardless of the record's own flag.
        request.addProperty(IS_SYNCHRONIZED, 0);
        request.addProperty(REMARK,storageManageVO.getRemark());
        envelope.bodyOut = request;
        // dotNet makes ksoap2 encode the request in the style a .NET service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        boolean result = false;
        // With to = 3, three NullPointerExceptions in a row, e.g. from a null bodyIn, end the loop
        // with result still false; every other exception stops at the first failure.
        int to = 3;
        // only a NullPointerException leads to another attempt
        for (int i = 1; i <= to; i++) {
            try {
                httpTransportSE.call("http://tempuri.org/" + methodName, envelope);
                String resultString = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
                System.out.println("上传库存管理: " + resultString);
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
     * Downloads stock-count records for a tour and visit; isTour only picks the request key for
     * serverVisitId. Returns null when no attempt gets as far as parsing the response as a JSON
     * array, and an empty list when the server sends [].
     */
    public ArrayList<StorageManageVO> getStorageManageOnline(String serverTourId, String serverVisitId, boolean isTour) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        String methodName = "Get_T_STORAGE_MANAGE_INFOList";
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        // The ids go out as the given strings here, unlike the integers sendStorageManage sends.
        request.addProperty(TOUR_ID, serverTourId);  //拜访客户ID
        if(isTour) {
            // This key has an underscore before Id, while the VISIT_COMPANY_ID key used in the
            // else branch is "Visit_CompanyId".
            request.addProperty("Visit_Company_Id", serverVisitId); // 推广计划ID
        } else {
            request.addProperty(VISIT_COMPANY_ID, serverVisitId);
        }
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        ArrayList<StorageManageVO> list = null;
        int to = 3;
        // only a NullPointerException leads to another attempt
        for (int i = 1; i <= to; i++) {
            try {
                httpTransportSE.call("http://tempuri.org/" + methodName, envelope);
                SoapObject response = (SoapObject) envelope.bodyIn;
                String info = response.getProperty(0).toString();
                System.out.println("获取库存管理: " + info);
                JSONArray storageJsonArray = new JSONArray(info);
                // The list is created only after the array parses, so a JSONException in a later
                // element returns the entries parsed before it, while a NullPointerException retry
                // starts a new list.
                list = new ArrayList<StorageManageVO>();
                for (int j = 0; j < storageJsonArray.length(); j++) {
                    JSONObject storageJsonObject = (JSONObject) storageJsonArray.get(j);
                    StorageManageVO storageManageVO = new StorageManageVO();
                    storageManageVO.setServer_tour_id(storageJsonObject.getString(TOUR_ID));
                    storageManageVO.setProduct_id(storageJsonObject.getString(PRODUCT_ID).trim());
                    String date = storageJsonObject.getString(DATE);
                    // The server's date text is turned into a long timestamp and kept as its
                    // decimal string.
                    long timestamp = DateUtil.translateTimestamp(date);
                    storageManageVO.setDate(String.valueOf(timestamp));
                    storageManageVO.setQuantity(storageJsonObject.getInt(QUANTITY));
                    storageManageVO.setComment(storageJsonObject.getString(COMMENT));
                    storageManageVO.setBatch(storageJsonObject.getString(BATCH));
                    // Downloaded records are flagged synchronized (1), where uploads send 0; the
                    // visit id is not read back from the response.
                    storageManageVO.setIs_synchronized(1);
                    storageManageVO.setRemark(storageJsonObject.getString(REMARK));
                    list.add(storageManageVO);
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
