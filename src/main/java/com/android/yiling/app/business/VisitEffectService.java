/*
 * Keeps the visit-effect option list in the local database and talks to a .NET SOAP web service
 * about planned visit routes, customer coordinates and the option list itself. Local reads and
 * writes go through the shared BusinessService, which runs a CallBack against a readable or
 * writable database. Each remote method builds a SOAP 1.1 envelope, calls the service at most
 * twice and turns the first property of the reply into a String, boolean or list. A call is
 * repeated only when a NullPointerException is caught; any other exception or a SOAP fault ends
 * the loop at once. loadVisitEffect links the two sides: it fetches the options remotely and then
 * stores them through insertList.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IVisitEffectDAO;
import com.android.yiling.app.database.dao.impl.VisitEffectDAO;
import com.android.yiling.app.model.CustomLatLngVO;
import com.android.yiling.app.model.VisitEffectVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

//拜访效果
public class VisitEffectService {

    /**
     * Held only so Util can build an HttpTransportSE for each remote call.
     */
    private Context mContext;
    /**
     * Not set by the constructor; each database callback replaces it with a DAO built on
     * business.getDatabase(), so it is only meaningful inside those callbacks.
     */
    private IVisitEffectDAO visitEffectDAO;
    /**
     * Shared BusinessService instance for this context, used to run the local DAO work.
     */
    private BusinessService business;
    private static final String CLASS_NAME = "VisitEffectService";

    /**
     * The constructor does no database or network work; each method below opens its own connection
     * or transport when it is called.
     */
    public VisitEffectService(Context context) {
        this.mContext = context;
        business = BusinessService.getInstance(mContext);
    }

    /**
     * The DAO is created inside the callback, so it uses the database that doBusinessWithReadable
     * has made ready for this read.
     */
    public List<VisitEffectVO> getAllVisitEffect() {
        return business.doBusinessWithReadable(new CallBack<List<VisitEffectVO>>() {
            @Override
            public List<VisitEffectVO> doCallBack() {
                visitEffectDAO = new VisitEffectDAO(business.getDatabase());
                return visitEffectDAO.queryAll();
            }
        });
    }

    /**
     * Maps the DAO's boolean to an int: 0 when the insert reports success and 1 otherwise. The raw
     * roadMaps string goes to the DAO without any parsing here.
     */
    public int insertList(final String roadMaps) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                visitEffectDAO = new VisitEffectDAO(business.getDatabase());
                // The order is inverted, so callers must treat 0 as success and not as zero rows.
                return visitEffectDAO.insertList(roadMaps) ? 0 : 1;
            }
        });
    }

    /**
     * Returns the server's answer to CheckRoadLine as text. It returns null on a SOAP fault, and
     * "" if every attempt throws or the loop ends without a reply.
     */
    public String isWayPlanSubmit(String sellerCode, String roadDate) {

        // 使用SoapObject对象封装请求webservice所需的数据：
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        // Stays "" when no attempt reaches a reply, for example after one IOException or two
        // NullPointerExceptions.
        String resultStr = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        String nameSpace = "http://tempuri.org/";
        // 得到要请求的方法
        String methodName = "CheckRoadLine";
        // 创建soapObject对象,指定webService的命名空间和调用的方法名
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        // 设置方法参数
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("RoadDate", roadDate);
        // 直接设置bodyOut属性的值
        envelope.bodyOut = soapObject;
        // 设置是否调用的是.net开发的webService
        envelope.dotNet = true;
        // 等价于envelope.bodyOut=rpc;
        envelope.setOutputSoapObject(soapObject);
        // 出现空指针异常时最多尝试请求两次
        for (int i = 1; i <= 2; i++) {
            // Only the NullPointerException branch lets the loop reach its second pass, because
            // every other branch ends with break.
            try {
                // 调用webService
                httpTransportSE.call(nameSpace + methodName, envelope);
                // A fault arrives as the body object and not as an exception, so it has to be
                // checked before the cast below.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    resultStr = null; // 存在错误
                    break;
                } else {
                    // If bodyIn is null, the instanceof test above is false and this cast passes,
                    // but getProperty throws a NullPointerException, which leads to the one retry.
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    // 获得返回的结果
                    resultStr = result.getProperty(0).toString();
                    System.out.println("计划拜访路线是否提交:" + resultStr);
                    break;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (NullPointerException e) {
                // No break here, so i moves to 2 and the same envelope is sent once more.
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        // null means the server raised a fault, and "" means no answer was read.
        return resultStr;
    }

    // 提交拜访路线
    public boolean submitVisitWayInfo(String sellerCode, String roadLineList) {
        // 使用SoapObject对象封装请求webservice所需的数据：
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        // Sends the seller's route list through AddRoadLineFile. The method returns true only when
        // the first reply property reads exactly "true"; a fault, an exception or any other text
        // gives false.
        String resultStr = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        String nameSpace = "http://tempuri.org/";
        // 得到要请求的方法
        String methodName = "AddRoadLineFile";

        // 创建soapObject对象,指定webService的命名空间和调用的方法名
        SoapObject soapObject = new SoapObject(nameSpace, methodName);

        // 设置方法参数
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("RoadLinList", roadLineList);
        // 直接设置bodyOut属性的值
        envelope.bodyOut = soapObject;
        // 设置是否调用的是.net开发的webService
        envelope.dotNet = true;
        // 等价于envelope.bodyOut=rpc;
        envelope.setOutputSoapObject(soapObject);
        // Stays false unless a non-fault reply is parsed, so a failure on the transport side reads
        // the same as a rejection by the server.
        boolean b = false;
        for (int i = 1; i <= 2; i++) {
            try {
                httpTransportSE.call(nameSpace + methodName, envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    // Returns directly instead of using break, which skips the shared return of b;
                    // the result is still false.
                    return false;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    resultStr = result.getProperty(0).toString();
                    System.out.println("路线提交结果:" + resultStr);
                    // Compares the text exactly: "True" or " true" would leave b false.
                    if (resultStr != null && resultStr.equals("true")) {
                        b = true;
                    }
                    break;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);

            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return b;
    }

    /**
     * Asks GetCstmInfoBySellerCode for the seller's customers and turns the JSON text of the first
     * reply property into CustomLatLngVO objects with JsonUtil and a Gson TypeToken.
     */
    public List<CustomLatLngVO> getCustomLatLonInfo(String sellerCode) {

        // 使用SoapObject对象封装请求webservice所需的数据：
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        String resultStr = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        String nameSpace = "http://tempuri.org/";
        // 得到要请求的方法
        String methodName = "GetCstmInfoBySellerCode";
        // 创建soapObject对象,指定webService的命名空间和调用的方法名
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        // 设置方法参数
        soapObject.addProperty("SellerCode", sellerCode);
        // 直接设置bodyOut属性的值
        envelope.bodyOut = soapObject;
        // 设置是否调用的是.net开发的webService
        envelope.dotNet = true;
        // 等价于envelope.bodyOut=rpc;
        envelope.setOutputSoapObject(soapObject);
        // 出现空指针异常时最多尝试请求两次
        for (int i = 1; i <= 2; i++) {
            try {
                // 调用webService
                httpTransportSE.call(nameSpace + methodName, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    resultStr = null; // 存在错误
                    break;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    // 获得返回的结果
                    resultStr = result.getProperty(0).toString();
                    System.out.println("客户信息:" + resultStr);
                    // The TypeToken keeps the generic element type, so the parsed list holds
                    // CustomLatLngVO entries rather than generic maps.
                    List<CustomLatLngVO> customLatLngVOs = (List<CustomLatLngVO>) JsonUtil.fromJson(resultStr,
                            new TypeToken<List<CustomLatLngVO>>() {
                            }.getType());
                    // Returns from inside the loop, so the loop only finishes for faults,
                    // exceptions or two NullPointerExceptions.
                    return customLatLngVOs;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        // Every failure path, including a SOAP fault, ends in null; callers cannot tell these
        // cases apart.
        return null;
    }

    /**
     * Fetches the semicolon-separated options for strName from GetDropwnList and writes the raw
     * reply to the local table through insertList. It returns true once a reply has been stored.
     */
    public boolean loadVisitEffect(String strName) {

        // 使用SoapObject对象封装请求webservice所需的数据：
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        String resultStr = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        String nameSpace = "http://tempuri.org/";
        // 得到要请求的方法
        String methodName = "GetDropwnList";
        // 创建soapObject对象,指定webService的命名空间和调用的方法名
        SoapObject soapObject = new SoapObject(nameSpace, methodName);

        // 设置方法参数
        soapObject.addProperty("strName", strName);
        // 直接设置bodyOut属性的值
        envelope.bodyOut = soapObject;
        // 设置是否调用的是.net开发的webService
        envelope.dotNet = true;
        // 等价于envelope.bodyOut=rpc;
        envelope.setOutputSoapObject(soapObject);
        boolean b = false;
        for (int i = 1; i <= 2; i++) {
            try {
                httpTransportSE.call(nameSpace + methodName, envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    resultStr = result.getProperty(0).toString();
                    System.out.println("拜访效果:" + resultStr);
                    // String.split always yields at least one element: "a;b" gives two and "a"
                    // gives one. So the size check below holds for any parsed reply.
                    String[] visitEffects = resultStr.split(";");
                    Arrays.asList(visitEffects);
                    List<String> items = Arrays.asList(visitEffects);
                    if (items != null && items.size() > 0) {
                        // The whole reply string is passed on, not the split parts; VisitEffectDAO
                        // does its own splitting and storing.
                        insertList(resultStr);
                        b = true;
                    }
                    break;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);

            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return b;
    }

}
