/*
 * Queries the business-monitoring SOAP service for shipment-rate, monthly-target, daily-target and
 * region-list data, plus one work-order detail, and turns each JSON text reply into model objects.
 * Each public method builds its own transport from the stored context and its own .NET-style SOAP
 * 1.1 envelope, so calls share no state beyond mContext. The reply is read from the first property
 * of the response body, and a SOAP fault returns null at once. Two methods parse in two stages:
 * first into wrapper records whose fields hold nested JSON text, then into the nested lists or
 * objects. Only a NullPointerException leads to a second attempt; any other exception ends the
 * loop and returns whatever result had been set by then.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.ManagementAreaInfoVO;
import com.android.yiling.app.model.ManagementDayFahuoVO;
import com.android.yiling.app.model.ManagementDayTargetAreaInfoVO;
import com.android.yiling.app.model.ManagementDayTargetJsonInfoVO;
import com.android.yiling.app.model.ManagementDayTargetProductOrAreaVO;
import com.android.yiling.app.model.ManagementMonthTargetInfoVO;
import com.android.yiling.app.model.ManagementOAJsonInfoVO;
import com.android.yiling.app.model.ManagementOfficeInfoVO;
import com.android.yiling.app.model.ManagementOfficeOrAreaVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 经营监控业务查询
 */
public class ManagementService {
    private static final String CLASS_NAME = "WorkWaitingService";
    /**
     * Passed to Util.getHttpTransportSE on every call, so each request gets a fresh transport.
     */
    private Context mContext;
    public ManagementService(Context context) {
        this.mContext = context;
    }

    /**
     * 获取事业部发货指标达成率
     */
    public List<ManagementDayFahuoVO> getDayFaHuoTargetInfo(String date,String shiyebuID,String areaID,String itemid){
        // Stays null after a SOAP fault or an exception that ends the loop, while a blank reply
        // gives an empty list, so callers can tell "no data" from "call failed".
        List<ManagementDayFahuoVO> managementList = null;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "FaHuoReachRate");
        rpc.addProperty("YearMonth", date);
        rpc.addProperty("ShiYeBuID", shiyebuID);
        rpc.addProperty("AreaID", areaID);
        rpc.addProperty("Itemid", itemid);
        envelope.bodyOut = rpc;
        // Makes ksoap2 encode the request in the form ASP.NET services expect, with parameters
        // qualified by the method's namespace.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // Attempt counter: a NullPointerException moves it from 1 to 2 and the call runs again,
        // and a second one moves it to 3, which ends the loop with the list still null.
        int newConnect = 1;
        while (newConnect <= 2) {
            try {
                // The SOAPAction is the namespace followed by the method name and must match the
                // name given to the SoapObject above.
                ht.call("http://tempuri.org/" + "FaHuoReachRate", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                // 获取返回的数据
                SoapObject object = (SoapObject) envelope.bodyIn;

                // The service returns its JSON as plain text in the first property of the response
                // body.
                String jsonstr = object.getProperty(0).toString();
                // A blank reply or the text anyType{} both count as "no rows" and yield an empty
                // list instead of being handed to the JSON parser.
                if (jsonstr.equals("") || jsonstr.equals("anyType{}")) {
                    managementList = new ArrayList<ManagementDayFahuoVO>();
                    break;
                }
                // The TypeToken keeps the generic element type, so the parser builds
                // ManagementDayFahuoVO elements rather than untyped maps.
                managementList = JsonUtil.fromJson(jsonstr, new TypeToken<List<ManagementDayFahuoVO>>() {
                }.getType());
                break;
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                // Only this branch advances the counter instead of breaking, so this is the only
                // exception type that gets a second attempt.
                newConnect++;
            } catch (Exception e) {
                Log.e("ManagementJSONERROR", e.getMessage());
                break;
            }
        }
        return managementList;
    }

