/*
 * Connects a local terminal customer table to a set of SOAP web service operations. Each local
 * method wraps one DAO call, or a raw delete, in a BusinessService callback, and creates a fresh
 * TerminalCustomerDAO over business.getDatabase() inside that callback. Every remote method
 * follows one pattern: build a SOAP 1.1 envelope for a named operation, add its properties, call
 * it through the transport from Util.getHttpTransportSE, and read property 0 of the reply as text.
 * loadTerminalCustomer and loadTerminalCustomerDode also parse that text into TerminalCustomerVO
 * rows and store them locally. loadTerminalCustomer only inserts, while loadTerminalCustomerDode
 * replaces the table through updatePharmacy's delete-then-insert.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.activity.CustomStateQueryActivity.CustomStateSummaryVO;
import com.android.yiling.app.activity.CustomStateReportActivity.DoctorVO;
import com.android.yiling.app.activity.CustomStateReportActivity.GoodsVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITerminalCustomerDAO;
import com.android.yiling.app.database.dao.impl.TerminalCustomerDAO;
import com.android.yiling.app.model.CustomStateDetailVO;
import com.android.yiling.app.model.CustomStateMainTableVO;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.TerminalCustomerVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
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

/**
 * Each remote call builds its own transport, envelope and request object, so calls share none of
 * these. The only instance state the methods write is the DAO field and the nested service field
 * below.
 */
public class TerminalCustomerService {

    private static final String CLASS_NAME = "TerminalCustomerService";

    /**
     * Every database callback overwrites this with a new DAO bound to that call's database handle.
     * Only the callback that has just assigned it reads it, so a value left over from an earlier
     * call is never used.
     */
    private ITerminalCustomerDAO terminalCustomerDAO;
    /**
     * Supplies the database handle and the readable and writable callback runners that all local
     * methods go through.
     */
    private BusinessService business;
    /**
     * Only updatePharmacy assigns this, with a second instance built over the same context, and
     * that instance carries out the delete and the insert.
     */
    private TerminalCustomerService terminalCustomerService;
    /**
     * Needed by every remote method to obtain its HTTP transport, and by updatePharmacy to build
     * the nested service.
     */
    private Context mContext;


    /**
     * A valid Context must be passed in, because the BusinessService lookup here and every later
     * transport build both depend on it.
     */
    public TerminalCustomerService(Context ctx) {
        business = BusinessService.getInstance(ctx);
        mContext = ctx;
    }


