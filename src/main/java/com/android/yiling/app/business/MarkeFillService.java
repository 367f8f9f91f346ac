/*
 * Stores market-activity records in the local T_MARKEFILL_INFO table and exchanges them with a
 * SOAP service. Local methods run inside BusinessService callbacks, writable for insert, update
 * and delete and readable for the unsynced query; the DAO-based ones build a fresh MarkeFillDAO
 * over business.getDatabase() on each call and keep it in the shared markeFillDAO field. Remote
 * methods build their own transport from mContext, send one SOAP 1.1 request and read the first
 * property of the reply. A SOAP fault ends the call at once, and only a NullPointerException leads
 * to another attempt. The two read calls return the reply text unparsed.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IMarkeFillDAO;
import com.android.yiling.app.database.dao.impl.MarkeFillDAO;
import com.android.yiling.app.model.MarkeFillVO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 市场活动记录业务接口
 */
public class MarkeFillService {
    private static final String CLASS_NAME = "MarkeFillService";
    private Context mContext;

    /**
     * Overwritten by every local call, so it holds only the DAO from the most recent callback and
     * carries no state between calls.
     */
    private IMarkeFillDAO markeFillDAO;
    /**
     * Obtained from BusinessService.getInstance in the constructor; it provides both the database
     * handle and the readable or writable callback wrappers.
     */
    private BusinessService business;

    public MarkeFillService(Context context) {
        business = BusinessService.getInstance(context);
        // Kept only for building the HTTP transport in the remote methods.
        mContext = context;
    }

    /**
     * Returns the DAO's long row id narrowed to int, so an id above Integer.MAX_VALUE would wrap.
     */
    public int insert(final MarkeFillVO vo) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                markeFillDAO = new MarkeFillDAO(
                        business.getDatabase());
                long id = markeFillDAO.insert(vo);
                return (int) id;
            }
        });
    }

    /**
     * Returns the number of rows the DAO reports as updated, which is 0 when no row matches the
     * record.
     */
    public int update(final MarkeFillVO vo) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                markeFillDAO = new MarkeFillDAO(
                        business.getDatabase());
                int row = markeFillDAO.update(vo);
                return row;
            }
        });
    }

    /**
     * Returns whatever the DAO's queryNotSyncData gives for this seller code, which callers can
     * then submit one by one with sendMarkeFill.
     */
    public List<MarkeFillVO> getNotSyncData(final String seller_code) {
        return business
                .doBusinessWithReadable(new CallBack<List<MarkeFillVO>>() {

                    @Override
                    public List<MarkeFillVO> doCallBack() {
                        markeFillDAO = new MarkeFillDAO(
                                business.getDatabase());
                        List<MarkeFillVO> appUpgrades = markeFillDAO
                                .queryNotSyncData(seller_code);
                        return appUpgrades;
                    }
                });
    }


    /**
     * 删除已提交的数据
     */
    public int deleteAll() {
        // Deletes directly through the database handle without a DAO and returns the number of
        // rows removed.
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                String whereClause = "is_synchronized =?";
                // Only rows whose is_synchronized column holds the text 2 are removed; every other
                // row stays.
                String[] whereArgs = new String[] { "2" };

                int result = business.getDatabase().delete("T_MARKEFILL_INFO", whereClause, whereArgs);
                return result;
            }
        });
    }

    /**
     * 提交市场活动记录
     * @param vo
     */
    public boolean sendMarkeFill(MarkeFillVO vo) {
        // Returns true only when the server answers with the exact text true, and false on a
        // fault, an unexpected reply or a failed call.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "InsertMarketaActivityInfo");
        // The keys are the service's parameter names, so the longitude getter goes under Lot and
        // the fill and activity times under FillDate and MarkDate.
        rpc.addProperty("SellerCode", vo.getSeller_code());
        rpc.addProperty("Lot", vo.getLon_itude());
        rpc.addProperty("Lat", vo.getLat_itude());
        rpc.addProperty("Address", vo.getAddress());
        rpc.addProperty("FillDate", vo.getFill_time());
        rpc.addProperty("MarkDate", vo.getActivity_time());
        rpc.addProperty("MarkName", vo.getActivity_name());
        rpc.addProperty("MarkType", vo.getActivity_type());
        rpc.addProperty("MarkTitle", vo.getActivity_theme());
        rpc.addProperty("MarkAddress", vo.getActivity_address());
        rpc.addProperty("MarkTarget", vo.getParticipant());
        rpc.addProperty("YsFee", vo.getExpense());
        rpc.addProperty("SjFee", vo.getActual());
        rpc.addProperty("Item", vo.getProduct_name());
        rpc.addProperty("MarkConclusion", vo.getActivity_summary());
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        int newConnect = 1;
        // Allows three attempts instead of the two used by the read calls; only
        // NullPointerException advances the counter.
        while (newConnect <= 3) {
            try {
                ht.call("http://tempuri.org/"
                        + "InsertMarketaActivityInfo", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                }
                // 获取返回的数据
                SoapObject object = (SoapObject) envelope.bodyIn;
                // 获取返回的结果
                String result = object.getProperty(0).toString();
                System.out.println("提交市场活动: " + result);

                // The comparison is case-sensitive, so a reply of True or TRUE counts as failure.
                return "true".equals(result);
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                newConnect++;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // Reached after an IOException, another non-retried exception, or three
        // NullPointerExceptions in a row.
        return false;
    }
    /**
     * 获取市场活动记录
     */
    public String  GetMarkeFill(String seller_code,String startTime,String endTime) {
        // Returns the raw reply text for the seller and time range without parsing it, or null on
        // a fault or a failed call.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetMarketaActivityListBySellerCode");
        rpc.addProperty("SellerCode", seller_code);
        rpc.addProperty("startTime", startTime);
        rpc.addProperty("endTime", endTime);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        int newConnect = 1;
        while (newConnect <= 2) {
            try {
                ht.call("http://tempuri.org/"
                        + "GetMarketaActivityListBySellerCode", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                // 获取返回的数据
                SoapObject object = (SoapObject) envelope.bodyIn;
                // 获取返回的结果
                String result = object.getProperty(0).toString();
                System.out.println("获取市场活动记录: " + result);

                // A blank reply is returned as is, so callers must handle an empty string or
                // anyType{} themselves.
                return result;
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                newConnect++;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return null;
    }
    /**
     * 获取市场活动记录详情
     */
    public String  GetMarkeFillDetails(String id) {
        // Same pattern as GetMarkeFill, but keyed by a single record id sent as Id.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetMarketaActivityInfoById");
        rpc.addProperty("Id", id);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        int newConnect = 1;
        while (newConnect <= 2) {
            try {
                ht.call("http://tempuri.org/"
                        + "GetMarketaActivityInfoById", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                // 获取返回的数据
                SoapObject object = (SoapObject) envelope.bodyIn;
                // 获取返回的结果
                String result = object.getProperty(0).toString();
                System.out.println("获取市场活动记录详情: " + result);

                // The raw detail text goes back to the caller unparsed.
                return result;
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                newConnect++;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return null;
    }
}