    /**
     * 获取责任人销售指标进度
     */
    public List<ManagementMonthTargetInfoVO> getMonthTargetInfo(String date,String shiyebuID,String areaID,String itemid){
        // Same contract as getDayFaHuoTargetInfo: null on a fault or an exception that ends the
        // loop, and an empty list for a blank reply.
        List<ManagementMonthTargetInfoVO> managementList = null;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "WeekTaskTracking");
        // The date is sent under the parameter name YeraMonth exactly as written; the request
        // carries whatever name is given here.
        rpc.addProperty("YeraMonth", date);
        rpc.addProperty("ShiYeBuID", shiyebuID);
        rpc.addProperty("AreaID", areaID);
        rpc.addProperty("Itemid", itemid);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        int newConnect = 1;
        while (newConnect <= 2) {
            try {
                ht.call("http://tempuri.org/" + "WeekTaskTracking", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                // 获取返回的数据
                SoapObject object = (SoapObject) envelope.bodyIn;

                String jsonstr = object.getProperty(0).toString();
                if (jsonstr.equals("") || jsonstr.equals("anyType{}")) {
                    managementList = new ArrayList<ManagementMonthTargetInfoVO>();
                    break;
                }
                managementList = JsonUtil.fromJson(jsonstr, new TypeToken<List<ManagementMonthTargetInfoVO>>() {
                }.getType());
                break;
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
                Log.e("ManagementJSONERROR", e.getMessage());
                break;
            }
        }
        return managementList;
    }
    /**
     * 获取产品经营指标进度(明细)
     */
    public List<ManagementDayTargetProductOrAreaVO> getDayTargetInfo(String date,String shiyebuID,String areaID,String itemid){
        // Holds the first-stage parse, where each record still carries its area data as a nested
        // JSON string.
        List<ManagementDayTargetJsonInfoVO> managementList = null;
        // The value actually returned; it is filled from managementList after the nested area JSON
        // has been parsed.
        List<ManagementDayTargetProductOrAreaVO> managementOfficeList = null;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "DayIndicatorsMonitoring");
        // This method sends the date as DayTime, where the other target queries use a month
        // parameter.
        rpc.addProperty("DayTime", date);
        rpc.addProperty("ShiYeBuID", shiyebuID);
        rpc.addProperty("AreaID", areaID);
        rpc.addProperty("Itemid", itemid);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        int newConnect = 1;
        while (newConnect <= 2) {
            try {
                ht.call("http://tempuri.org/" + "DayIndicatorsMonitoring", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                // 获取返回的数据
                SoapObject object = (SoapObject) envelope.bodyIn;

                String jsonstr = object.getProperty(0).toString();
                if (jsonstr.equals("") || jsonstr.equals("anyType{}")) {
                    managementOfficeList = new ArrayList<ManagementDayTargetProductOrAreaVO>();
                    break;
                }
                // First stage: parse the reply into wrapper records whose getAreaJson field is
                // itself JSON text.
                managementList = JsonUtil.fromJson(jsonstr, new TypeToken<List<ManagementDayTargetJsonInfoVO>>() {
                }.getType());
                // If the parse yields null, the result stays null rather than becoming an empty
                // list.
                if (managementList!=null){
                    managementOfficeList = new ArrayList<ManagementDayTargetProductOrAreaVO>();
                    for (ManagementDayTargetJsonInfoVO m:managementList){
                        // Second stage: each record's area string is parsed into a typed list of
                        // ManagementDayTargetAreaInfoVO.
                        List<ManagementDayTargetAreaInfoVO> areas = JsonUtil.fromJson(m.getAreaJson(), new TypeToken<List<ManagementDayTargetAreaInfoVO>>() {}.getType());
                        ManagementDayTargetProductOrAreaVO productOrArea = new ManagementDayTargetProductOrAreaVO();
                        productOrArea.setAreaJson(areas);
                        // Item and total fields are copied over unchanged; only the area field is
                        // reparsed.
                        productOrArea.setItemJson(m.getItemJson());
                        productOrArea.setHeJiJson(m.getHeJiJson());
                        managementOfficeList.add(productOrArea);
                    }
                }
                // If a non-retried exception is thrown partway through the loop above, the list
                // built so far is returned with only the records finished before the failure.
                break;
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
                Log.e("ManagementJSONERROR", e.getMessage());
                break;
            }
        }
        // Null, an empty list, or one ManagementDayTargetProductOrAreaVO per record in the reply,
        // in reply order.
        return managementOfficeList;
    }

