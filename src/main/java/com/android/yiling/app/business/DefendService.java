/*
 * Fetches the managers linked to a seller code from a SOAP web service and caches them locally as
 * DefendVO records. loadDefend calls the service, parserJson maps each JSON object's SellerCode
 * and SellerName onto a DefendVO, and insertList writes the list through a DefendDAO inside a
 * writable BusinessService callback. getAllDefend reads the stored records back through a readable
 * callback. Each callback creates its own DefendDAO over business.getDatabase() and stores it in
 * the defendDAO field.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.IDefendDAO;
import com.android.yiling.app.database.dao.impl.DefendDAO;
import com.android.yiling.app.model.DefendVO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class DefendService {
    private static final String CLASS_NAME = DefendService.class.getSimpleName();
    private Context mContext;
    private BusinessService business;
    private IDefendDAO defendDAO;

    public DefendService(Context mContext) {
        this.mContext = mContext;
        this.business = BusinessService.getInstance(mContext);
    }


    /**
     * 得到所有协防人
     */
    public List<DefendVO> getAllDefend() {

        return this.business.doBusinessWithReadable(new CallBack<List<DefendVO>>() {
            @Override
            public List<DefendVO> doCallBack() {

                defendDAO = new DefendDAO(business.getDatabase());

                return defendDAO.queryAll();
            }
        });
    }

    /**
     * 添加协防人列表
     *
     * @param defendList
     */
    public int insertList(final List<DefendVO> defendList) {

        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {

                defendDAO = new DefendDAO(business.getDatabase());

                // Returns 1 when the DAO reports false and 0 when it reports true.
                return !defendDAO.insertList(defendList) ? 1 : 0;
            }
        });
    }


    public boolean loadDefend(String seller_code) {
        HttpTransportSE httpTransport = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject object = new SoapObject("http://tempuri.org/", "GetManagerListBySellerCode");
        object.addProperty("SellerCode", seller_code);
        envelope.bodyOut = object;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(object);

        boolean success = false;

        // At most two attempts; only a NullPointerException increases errorCount and loops again,
        // every other outcome hits a break.
        int errorCount = 1;
        int maxErrorCount = 2;

        while (errorCount <= maxErrorCount) {
            try {
                httpTransport.call("http://tempuri.org/GetManagerListBySellerCode",
                        envelope);
                // A SOAP fault prints its message and ends with false at once, without a retry.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    break;
                }

                Object response = envelope.bodyIn;

                String strResult = ((SoapObject) response).getProperty(0).toString();

                System.out.println("协防人：" + strResult);

                List<DefendVO> defendList = null;

                defendList = this.parserJson(strResult);

                // An empty list returns false; a non-empty one is inserted without first deleting
                // rows already stored, and success does not depend on insertList's result.
                if (defendList != null && defendList.size() > 0) {
                    this.insertList(defendList);
                    success = true;
                    break;
                }

            } catch (IOException e) {
                Log.e("exception", "IOException", e);
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                errorCount++;
                continue;
            } catch (Exception e) {
                // Any other exception ends the method after one attempt with success still false.
                e.printStackTrace();
            }

            break;
        }
        return success;
    }

    private List<DefendVO> parserJson(String strResult) throws JSONException, ParseException {
        // The reply must be a JSON array of objects; getString throws JSONException for a missing
        // key, which loadDefend catches, returning false.
        JSONArray jarr = new JSONArray(strResult);
        List<DefendVO> defendList = new ArrayList<DefendVO>();
        for (int i = 0; i < jarr.length(); i++) {
            JSONObject obj = jarr.getJSONObject(i);
            DefendVO vo = new DefendVO();
            // SellerCode becomes the DefendVO id and SellerName its display value.
            vo.setDefent_id(obj.getString("SellerCode"));
            vo.setDefent(obj.getString("SellerName"));
            defendList.add(vo);
        }

        return defendList;
    }


}
