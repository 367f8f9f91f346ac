/*
 * Stores daily-summary records in the local SQLite table through a DAO, and exchanges summaries,
 * tomorrow's plans and reply data with a .NET SOAP service using ksoap2. Each local method wraps a
 * DAO call or a raw delete in a CallBack that is handed to the shared BusinessService, and reads
 * the database from business.getDatabase() inside that callback. Each remote method builds a
 * SoapObject in the tempuri namespace, sends it over the transport from Util.getHttpTransportSE,
 * and reads property 0 of the response body. A NullPointerException gets one more attempt; any
 * other exception ends the loop, and the method falls back to its default result.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ILogManagementDAO;
import com.android.yiling.app.database.dao.impl.LogManagementDAO;
import com.android.yiling.app.model.SummaryTodayVO;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 今日总结管理功能
 */
public class LogManagementService {
    //定义此类的名称
    private static final String CLASS_NAME = "LogManagementService";
    /**
     * Shared helper from BusinessService.getInstance; DAOs are created from its getDatabase()
     * inside each callback rather than once in the constructor.
     */
    private BusinessService business;
    /**
     * Overwritten with a new LogManagementDAO on every local call, so it only ever refers to the
     * DAO built by the most recent call.
     */
    private ILogManagementDAO logManagementDAO;
    /**
     * Kept only to obtain the HTTP transport for the SOAP calls.
     */
    private Context mContext;