    /**
     * Returns 0 when the DAO reports the batch as inserted and 1 otherwise, so callers should
     * treat zero as success. The list is forwarded to the DAO as is; this method applies no check
     * for null or empty input.
     */
    public int insertList(final List<TerminalCustomerVO> list) {

        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                // The DAO is created inside the callback so that it uses the database object the
                // writable runner has just made available, not one captured earlier.
                terminalCustomerDAO = new TerminalCustomerDAO(business.getDatabase());
                if (terminalCustomerDAO.insertList(list)){
                    return 0;
                }
                return 1;
            }

        });
    }

    /**
     * Runs on the readable path; all filtering by pro_id happens inside the DAO's getYiYuan query.
     */
    public List<TerminalCustomerVO> getAllYiYuan(final String pro_id){
        return business.doBusinessWithReadable(new CallBack<List<TerminalCustomerVO>>(){

            @Override
            public List<TerminalCustomerVO> doCallBack() {
                terminalCustomerDAO = new TerminalCustomerDAO(business.getDatabase());
                return terminalCustomerDAO.getYiYuan(pro_id);
            }
        });
    }

    /**
     * Forwards sellerCode unchanged to getAllTerminal on the readable path; any matching rule
     * lives in the DAO.
     */
    public List<TerminalCustomerVO> getAll(final String sellerCode){
        return business.doBusinessWithReadable(new CallBack<List<TerminalCustomerVO>>(){

            @Override
            public List<TerminalCustomerVO> doCallBack() {
                terminalCustomerDAO = new TerminalCustomerDAO(business.getDatabase());
                return terminalCustomerDAO.getAllTerminal(sellerCode);
            }
        });
    }

    /**
     * Takes no filter and returns whatever queryAll yields on the readable path.
     */
    public List<TerminalCustomerVO> getAllNumbers(){
        return business.doBusinessWithReadable(new CallBack<List<TerminalCustomerVO>>(){

            @Override
            public List<TerminalCustomerVO> doCallBack() {
                terminalCustomerDAO = new TerminalCustomerDAO(business.getDatabase());
                return terminalCustomerDAO.queryAll();
            }
        });
    }


    /**
     * 根据关键字获取终端客户
     *
     *@param keywords
     *@return
     */
    public List<TerminalCustomerVO> getByKeywords(final String keywords){
        // The keyword matching rules live in queryByKeywords; this method only opens the readable
        // path and passes the string through.
        return business.doBusinessWithReadable(new CallBack<List<TerminalCustomerVO>>(){

            @Override
            public List<TerminalCustomerVO> doCallBack() {
                terminalCustomerDAO = new TerminalCustomerDAO(business.getDatabase());
                return  terminalCustomerDAO.queryByKeywords(keywords);
            }
        });

    }


    /**
     * The selection of point terminals is decided entirely by the DAO's queryPointTerminal.
     */
    public List<TerminalCustomerVO> getPointTerminal(){
        return business.doBusinessWithReadable(new CallBack<List<TerminalCustomerVO>>(){

            @Override
            public List<TerminalCustomerVO> doCallBack() {
                terminalCustomerDAO = new TerminalCustomerDAO(business.getDatabase());
                return terminalCustomerDAO.queryPointTerminal();
            }
        });
    }

    /**
     * 更新数据
     *
     *@param value
     */
    public int update(final TerminalCustomerVO value) {
        // Returns the DAO's int unchanged, so callers must read it with the meaning
        // TerminalCustomerDAO.update gives it.
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                terminalCustomerDAO = new TerminalCustomerDAO(business.getDatabase());
                return terminalCustomerDAO.update(value);
            }

        });
    }


    public int deleteAll() {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                // A null where clause with null arguments applies no row filter, so the whole
                // T_TERMINAL_CUSTOMER_INFO table is cleared. The value returned is whatever delete
                // reports.
                return business.getDatabase().delete("T_TERMINAL_CUSTOMER_INFO", null, null);
            }
        });
    }

    public void updatePharmacy(List<TerminalCustomerVO> list) {
        // A null or empty list returns before anything is deleted, so an empty download never
        // clears the local table.
        if (list == null || list.size() == 0) return;
        // The nested instance is stored in the field; the two calls below run on it rather than on
        // this object.
        terminalCustomerService = new TerminalCustomerService(mContext);
        // The delete must run before the insert so that the table ends up holding exactly the new
        // list and not old rows plus new ones. The int results of both calls are not checked.
        terminalCustomerService.deleteAll();
        terminalCustomerService.insertList(list);
    }

    /**
     * Fetches one weekly indicator record by Id. Returns null on a fault, on an empty reply, or
     * when the reply text does not parse into a JsonVO. Otherwise it returns a detail whose main
     * record and goods list come from the two JSON strings nested inside JsonVO.
     */
    public CustomStateDetailVO getCustomStateWeekDetail(String id) {

        //创建调用WebService服务的client
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);

        // 使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        // 实例化SoapObject对象
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetCustomerIndicatorWeekInfoById");

        //添加参数，如果方法没有参数则不需要添加
        soapObject.addProperty("Id", id);


        // 设置请求体
        envelope.bodyOut = soapObject;

        // Sets ksoap2's dotNet flag so the request is encoded the way the service expects. The
        // same setting appears in every remote method here.
        envelope.dotNet = true;
        //设置请求对象
        envelope.setOutputSoapObject(soapObject);

        // Stays null until a successful reply has been parsed into a JsonVO; this variable is what
        // the method returns.
        CustomStateDetailVO mainTableVOs = null;
        int m = 0;
        // The loop allows at most two attempts: m becomes 1, then 2, and the condition m < 2 then
        // stops it. Only a NullPointerException leads to a second attempt; every other path breaks
        // out or returns.
        do {
            m++;
            try {
                //调用WebService
                ht.call("http://tempuri.org/GetCustomerIndicatorWeekInfoById", envelope);

                // A fault reply ends the method at once, with no retry, and returns the current
                // value of mainTableVOs.
                if (envelope.bodyIn instanceof SoapFault) {
                    //区别访问错误或者无数据返回错误
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return mainTableVOs;
                } else {
                    //获取WebService返回对象
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    //获取序列中的第一个值，其它序列也可以用这种方式获取
                    String resultStr = object.getProperty(0).toString();
                    // The literal anyType{} text is treated as a reply with no data, so the result
                    // stays null.
                    if (resultStr.equals("anyType{}")) {
                        mainTableVOs = null;
                    } else {
                        // The reply is a JsonVO whose json1 and json2 fields each hold a further
                        // JSON string, and each is parsed on its own below. If JsonUtil returns
                        // null here, mainTableVOs keeps its null value.
                        JsonVO jsonVO = JsonUtil.fromJson(resultStr, JsonVO.class);
                        if (jsonVO != null) {
                            mainTableVOs = new CustomStateDetailVO();

                            Type mainTable = new TypeToken<List<CustomStateMainTableVO>>() {
                            }.getType();
                            List<CustomStateMainTableVO> mainTables = JsonUtil.fromJson(jsonVO.getJson1(), mainTable);
                            if (mainTables == null || mainTables.isEmpty()) {
                                // If json1 cannot be parsed or is empty, the detail still comes
                                // back, just without a main record.
                                mainTableVOs.setJson1(null);
                            } else {
                                // Only the first element of the json1 list is kept. If json1 holds
                                // three main records, the second and third are dropped.
                                mainTableVOs.setJson1(mainTables.get(0));
                            }

                            Type goodsTable = new TypeToken<List<GoodsVO>>() {
                            }.getType();
                            // json2 becomes the goods list as JsonUtil returns it, which may be
                            // null; no emptiness check is applied here.
                            mainTableVOs.setJson2((List<GoodsVO>) JsonUtil.fromJson(jsonVO.getJson2(), goodsTable));
                        }
                    }
                    // Any reply that is not a fault ends the loop, including the empty-marker
                    // case.
                    break;
                }
            } catch (IOException e) {
                // Transport and parse failures are logged and end the loop without a retry, so the
                // method returns whatever mainTableVOs holds at that point.
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (java.lang.NullPointerException e) {
                // This is the only case that lets the loop run again. One way to reach it: when
                // bodyIn is null, the instanceof test fails, the cast succeeds, and getProperty
                // then throws.
                Log.e("NullPointerException", "XmlPullParserException", e);
            }

        } while (m < 2);

        // Null unless a reply was parsed into a JsonVO. Any exception type not caught above, such
        // as a failed cast, propagates to the caller.
        return mainTableVOs;
    }

    ;

    /**
     * Queries weekly indicator summaries for a seller, filtered by the other five values. Returns
     * null on a fault or an empty reply; otherwise it returns the list Gson builds from the reply
     * text.
     */
    public List<CustomStateSummaryVO> getCustomStateWeekSummary(String
                                                                        year, String sellerCode, String hospId, String keshiName, String vipId, String Itemid) {
        //创建调用WebService服务的client
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);

        // 使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        // 实例化SoapObject对象
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetCustomerIndicatorWeekBySellerCode_New");

        //添加参数，如果方法没有参数则不需要添加
        soapObject.addProperty("Year", year);
        // Properties are added in this order, and the request lists its elements in the same
        // order, so any new parameter goes in the position the service expects.
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("HospId", hospId);
        soapObject.addProperty("KeshiName", keshiName);
        soapObject.addProperty("VipId", vipId);
        soapObject.addProperty("Itemid", Itemid);

        // 设置请求体
        envelope.bodyOut = soapObject;

        envelope.dotNet = true;
        //设置请求对象
        envelope.setOutputSoapObject(soapObject);

        // Stays null unless a non-empty, non-fault reply is parsed.
        List<CustomStateSummaryVO> list = null;
        int m = 0;
        // At most two attempts, and the second happens only after a NullPointerException on the
        // first.
        do {
            m++;
            try {
                //调用WebService
                ht.call("http://tempuri.org/GetCustomerIndicatorWeekBySellerCode_New", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    //区别访问错误或者无数据返回错误
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    // Unlike the detail query, a fault returns a literal null rather than the
                    // working variable.
                    return null;
                } else {
                    //获取WebService返回对象
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    //获取序列中的第一个值，其它序列也可以用这种方式获取
                    String resultStr = object.getProperty(0).toString();
                    // The empty marker returns null directly instead of breaking, which gives the
                    // same result.
                    if (resultStr.equals("anyType{}")) {
                        return null;
                    } else {
                        Type type = new TypeToken<List<CustomStateSummaryVO>>() {
                        }.getType();
                        // The TypeToken keeps the element type, so Gson builds
                        // CustomStateSummaryVO objects rather than generic maps.
                        list = JsonUtil.fromJson(resultStr, type);
                    }
                    break;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "XmlPullParserException", e);
            }

        } while (m < 2);

        // Reached after a parse, after a logged IOException or XmlPullParserException, or after
        // two NullPointerExceptions; in the last two cases list can still be null.
        return list;
    }

    ;

    /**
     * Submits a weekly plan as two ready-made JSON strings and reports whether the service
     * answered with exactly the text true.
     */
    public boolean submitVIPStateWeekPlan(String entityJson, String
            detailJson) {
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);

        // 使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        // 实例化SoapObject对象
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "AddCustomerIndicatorWeek");

        //添加参数，如果方法没有参数则不需要添加
        soapObject.addProperty("entityJson", entityJson);
        soapObject.addProperty("detailJson",
                detailJson);

        // 设置请求体
        envelope.bodyOut = soapObject;

        envelope.dotNet = true;
        //设置请求对象
        envelope.setOutputSoapObject(soapObject);
        // Defaults to false, so every failure path, including the empty marker, reports the plan
        // as not submitted.
        boolean ret = false;
        int m = 0;
        do {
            m++;
            try {
                //调用WebService
                ht.call("http://tempuri.org/AddCustomerIndicatorWeek", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    //区别访问错误或者无数据返回错误
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                } else {
                    //获取WebService返回对象
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    //获取序列中的第一个值，其它序列也可以用这种方式获取
                    String resultStr = object.getProperty(0).toString();
                    // The empty marker leaves ret false and ends the loop.
                    if (resultStr.equals("anyType{}")) {
                        break;
                    } else {
                        // The comparison is exact and case-sensitive, so a reply of True or 1 also
                        // yields false.
                        if (resultStr.equals("true")) ret = true;

                    }

                    break;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "XmlPullParserException", e);
            }

        } while (m < 2);

        // True only when one attempt got the exact reply true; a fault returns false earlier.
        return ret;
    }

    ;

    /**
     * Lists the doctor records for a hospital and department name. It returns null on a fault, an
     * empty reply, or a failure before any parse; otherwise it returns the Gson-built list.
     */
    public List<DoctorVO> getDoctorByHospKeshi(String hospId, String keshiName) {
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);

        // 使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        // 实例化SoapObject对象
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetVipInfoByHospIdAndKeShiName");

        //添加参数，如果方法没有参数则不需要添加
        soapObject.addProperty("HospId", hospId);
        soapObject.addProperty("KeshiName", keshiName);

        // 设置请求体
        envelope.bodyOut = soapObject;

        envelope.dotNet = true;
        //设置请求对象
        envelope.setOutputSoapObject(soapObject);

        // Null until Gson parses a reply; the caller must handle null as well as any list Gson
        // returns.
        List<DoctorVO> list = null;
        int m = 0;
        do {
            m++;
            try {
                //调用WebService
                ht.call("http://tempuri.org/GetVipInfoByHospIdAndKeShiName", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    //区别访问错误或者无数据返回错误
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    // A fault ends the lookup at once with null, without a retry.
                    return null;
                } else {
                    //获取WebService返回对象
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    //获取序列中的第一个值，其它序列也可以用这种方式获取
                    String resultStr = object.getProperty(0).toString();
                    if (resultStr.equals("anyType{}")) {
                        return null;
                    } else {
                        Type type = new TypeToken<List<DoctorVO>>() {
                        }.getType();
                        // Elements are built as DoctorVO through the TypeToken, so the JSON field
                        // names must match that class.
                        list = JsonUtil.fromJson(resultStr, type);
                    }
                    break;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "XmlPullParserException", e);
            }

        } while (m < 2);

        return list;
    }

    ;

    /**
     * 获取医院客户信息并写入本地
     * @param sellerCode
     * @return
     */
    public boolean loadTerminalCustomer(String sellerCode){
        // Downloads the hospital list for a seller and appends it to the local table. Unlike
        // loadTerminalCustomerDode, it does not clear the table first, so two calls leave two
        // copies of each row.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);

        // 使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        // 实例化SoapObject对象
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetHospInfo");

        //添加参数，如果方法没有参数则不需要添加
        soapObject.addProperty("SellerCode", sellerCode);

        // 设置请求体
        envelope.bodyOut = soapObject;

        envelope.dotNet = true;
        //设置请求对象
        envelope.setOutputSoapObject(soapObject);

        // At most two attempts, and the second happens only after a NullPointerException.
        int m = 0;
        do {
            m++;
            try {
                //调用WebService
                ht.call("http://tempuri.org/GetHospInfo", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    //区别访问错误或者无数据返回错误
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    // A fault returns false at once, with no retry and no local write.
                    return false;
                } else {
                    //获取WebService返回对象
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    //获取序列中的第一个值，其它序列也可以用这种方式获取
                    String result = object.getProperty(0).toString();
                    System.out.println("获取医院客户信息 = " + result);
                    // A blank string and the empty marker both skip the parse and fall through to
                    // the break, so the method returns false.
                    if (!StringUtil.isBlank(result) && !"anyType{}".equals(result)){
                        List<TerminalCustomerVO>  terminalCustomerVOs = new ArrayList<TerminalCustomerVO>();
                        // A reply that is not a JSON array throws JSONException here; it is caught
                        // below and ends the loop with false before anything is inserted.
                        JSONArray jArray = new JSONArray(result);
                        for (int a = 0; a < jArray.length(); a++) {
                            // Each element must be a JSON object; any other type fails the cast,
                            // and that ClassCastException is not caught here.
                            JSONObject j = (JSONObject) jArray.get(a); //获得其中一个医院对象
                            TerminalCustomerVO terminalCustomerVO = new TerminalCustomerVO();
                            terminalCustomerVO.setSellerCode(j.getString("SellerCode"));
                            terminalCustomerVO.setHospId(j.getString("HospId"));
                            terminalCustomerVO.setHospName(j.getString("HospName"));
                            // Keys are matched exactly, and this one is lowercase province while
                            // the others are capitalised. getString throws JSONException for a
                            // missing key, and the whole batch is then dropped.
                            terminalCustomerVO.setProvince(j.getString("province"));
                            terminalCustomerVO.setProvinceName(j.getString("ProvinceName"));
                            terminalCustomerVO.setCity(j.getString("City"));
                            terminalCustomerVO.setCityName(j.getString("CityName"));
                            terminalCustomerVOs.add(terminalCustomerVO);
                        }
                        // Rows are written only after every element has parsed, so a bad fifth
                        // element means none of the first four are stored.
                        insertList(terminalCustomerVOs);
                        // Returns true once the list has been handed to insertList; the int that
                        // insertList returns is not consulted.
                        return true;
                    }
                    break;

                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "XmlPullParserException", e);
            } catch (JSONException e) {
                // A JSON parse failure is printed and ends the loop; the method then returns
                // false.
                e.printStackTrace();
                break;
            }

        } while (m < 2);


        // Reached only after a blank or empty reply, a logged exception, or two
        // NullPointerExceptions.
        return false;
    }

    /**
     * 获取客户档案信息
     * @param sellerCode
     * @return
     */
    public List<TerminalCustomerVO> loadTerminalCustomerDode(String sellerCode){
        // Calls the same GetHospInfo operation as loadTerminalCustomer. Here the parsed list
        // replaces the local table through updatePharmacy and is also returned to the caller.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetHospInfo");

        soapObject.addProperty("SellerCode", sellerCode);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        // Null unless a non-blank, non-marker reply is seen. It is set before parsing, so a JSON
        // error can leave an empty or partial list that was never stored.
        List<TerminalCustomerVO> terminalCustomerVOs=null;
        int m = 0;
        // This loop allows three attempts, because the condition is m < 3; only a
        // NullPointerException leads to another attempt.
        do {
            m++;
            try {
                ht.call("http://tempuri.org/GetHospInfo", envelope);
                // A fault reply is not a SoapObject, so it ends the loop before the cast.
                if (envelope.bodyIn instanceof SoapFault) {
                    System.out.println("发生错误: " + ((SoapFault) envelope.bodyIn).faultstring);
                    // A fault breaks instead of returning, so the method still reaches the final
                    // return with a null list.
                    break;
                }
                SoapObject object = (SoapObject) envelope.bodyIn;
                String result = object.getProperty(0).toString();
                System.out.println("获取终端客户信息 = " + result);
                if (!StringUtil.isBlank(result) && !"anyType{}".equals(result)){
                    terminalCustomerVOs = new ArrayList<TerminalCustomerVO>();
                    // If this constructor throws, the method returns the empty list assigned just
                    // above, and the local table is left unchanged.
                    JSONArray jArray = new JSONArray(result);
                    for (int a = 0; a < jArray.length(); a++) {
                        JSONObject j = (JSONObject) jArray.get(a); //获得其中一个医院对象
                        TerminalCustomerVO terminalCustomerVO = new TerminalCustomerVO();
                        terminalCustomerVO.setSellerCode(j.getString("SellerCode"));
                        terminalCustomerVO.setHospId(j.getString("HospId"));
                        terminalCustomerVO.setHospName(j.getString("HospName"));
                        terminalCustomerVO.setProvince(j.getString("province"));
                        terminalCustomerVO.setProvinceName(j.getString("ProvinceName"));
                        terminalCustomerVO.setCity(j.getString("City"));
                        terminalCustomerVO.setCityName(j.getString("CityName"));
                        terminalCustomerVOs.add(terminalCustomerVO);
                    }
                    // A reply of an empty JSON array produces an empty list, which updatePharmacy
                    // ignores. The method then returns an empty list, and the stored rows stay as
                    // they were.
                    updatePharmacy(terminalCustomerVOs);
                }
                // Every reply that is not a fault ends the loop here, whether or not it was
                // parsed.
                break;
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (java.lang.NullPointerException e) {
                // After a NullPointerException on the first or second attempt, the loop sends the
                // same envelope again.
                Log.e("NullPointerException", "XmlPullParserException", e);
            } catch (JSONException e) {
                // The list may already hold the elements parsed before the bad one; it is returned
                // as is but was never written locally.
                e.printStackTrace();
                break;
            }
        } while (m < 3);
        // Returns null, an empty list, a partial unsaved list, or the full list that was just
        // stored, depending on the path taken.
        return terminalCustomerVOs;
    }

    /**
     * 完善终端客户档案
     * @param TerminalInfo
     * @param TerminalUseDept
     * @param TerminalPurchase
     * @param TerminalManage
     * @param SellerCode
     * @return
     */
    public boolean updateTerminalCustomer(String TerminalInfo,String TerminalUseDept,String TerminalPurchase,String TerminalManage,String SellerCode){
        // Sends four profile JSON strings plus the seller code to InsertTerminalInfo. Returns true
        // only when the reply text is exactly true.
        System.out.println("完善终端客户档案...");
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "InsertTerminalInfo");//WebService接口中定义的方法名
        // Property names must match the service operation's parameter names exactly, including
        // their capitalisation.
        soapObject.addProperty("TerminalInfo", TerminalInfo);
        soapObject.addProperty("TerminalUseDept",TerminalUseDept);
        soapObject.addProperty("TerminalPurchase", TerminalPurchase);
        soapObject.addProperty("TerminalManage", TerminalManage);
        soapObject.addProperty("SellerCode", SellerCode);
        // 设置请求体
        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        //设置请求对象
        envelope.setOutputSoapObject(soapObject);

        int m = 0;
        do {
            m++;
            try {
                //调用WebService
                ht.call("http://tempuri.org/InsertTerminalInfo", envelope);
                // A fault returns false at once, with no retry.
                if (envelope.bodyIn instanceof SoapFault) {
                    //区别访问错误或者无数据返回错误
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                } else {
                    //获取WebService返回对象
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    //获取序列中的第一个值，其它序列也可以用这种方式获取
                    String result = object.getProperty(0).toString();
                    System.out.println("完善终端客户档案 = " + result);
                    // Every non-fault reply returns from inside the loop, so a second attempt
                    // happens only when reading the reply throws a NullPointerException.
                    return "true".equals(result);
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "XmlPullParserException", e);
            }

        } while (m < 2);
        // Reached after a logged transport or parse exception, or after two NullPointerExceptions.
        return false;
    }

    /**
     * 更新终端客户档案
     * @param TerminalInfo
     * @param TerminalSaleItem
     * @param TerminalUseDept
     * @param TerminalPurchase
     * @param TerminalManage
     * @param TerminalCompeteItem
     * @param SellerCode
     * @return
     */

    public boolean updateTerminalCustomers(String TerminalInfo,String TerminalSaleItem,String TerminalUseDept,String TerminalPurchase,String TerminalManage,String TerminalCompeteItem,String SellerCode){
        // Works like updateTerminalCustomer, but calls UpdateTerminalInfo and adds the sale item
        // and competing item JSON strings.
        System.out.println("更新终端客户档案...");
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "UpdateTerminalInfo");//WebService接口中定义的方法名

        // Seven properties are sent in this order; TerminalSaleItem and TerminalCompeteItem are
        // the two that the insert operation does not send.
        soapObject.addProperty("TerminalInfo", TerminalInfo);
        soapObject.addProperty("TerminalSaleItem",TerminalSaleItem);
        soapObject.addProperty("TerminalUseDept",TerminalUseDept);
        soapObject.addProperty("TerminalPurchase", TerminalPurchase);
        soapObject.addProperty("TerminalManage", TerminalManage);
        soapObject.addProperty("TerminalCompeteItem", TerminalCompeteItem);
        soapObject.addProperty("SellerCode", SellerCode);

        // 设置请求体
        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        //设置请求对象
        envelope.setOutputSoapObject(soapObject);

        int m = 0;
        do {
            m++;
            try {
                //调用WebService
                ht.call("http://tempuri.org/UpdateTerminalInfo", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    //区别访问错误或者无数据返回错误
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                } else {
                    //获取WebService返回对象
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    //获取序列中的第一个值，其它序列也可以用这种方式获取
                    String result = object.getProperty(0).toString();
                    System.out.println("更新终端客户档案 = " + result);
                    // An empty or marker reply is not equal to true, so it reports false.
                    return "true".equals(result);
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "XmlPullParserException", e);
            }

        } while (m < 2);
        // Transport failures and repeated NullPointerExceptions both end here with false.
        return false;
    }

    /**
     * 重点终端月销量查询
     * @param sellerCode 业代编号
     * @param bcompanyId 公司Id
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return
     */
    public String GetTerminalCustomer(String sellerCode, String bcompanyId, String startTime, String endTime) {

        // Returns the raw reply text for the monthly key-terminal query without parsing it.
        // Callers get null on a fault or a failure, and otherwise the text as sent, which can
        // include the empty marker.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetTerminalMonthFill");
        soapObject.addProperty("SellerCode", sellerCode);
        // Note the capital ID in BcompanyID; the property name must match the service parameter
        // letter for letter.
        soapObject.addProperty("BcompanyID", bcompanyId);
        soapObject.addProperty("StartTime", startTime);
        soapObject.addProperty("EndTime", endTime);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        int m = 0;
        do {
            m++;
            try {

                ht.call("http://tempuri.org/GetTerminalMonthFill", envelope);

                // A fault returns null at once, with no retry.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;

                    System.out.println("发生错误: " + str);
                    return null;
                } else {

                    SoapObject object = (SoapObject) envelope.bodyIn;

                    String result = object.getProperty(0).toString();

                    System.out.println("重点终端月销量查询结果: " + result);
                    // The text is returned unparsed, so a reply reading anyType{} reaches the
                    // caller as that string, not as null.
                    return result;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (java.lang.NullPointerException e) {
                // Only this exception leads to a second attempt; the broader catch below then
                // applies to everything else.
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                // Any other exception, for example a ClassCastException when bodyIn is not a
                // SoapObject, is printed and ends the loop. This keeps it from propagating as it
                // would in the methods above that lack this catch.
                e.printStackTrace();
                break;
            }
        } while (m < 2);
        // Null is the only failure signal; the caller cannot tell a fault from a transport error.
        return null;
    }

    /**
     * 拜访记录信息
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @param terminalId 终端Id
     * @return
     */
    public String GetVisitingRecord(String startDate, String endDate, String terminalId) {

        // Returns the raw visit record text for one terminal between two dates. It handles faults,
        // retries and exceptions exactly like GetTerminalCustomer.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetTerminalVisitRecord");
        soapObject.addProperty("startDate", startDate);
        soapObject.addProperty("endDate", endDate);
        // Parameter names here mix camelCase startDate and endDate with TerminalID, and each must
        // match the service as written.
        soapObject.addProperty("TerminalID", terminalId);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        int m = 0;
        do {
            m++;
            try {

                ht.call("http://tempuri.org/GetTerminalVisitRecord", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;

                    System.out.println("发生错误: " + str);
                    return null;
                } else {

                    SoapObject object = (SoapObject) envelope.bodyIn;

                    String result = object.getProperty(0).toString();

                    System.out.println("拜访记录结果: " + result);
                    // The raw text is returned as is; any parsing is left to the caller.
                    return result;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (m < 2);
        return null;
    }

    /**
     * 工资查询
     * @param sellerCode 业代编号
     * @param month 月份
     * @return
     */
    public String GetWageDatail(String sellerCode, String month) {

        // Returns the raw salary reply for a seller and month, or null on a fault or a failure.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetEmployeeSalary");
        // Month is added before SellerCode, the reverse of this method's parameter order.
        soapObject.addProperty("Month", month);
        soapObject.addProperty("SellerCode", sellerCode);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        int m = 0;
        do {
            m++;
            try {

                ht.call("http://tempuri.org/GetEmployeeSalary", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;

                    System.out.println("发生错误: " + str);
                    return null;
                } else {

                    SoapObject object = (SoapObject) envelope.bodyIn;

                    String result = object.getProperty(0).toString();

                    System.out.println("查询结果: " + result);
                    return result;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (m < 2);
        return null;
    }

    /**
     * 回款查询
     * @param sellerCode 业代编号
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param type 查询类型
     * @return
     */
    public String GetJinZhangList(String sellerCode, String startTime, String endTime, int type) {

        // Returns the raw reply text from GetJinZhangList for a seller, a date range and a type
        // code. Null means a fault or a failure.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetJinZhangList");
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("StartTime", startTime);
        soapObject.addProperty("EndTime", endTime);
        // type is added as an int, so ksoap2 sends it as an integer value rather than as text.
        soapObject.addProperty("Type", type);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        int m = 0;
        do {
            m++;
            try {

                ht.call("http://tempuri.org/GetJinZhangList", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;

                    System.out.println("发生错误: " + str);
                    return null;
                } else {

                    SoapObject object = (SoapObject) envelope.bodyIn;

                    String result = object.getProperty(0).toString();

                    System.out.println("回款结果: " + result);
                    return result;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (m < 2);
        return null;
    }

    /**
     * 回款明细
     * @param sellerCode 业代编号
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return
     */
    public String GetJinZhangDelisList(String sellerCode, String startTime, String endTime) {

        // Same flow as GetJinZhangList but without the type code. It returns raw reply text, or
        // null on a fault or a failure.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetJinZhangDelisList");
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("StartTime", startTime);
        soapObject.addProperty("EndTime", endTime);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        int m = 0;
        do {
            m++;
            try {

                ht.call("http://tempuri.org/GetJinZhangDelisList", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;

                    System.out.println("发生错误: " + str);
                    return null;
                } else {

                    SoapObject object = (SoapObject) envelope.bodyIn;

                    String result = object.getProperty(0).toString();

                    System.out.println("回款明细结果: " + result);
                    return result;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (m < 2);
        return null;
    }

    /**
     * 查询地区经理
     * @param sellerCode 业代编号
     * @param provinceId 省份Id
     * @return
     */
    public String GetBscName(String sellerCode, String provinceId) {

        // Calls GetSellerByBscName with a seller code and province Id and returns the raw reply
        // text, or null on a fault or a failure.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetSellerByBscName");
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("ProvinceId", provinceId);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        int m = 0;
        do {
            m++;
            try {

                ht.call("http://tempuri.org/GetSellerByBscName", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;

                    System.out.println("发生错误: " + str);
                    return null;
                } else {

                    SoapObject object = (SoapObject) envelope.bodyIn;

                    String result = object.getProperty(0).toString();

                    System.out.println("查询地区经理结果: " + result);
                    return result;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (m < 2);
        return null;
    }

    /**
     * 重点终端查询
     * @param sellerCode 业代编号
     * @return
     */
    public String GetKeyCustomer(String sellerCode) {

        // Returns the raw reply from GetZdTerminalInfoBySellerCode for one seller code. It uses
        // the same two-attempt loop, where only a NullPointerException triggers the second
        // attempt.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetZdTerminalInfoBySellerCode");
        soapObject.addProperty("SellerCode", sellerCode);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        int m = 0;
        do {
            m++;
            try {

                ht.call("http://tempuri.org/GetZdTerminalInfoBySellerCode", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;

                    System.out.println("发生错误: " + str);
                    return null;
                } else {

                    SoapObject object = (SoapObject) envelope.bodyIn;

                    String result = object.getProperty(0).toString();

                    System.out.println("查询终端客户结果: " + result);
                    return result;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (java.lang.NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (m < 2);
        // Reached after a logged exception or after two NullPointerExceptions; every successful or
        // fault reply has already returned inside the loop.
        return null;
    }
}
