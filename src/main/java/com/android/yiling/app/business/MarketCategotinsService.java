/*
 * Fetches market-activity category text from a SOAP service, stores it locally through
 * MarketCategotinsDAO, and reads stored categories back. loadMarketCategotins calls the remote
 * GetDropwnList method with a name and passes the whole reply string to insertList, which writes
 * it inside a writable BusinessService callback. getAllVisitEffect reads all rows inside a
 * readable callback. Each callback builds a new DAO over business.getDatabase() and keeps it in
 * the shared field.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IMarketCategotinsDAO;
import com.android.yiling.app.database.dao.impl.MarketCategotinsDAO;
import com.android.yiling.app.model.MarketCategotinsVO;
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

public class MarketCategotinsService {
    private static final String CLASS_NAME = "MarketCategotinsService";
    private Context mContext;

    /**
     * Replaced by every callback, so it holds only the DAO from the most recent call.
     */
    private IMarketCategotinsDAO marketCategotinsDAO;
    private BusinessService business;

    public MarketCategotinsService(Context context) {
        mContext = context;
        business = BusinessService.getInstance(context);
    }

    public List<MarketCategotinsVO> getAllVisitEffect() {
        return business.doBusinessWithReadable(new CallBack<List<MarketCategotinsVO>>() {

            @Override
            public List<MarketCategotinsVO> doCallBack() {
                marketCategotinsDAO = new MarketCategotinsDAO(
                        business.getDatabase());
                List<MarketCategotinsVO> markets = marketCategotinsDAO.queryAll();
                return markets;
            }
        });
    }

    /**
     * Returns 0 when the DAO's insertList reports true and 1 when it reports false.
     */
    public int insertList(final String list) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                marketCategotinsDAO = new MarketCategotinsDAO(business.getDatabase());
                boolean columns = marketCategotinsDAO.insertList(list);
                return columns ? 0 : 1;
            }
        });
    }

    /**
     * 获取市场活动类别
     * @param name
     */
    public boolean loadMarketCategotins(String name) {
        // Stays false after a SOAP fault, an exception, or two NullPointerExceptions.
        boolean isCategotinsLoaded = false;

        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetDropwnList");
        rpc.addProperty("strName", name);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        int newConnect = 1;
        while (newConnect <= 2) {
            try {
                ht.call("http://tempuri.org/"
                        + "GetDropwnList", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                }
                // 获取返回的数据
                SoapObject object = (SoapObject) envelope.bodyIn;

                String result = object.getProperty(0).toString();

                System.out.println("市场活动类别:" + result);

                // String.split always returns at least one element: "A;B" gives two, and an empty
                // reply gives one empty string.
                String[] categories = result.split(";");
                Arrays.asList(categories);

                List<String> categotins = Arrays.asList(categories);

                // Because the split array is never empty, this check passes for any reply that
                // reaches it, so the whole raw text is stored.
                if (null != categotins && categotins.size() > 0) {
                    // The 0 or 1 status from insertList is not checked; the flag is set once a
                    // reply arrives and is handed on.
                    insertList(result);
                    isCategotinsLoaded = true;
                }

                break;
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                newConnect++;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return isCategotinsLoaded;
    }
}