    public LogManagementService(Context context) {
        business = BusinessService.getInstance(context);
        mContext = context;
    }
    /**
     * 新增今日总结
     */
    public int insert(final SummaryTodayVO value) {
        // Runs in writable mode because the DAO inserts a row.
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                logManagementDAO = new LogManagementDAO(business.getDatabase());
                // The DAO's insert result is narrowed to int by the cast, so a value above
                // Integer.MAX_VALUE would wrap around.
                return (int) logManagementDAO.insert(value);
            }
        });
    }

    /**
     * 更新数据
     */
    public int update(final SummaryTodayVO value){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                logManagementDAO =new LogManagementDAO(business.getDatabase());
                return logManagementDAO.update(value);
            }
        });
    }


    /**
     * 获取未同步的数据
     */
    public List<SummaryTodayVO> getNotSyncData(final String isSyncronized)
    {
        // Readable mode is enough here, since the DAO only queries rows whose sync flag matches
        // the argument.
        return business.doBusinessWithReadable(new CallBack<List<SummaryTodayVO>>() {
            @Override
            public List<SummaryTodayVO> doCallBack() {
                logManagementDAO = new LogManagementDAO(business.getDatabase());
                return logManagementDAO.queryNotSyncData(isSyncronized);
            }
        });
    }


    /**
     * 删除已上传数据的记录
     */
    public int deleteAll(){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                SQLiteDatabase db = business.getDatabase();
                // Removes only the rows whose is_synchronized column equals "2" and leaves all
                // others. SQLiteDatabase.delete returns the number of rows it removed.
                return db.delete("T_TODAY_SUMMARY_INFO", "is_synchronized =?", new String[]{"2"});
            }
        });
    }

    /**
     * 获取今日小结内容
     */
    public String getDayFill(String SellerCode, String Time) {
        // Accumulates the joined content names. It stays empty when the service returns a blank
        // value or "anyType{}", or when the first call ends in an exception other than
        // NullPointerException.
        String success = "";
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The operation name given here must match the SOAPAction string passed to ht.call below.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetJinRjXiaoJie");
        request.addProperty("SellerCode", SellerCode);
        request.addProperty("Time", Time);
        envelope.bodyOut = request;
        //由于是发送请求方首选使用.Net开发的而外部调用所以这里要设置为true
        envelope.dotNet = true;
        //设置请求参数
        envelope.setOutputSoapObject(request);
        // Attempt counter. Only the NullPointerException branch increments it, so the service is
        // called at most twice.
        int i = 1;
        while (i <= 2) {
            try {
                //调用call方法请求WebService返回值代表成功或失败
                ht.call("http://tempuri.org/GetJinRjXiaoJie", envelope);
                // A SOAP fault returns null at once and skips any retry, so callers see null for a
                // fault but an empty string for an empty result.
                if (envelope.bodyIn instanceof SoapFault) {
                    String result = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + result);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String property = result.getProperty(0).toString();
                    System.out.println("查询今日总结: " + property);
                    // A blank value or the literal "anyType{}" is not parsed, and the method
                    // returns the empty string.
                    if (!StringUtil.isBlank(property) && !"anyType{}".equals(property)) {
                        JSONArray jsonArray = new JSONArray(property);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonobject = (JSONObject) jsonArray.get(j);
                            // The separator goes only between names. For example, entries "A" and
                            // "B" give "A;B".
                            if (StringUtil.isBlank(success)) {
                                success = jsonobject.getString("ContentName");
                            } else {
                                success = success + ";" + jsonobject.getString("ContentName");
                            }
                        }
                    }
                    // Ends the loop after the first response that is not a fault, whether or not
                    // it held any entries.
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
                // Retries the same envelope and transport once more. A second NullPointerException
                // leaves the loop with whatever success holds.
                i++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return success;
    }

    /**
     * 明日计划
     */
    public String getPlanContent(String SellerCode, String logTime) {
        // Collects the TomorrowPlan values, each one followed by a semicolon.
        String success = "";
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Operation name and SOAPAction below must stay in step; the date parameter here is named
        // "logTime", not "Time".
        SoapObject request = new SoapObject("http://tempuri.org/", "GetPlanContentBySellerCodeAndLogTime");
        request.addProperty("SellerCode", SellerCode);
        request.addProperty("logTime", logTime);
        envelope.bodyOut = request;
        //由于是发送请求方首选使用.Net开发的而外部调用所以这里要设置为true
        envelope.dotNet = true;
        //设置请求参数
        envelope.setOutputSoapObject(request);
        // At most two calls, because only a NullPointerException increments the counter and
        // continues.
        int i = 1;
        while (i <= 2) {
            try {
                //调用call方法请求WebService返回值代表成功或失败
                ht.call("http://tempuri.org/GetPlanContentBySellerCodeAndLogTime", envelope);
                // A fault returns null; an empty or unparsable result returns the string built so
                // far.
                if (envelope.bodyIn instanceof SoapFault) {
                    String result = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + result);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String property = result.getProperty(0).toString();
                    System.out.println("查询计划内容:" + property);
                    // Skips parsing for a blank value or "anyType{}", so success stays empty.
                    if (!StringUtil.isBlank(property) && !"anyType{}".equals(property)) {
                        JSONArray jsonArray = new JSONArray(property);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonobject = (JSONObject) jsonArray.get(j);
                            // Unlike getDayFill, a separator is appended after every entry. For
                            // example, plans "X" and "Y" give "X;Y;".
                            String valueName = jsonobject.getString("TomorrowPlan") + ";";
                            success = success + valueName;
                        }
                    }
                    // Stops after the first response that is not a fault.
                    break;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                // Only this branch repeats the call; a second NullPointerException ends the loop.
                Log.e("NullPointerException", "exception", e);
                i++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return success;
    }

    /**
     * 提交今日总结
     */
    public boolean sendSummaryToday(SummaryTodayVO value) {
        // Sends one daily summary as named SOAP parameters. The result is true only when the
        // service answers with the exact text "true".
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "AddDaySummary");
        // The parameter names must match what the AddDaySummary operation expects, including their
        // spelling ("lot", "PlanConetent").
        request.addProperty("SellerCode", value.getSellerCode());
        request.addProperty("lot", value.getLot());
        request.addProperty("lat", value.getLat());
        request.addProperty("Address", value.getAddress());
        request.addProperty("DqTime", value.getDqTime());
        request.addProperty("LogTime", value.getLogTime());
        request.addProperty("DeptName", value.getDeptName());
        request.addProperty("PlanConetent", value.getPlanConetent());// 当天内容名字组合
        request.addProperty("TodaySummary", value.getTodaySummary());
        request.addProperty("Supplement", value.getSupplement());
        request.addProperty("PlanDate", value.getPlanDate()); // 明日计划时间
        request.addProperty("TomorrowPlan", value.getTomorrowPlan());// 明日计划
        request.addProperty("DayPurpose", value.getJobPurpose());// 工作目的
        request.addProperty("SelfEvaluation", value.getSelfEvaluation());// 自身评价
        request.addProperty("Manager", value.getAuditMan());// 领导
        request.addProperty("AuditMan", value.getAuditMan());
        request.addProperty("Remark", "");
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        int i = 1;
        // Up to two attempts, and only a NullPointerException leads to the second one.
        while (i <= 2) {
            try {
                ht.call("http://tempuri.org/AddDaySummary", envelope);
                // A fault, or any reply other than "true", returns false at once without a retry.
                if (envelope.bodyIn instanceof SoapFault) {
                    String result = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + result);
                    return false;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String property = result.getProperty(0).toString();
                    System.out.println("提交今日总结: " + property);
                    // The comparison is case-sensitive, so "True" counts as failure.
                    if ("true".equals(property)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                i++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // Reached only when every attempt ended in an exception, so the caller cannot tell this
        // apart from a rejected submission.
        return false;
    }

    /**
     * 获取日志管理数据
     */
    public String GetLogManage(String SellerCode, String startTime,String endTime) {
        // Returns the service's raw reply for one seller and a time range without parsing it, and
        // leaves decoding to the caller.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "GetDaySummmaryList");
        request.addProperty("SellerCode", SellerCode);
        request.addProperty("startTime", startTime);
        request.addProperty("endTime", endTime);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // At most two calls, and the second one happens only after a NullPointerException.
        int i = 1;
        while (i <= 2) {
            try {
                ht.call("http://tempuri.org/GetDaySummmaryList", envelope);
                // Null is returned both for a fault here and after exceptions at the end, so
                // callers must treat null as any kind of failure.
                if (envelope.bodyIn instanceof SoapFault) {
                    String result = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + result);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String obj = result.getProperty(0).toString();
                    System.out.println("获取今日总结数据: " + obj);
                    // The first non-fault reply is returned as is, which may be an empty marker
                    // such as "anyType{}", because nothing checks it here.
                    return obj;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                i++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return null;
    }

    /**
     * 获取待办日志
     */
    public String GetLogReply(String SellerCode) {
        // Fetches the pending-log data for one seller and returns the service's reply text
        // unchanged.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "GetWorkIemDaySummary");
        request.addProperty("SellerCode", SellerCode);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Two attempts at most; only a NullPointerException repeats the call.
        int i = 1;
        while (i <= 2) {
            try {
                ht.call("http://tempuri.org/GetWorkIemDaySummary", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String result = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + result);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String obj = result.getProperty(0).toString();
                    System.out.println("获取待办日志数据: " + obj);
                    // Returned unparsed. Null from this method means a fault or an exception.
                    return obj;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                i++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return null;
    }

    /**
     * 待办日志详细信息
     */
    public String GetLogReplyDetail(String id) {
        // Fetches the details of one record by its id and returns the raw reply string.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "GetDaySummaryInfoById");
        request.addProperty("Id", id);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Same retry rule as the other calls: a second attempt only after a NullPointerException.
        int i = 1;
        while (i <= 2) {
            try {
                ht.call("http://tempuri.org/GetDaySummaryInfoById", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String result = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + result);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String obj = result.getProperty(0).toString();
                    System.out.println("获取待办日志明细: " + obj);
                    // Returned unchecked, so an empty reply reaches the caller as whatever text
                    // ksoap2 produced for it.
                    return obj;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                i++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return null;
    }

    /**
     * 发送回复回复明细
     */
    public boolean sendLogDetail(String id, String SellerCode, String SellerName, String OpinionReply) {
        // Sends a reply for the record with the given id and reports true only when the service
        // answers "true".
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "UpdateDaySummaryAudit");
        request.addProperty("Id", id);
        request.addProperty("SellerCode", SellerCode);
        request.addProperty("SellerName", SellerName);
        // AuditMan is always sent as the fixed value "-1", whatever the arguments are.
        request.addProperty("AuditMan", "-1");
        request.addProperty("OpinionReply", OpinionReply);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Up to two calls; faults and replies other than "true" return false at once.
        int i = 1;
        while (i <= 2) {
            try {
                ht.call("http://tempuri.org/UpdateDaySummaryAudit", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String result = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + result);
                    return false;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String property = result.getProperty(0).toString();
                    System.out.println("提交待办回复: " + property);
                    if ("true".equals(property)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                i++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // Reached after exception-ended attempts, which gives the same false as a rejected reply.
        return false;
    }
}