    /**
     * 获取获取大区经营指标进度汇总(列表)
     */
    public List<ManagementOfficeOrAreaVO> getOfficeOrAreaInfo(){
        // First-stage records whose office and region fields are JSON strings.
        List<ManagementOAJsonInfoVO> managementList = null;
        List<ManagementOfficeOrAreaVO> managementOfficeList = null;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The region list request has no parameters; the envelope carries only the method name.
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetAreaListFile");
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        int newConnect = 1;
        while (newConnect <= 2) {
            try {
                ht.call("http://tempuri.org/" + "GetAreaListFile", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                // 获取返回的数据
                SoapObject object = (SoapObject) envelope.bodyIn;

                String jsonstr = object.getProperty(0).toString();
                if (jsonstr.equals("") || jsonstr.equals("anyType{}")) {
                    managementOfficeList = new ArrayList<ManagementOfficeOrAreaVO>();
                    break;
                }
                managementList = JsonUtil.fromJson(jsonstr, new TypeToken<List<ManagementOAJsonInfoVO>>() {
                }.getType());
                if (managementList!=null){
                    managementOfficeList = new ArrayList<ManagementOfficeOrAreaVO>();
                    for (ManagementOAJsonInfoVO m:managementList){
                        // getShiYeBuName holds the JSON of a single office object, so it is parsed
                        // with the class rather than a TypeToken.
                        ManagementOfficeInfoVO office = JsonUtil.fromJson(m.getShiYeBuName(), ManagementOfficeInfoVO.class);
                        // getDaQuName holds a JSON array, parsed into a typed list of regions
                        // belonging to that office.
                        List<ManagementAreaInfoVO> areas = JsonUtil.fromJson(m.getDaQuName(), new TypeToken<List<ManagementAreaInfoVO>>() {}.getType());
                        ManagementOfficeOrAreaVO officeOrArea= new ManagementOfficeOrAreaVO();
                        officeOrArea.setDaQuName(areas);
                        officeOrArea.setShiYeBuName(office);
                        // Each reply record becomes one office with its region list, in the order
                        // the server sent them.
                        managementOfficeList.add(officeOrArea);
                    }
                }
                break;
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
                Log.e("ManagementJSONERROR", e.getMessage());
                break;
            }
        }
        return managementOfficeList;
    }

    /**
     * 获取待办工单详细信息
     *
     * @param id 工单信息标识
     * @param m_moduleGuid 所属模块
     */
    public JsonVO getWorkWaitingDetail(String id, String m_moduleGuid) {
        // Stays null on a SOAP fault, an IOException, another non-retried exception, or two
        // NullPointerExceptions.
        JsonVO workWaiting = null;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetPublicFeeInfo");
        rpc.addProperty("ID", id);
        rpc.addProperty("m_moduleGuid", m_moduleGuid);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        int newConnect = 1;
        while (newConnect <= 2) {
            try {
                ht.call("http://tempuri.org/" + "GetPublicFeeInfo", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                // 获取返回的数据
                SoapObject object = (SoapObject) envelope.bodyIn;
                // 获取返回的结果
                String jsonstr = object.getProperty(0).toString();
                System.out.println("查询待办工单详情: " + jsonstr);
                // Unlike the list queries, there is no blank or anyType{} check, so the raw reply
                // goes straight to the parser as one JsonVO.
                workWaiting = JsonUtil.fromJson(jsonstr, JsonVO.class);
                break;
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                newConnect++;
            } catch (Exception e) {
                // XmlPullParserException is not caught separately here, so it lands in this branch
                // and ends the loop without a retry.
                e.printStackTrace();
                break;
            }
        }
        return workWaiting;
    }
}
