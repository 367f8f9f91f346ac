/*
 * Caches the drop-down entries for conference and training types that a SOAP web service returns
 * for a given list name. loadConferenceTrainingType fetches a semicolon-separated string, checks
 * that splitting it yields at least one entry, and hands the whole unsplit string to insertList.
 * insertList stores it through a ConferenceTrainingTypeDAO inside a writable BusinessService
 * callback, and getAllVisitEffect reads the stored entries back through a readable one.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IConferenceTrainingTypeDAO;
import com.android.yiling.app.database.dao.impl.ConferenceTrainingTypeDAO;
import com.android.yiling.app.model.ConferenceTrainingTypeVO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ConferenceTrainingTypeService {
    private static final String CLASS_NAME = ConferenceTrainingTypeService.class.getSimpleName();
    private Context mContext;
    private BusinessService business;
    /**
     * Replaced by a new DAO over business.getDatabase() inside each callback.
     */
    private IConferenceTrainingTypeDAO conferenceTrainingTypeDAO;

    public ConferenceTrainingTypeService(Context mContext) {
        this.mContext = mContext;
        this.business = BusinessService.getInstance(mContext);
    }


    /**
     * 得到所有效果
     */
    public List<ConferenceTrainingTypeVO> getAllVisitEffect() {

        return this.business.doBusinessWithReadable(new CallBack<List<ConferenceTrainingTypeVO>>() {
            @Override
            public List<ConferenceTrainingTypeVO> doCallBack() {

                conferenceTrainingTypeDAO = new ConferenceTrainingTypeDAO(business.getDatabase());

                return conferenceTrainingTypeDAO.queryAll();
            }
        });
    }

    /**
     * 添加效果列表
     *
     * @param effectList
     */
    public int insertList(final String effectList) {

        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {

                conferenceTrainingTypeDAO = new ConferenceTrainingTypeDAO(business.getDatabase());

                // Returns 1 when the DAO reports false and 0 when it reports true.
                return !conferenceTrainingTypeDAO.insertList(effectList) ? 1 : 0;
            }
        });
    }


    public boolean loadConferenceTrainingType(String tableName) {
        HttpTransportSE httpTransport = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject object = new SoapObject("http://tempuri.org/", "GetDropwnList");
        object.addProperty("strName", tableName);
        envelope.bodyOut = object;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(object);

        boolean success = false;

        // At most two attempts; only a NullPointerException increases errorCount and retries,
        // every other exception falls through to the break after the catch blocks.
        int errorCount = 1;
        int maxErrorCount = 2;

        while (errorCount <= maxErrorCount) {
            try {
                httpTransport.call("http://tempuri.org/GetDropwnList",
                        envelope);
                // A SOAP fault prints its message and stops at once with false, without a retry.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    break;
                }

                Object response = envelope.bodyIn;

                String strResult = ((SoapObject) response).getProperty(0).toString();

                System.out.println("会议培训类型:" + strResult);


                // The split only serves the emptiness check: "A;B" yields two entries, yet
                // insertList receives "A;B" unchanged.
                String[] str = strResult.split(";");

                // 转成集合
                List<String> result = Arrays.asList(str);
                List<String> types = Arrays.asList(str);


                if (types != null && types.size() > 0) {
                    this.insertList(strResult);
                    success = true;
                    break;
                }

            } catch (IOException e) {
                Log.e("exception", "IOException", e);
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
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

}
