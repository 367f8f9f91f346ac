/*
 * Reads approval work orders and fee-approval details from the .NET SOAP web service for the
 * approval screens. Every method follows the same pattern: a SOAP 1.1 envelope with named
 * properties, at most two calls, and a retry only when a NullPointerException is caught. A SOAP
 * fault or any other exception stops at once. Replies are JSON text in the first body property.
 * That text is turned into WorkItemVO lists with org.json, into a PharmacyShenHeVO with JsonUtil,
 * or returned raw. No state is shared between calls except the BusinessService and Context set in
 * the constructor.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.PharmacyShenHeVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.VerifivationRecardVO;
import com.android.yiling.app.model.WorkItemVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

//审核
public class WorkItemService {
    private static final String CLASS_NAME = "WorkItemService";
    private BusinessService business;
    private Context mContext;

    /**
     * Only the Context is used by the methods shown; each one builds its own transport from it.
     */
    public WorkItemService(Context context) {
        business = BusinessService.getInstance(context);
        this.mContext = context;
    }

    // 查询待办工单
    public List<WorkItemVO> getWorkItem(String sellerCode, String moduleguid) {
        // Lists the pending work orders for a seller and module. The method returns null on a
        // fault, on a failure before parsing, or after two NullPointerExceptions, and otherwise
        // returns a list, which may be empty.
        System.out.println("查询待办工单...");
        // 使用SoapObject对象封装请求webservice所需的数据：
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        String nameSpace = "http://tempuri.org/";
        // 得到要请求的方法
        String methodName = "GetDaiWorkList";
        // 创建soapObject对象,指定webService的命名空间和调用的方法名
        SoapObject soapObject = new SoapObject(nameSpace, methodName);

        // 设置方法参数
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("ModuleGuid", moduleguid);
        // 直接设置bodyOut属性的值
        envelope.bodyOut = soapObject;
        // 设置是否调用的是.net开发的webService
        envelope.dotNet = true;

        envelope.setOutputSoapObject(soapObject);
        // 出现空指针异常时最多尝试请求两次
        List<WorkItemVO> ls_workItem = null;
        // A retry after a NullPointerException reuses the same envelope and starts a new list, so
        // a half-built list from the first pass is dropped.
        for (int i = 1; i <= 2; i++) {
            try {
                // 调用webService
                httpTransportSE.call(nameSpace + methodName, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    ls_workItem = null; // 存在错误
                    break;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    // 获得返回的结果
                    String resultStr = result.getProperty(0).toString();
                    System.out.println("查询待办工单: " + resultStr);

                    // The reply must be a JSON array of objects. If it is not, JSONException
                    // reaches the generic catch and the loop ends with no retry.
                    JSONArray items = new JSONArray(resultStr);
                    // The list is created before the fields are read. If getString throws for a
                    // missing key partway through, the entries added so far are what gets
                    // returned.
                    ls_workItem = new ArrayList<WorkItemVO>();
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject item = (JSONObject) items.get(j);
                        WorkItemVO workItem = new WorkItemVO();
                        // The JSON keys map to WorkItemVO setters, with CreateTime going into the
                        // time field. Each key is required, because getString throws when a key is
                        // absent.
                        workItem.setWork_id(item.getString("WorkID"));
                        workItem.setTitle(item.getString("Title"));
                        workItem.setModule_guid(item.getString("ModuleGuid"));
                        workItem.setModule_keyId(item.getString("ModuleKeyId"));
                        workItem.setSolver(item.getString("Solver"));
                        workItem.setTime(item.getString("CreateTime"));
                        ls_workItem.add(workItem);
                    }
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
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        // null for a fault, or when the array could not be parsed before the list was created.
        return ls_workItem;
    }

    // 查询待办工单数量
    public String getWorkItemNumber(String sellerCode) {
        // Returns the pending work-order count as the server's raw text, without converting it to
        // a number. A fault or any failure yields "".
        System.out.println("查询待办工单数量...");
        // 使用SoapObject对象封装请求webservice所需的数据：
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        String resultStr = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        String nameSpace = "http://tempuri.org/";
        // 得到要请求的方法
        String methodName = "GetDaiWorkListNum";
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
                    // Unlike the other methods, a fault here gives "" and not null, so callers can
                    // show the value without a null check.
                    resultStr = ""; // 存在错误
                    break;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    // 获得返回的结果
                    resultStr = result.getProperty(0).toString();
                    System.out.println("查询待办工单数量: " + resultStr);
                    break;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                // This method has no separate XmlPullParserException catch, so a parse error of
                // the XML lands here and also ends the loop.
                e.printStackTrace();
                break;
            }
        }

        return resultStr;
    }

    /**
     * 市场推广过程费用申请
     */

    public PharmacyShenHeVO GetCosWaytVerification(String iD, String m_moduleGuid) {
        // Loads one cost record for approval. The reply holds two JSON strings: json1 is the
        // pharmacy detail and json2 is the list of earlier approval records. They are combined
        // into a single PharmacyShenHeVO, or null on any failure.
        System.out.println("市场推广过程费用申请...");
        // 使用SoapObject对象封装请求webservice所需的数据：
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        PharmacyShenHeVO itemList = null;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        String nameSpace = "http://tempuri.org/";
        // 得到要请求的方法
        String methodName = "GetPublicFeeInfo";
        // 创建soapObject对象,指定webService的命名空间和调用的方法名
        SoapObject soapObject = new SoapObject(nameSpace, methodName);

        // 设置方法参数
        soapObject.addProperty("ID", iD);
        soapObject.addProperty("m_moduleGuid", m_moduleGuid);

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
                    itemList = null; // 存在错误
                    break;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    // 获得返回的结果
                    String resultStr = result.getProperty(0).toString();
                    System.out.println("市场推广过程费用申请: " + resultStr);
                    // If the reply does not parse, jsonVO may be null. The getJson2 call would
                    // then throw a NullPointerException and cause one repeat of the same request.
                    JsonVO jsonVO = JsonUtil.fromJson(resultStr, JsonVO.class);
                    List<VerifivationRecardVO> verifivationRecards = (List<VerifivationRecardVO>) JsonUtil.fromJson(jsonVO.getJson2(),
                            new TypeToken<List<VerifivationRecardVO>>() {
                            }.getType());
                    // A new record is appended after the server's records. Its disposition carries
                    // the pharmacy remark, so the remark appears as the last entry in the approval
                    // history.
                    VerifivationRecardVO recardVO = new VerifivationRecardVO();
                    PharmacyShenHeVO pharmacyBusinessCardVO = new PharmacyShenHeVO();
                    // json1 is parsed separately from json2. A null item here also throws a
                    // NullPointerException and leads to the retry.
                    PharmacyVO item = JsonUtil.fromJson(jsonVO.getJson1(), PharmacyVO.class);
                    recardVO.setDisposition(item.getRemark());
                    verifivationRecards.add(recardVO);
                    pharmacyBusinessCardVO.setDetail(item);
                    pharmacyBusinessCardVO.setLs_create(verifivationRecards);
                    // Set only after every part has been built, so a failure partway through never
                    // returns a half-filled object.
                    itemList = pharmacyBusinessCardVO;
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
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return itemList;
    }

    //日计划审批
    public String GetCosVerification(String ID, String m_moduleGuid) {
        // Sends the same GetPublicFeeInfo request as GetCosWaytVerification but returns the
        // unparsed JSON text. It returns null on a fault, and "" when no reply is read.
        System.out.println("日计划审批...");
        // 使用SoapObject对象封装请求webservice所需的数据：
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        String resultStr = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        String nameSpace = "http://tempuri.org/";
        // 得到要请求的方法
        String methodName = "GetPublicFeeInfo";
        // 创建soapObject对象,指定webService的命名空间和调用的方法名
        SoapObject soapObject = new SoapObject(nameSpace, methodName);

        // 设置方法参数
        soapObject.addProperty("ID", ID);
        soapObject.addProperty("m_moduleGuid", m_moduleGuid);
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
                    // null marks a server fault, while "" from the initial value marks a failed
                    // transport or parse; callers can tell the two apart.
                    resultStr = null; // 存在错误
                    break;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    // 获得返回的结果
                    resultStr = result.getProperty(0).toString();
                    System.out.println("日计划审批: " + resultStr);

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
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return resultStr;
    }
}
