/*
 * Handles other-visit records in two ways: locally through a DAO over the database exposed by
 * BusinessService, and remotely through ksoap2 calls to a .NET SOAP service. The local methods run
 * their work inside a callback passed to doBusinessWithReadable or doBusinessWithWritable. The
 * remote methods each build a fresh transport from the stored Context, send one operation and read
 * the first property of the reply. Records kept locally can be fetched by sync status, posted with
 * sendOtherVisit, and rows whose is_synchronized value is "2" removed with deleteAll. Remote calls
 * repeat the request only after a NullPointerException: up to two attempts, or three in
 * sendOtherVisit.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IOtherVisitDAO;
import com.android.yiling.app.database.dao.impl.OtherVisitDAO;
import com.android.yiling.app.model.OtherVisitVO;
import com.android.yiling.app.util.StringUtil;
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
 * @desc   其他拜访接口
 */
public class OtherVisitService {

    private static final String CLASS_NAME = OtherVisitService.class.getSimpleName();
    /**
     * Recreated inside every database callback from business.getDatabase() rather than in the
     * constructor, so each operation gets a DAO over the database the helper exposes at that
     * moment.
     */
    private IOtherVisitDAO otherVisitDAO;

    private BusinessService business;

    private Context mContext;

    public OtherVisitService(Context context) {
        this.business = BusinessService.getInstance(context);
        this.mContext = context;
    }

    //插入本地数据库
    public int insert(final OtherVisitVO value) {

        // The DAO's insert result is narrowed to int before being boxed into the callback's
        // Integer.
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                otherVisitDAO = new OtherVisitDAO(business.getDatabase());
                return (int) otherVisitDAO.insert(value);
            }
        });

    }

    //修改本地数据库
    public int update(final OtherVisitVO value) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                otherVisitDAO = new OtherVisitDAO(business.getDatabase());
                return otherVisitDAO.update(value);
            }
        });
    }

    //获取未同步的数据
    public List<OtherVisitVO> getNotSyncData(final String syncStatus) {

        // Runs under the readable variant. syncStatus is passed straight to the DAO query, which
        // decides how it matches rows.
        return business.doBusinessWithReadable(new CallBack<List<OtherVisitVO>>() {
            @Override
            public List<OtherVisitVO> doCallBack() {
                otherVisitDAO = new OtherVisitDAO(business.getDatabase());
                return otherVisitDAO.queryNotSyncData(syncStatus);
            }
        });

    }

    //删除已同步
    public int deleteAll() {

        // Deletes every T_OTHER_VISIT_INFO row whose is_synchronized column equals "2", using the
        // helper's database directly instead of the DAO. The Integer returned is the count that
        // delete reports, 0 when nothing matched.
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {

                int result = 0;
                result = business.getDatabase().delete("T_OTHER_VISIT_INFO",
                        "is_synchronized =?", new String[]{"2"});
                return result;
            }
        });

    }

    //处理
    public boolean forwardHandler(int ID, String ForwardRecipientOpinion) {
        // Sends the ID and opinion to SupportServiceChuli. The result is true only when the reply
        // text parses as true under Boolean.parseBoolean, which ignores case, so "True" also
        // counts. Faults, transport errors, two NullPointerExceptions and any other exception all
        // yield false.
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soap = new SoapObject("http://tempuri.org/",
                "SupportServiceChuli");
        soap.addProperty("ID", ID);
        soap.addProperty("ForwardRecipientOpinion", ForwardRecipientOpinion);
        envelope.bodyOut = soap;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soap);
        int count = 1;
        while (count <= 2) {
            try {
                httpTransportSE.call(
                        "http://tempuri.org/SupportServiceChuli",
                        envelope);

                // A SOAP fault maps to false here, so callers see it the same way as a reply of
                // "false".
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String value = result.getProperty(0).toString();
                    System.out.println("获取处理结果: " + value);
                    return Boolean.parseBoolean(value);
                }
            } catch (IOException e) {
                // An IOException falls through to the break and ends with false, without a second
                // attempt.
                Log.e("IOException", "exception", e);
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                count++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            break;
        }
        return false;

    }

    //我的投诉
    public String getComplainsSuppostList(int DataType, int Top, String SellerCode) {
        // Queries GetSupportService, and the return value depends on the path. Success gives the
        // reply text and a SOAP fault gives null. An IOException, any other exception or two
        // NullPointerExceptions give an empty string, because those paths leave the loop and reach
        // the final return.
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soap = new SoapObject("http://tempuri.org/",
                "GetSupportService");
        soap.addProperty("DataType", DataType);
        soap.addProperty("Top", Top);
        soap.addProperty("SellerCode", SellerCode);
        envelope.bodyOut = soap;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soap);

        int count = 1;

        while (count <= 2) {
            try {
                httpTransportSE.call(
                        "http://tempuri.org/GetSupportService",
                        envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String value = result.getProperty(0).toString();
                    System.out.println("获取支持服务列表: " + value);
                    return value;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                count++;
                continue;
            } catch (Exception e) {
                // This catch does not return, so it breaks out of the loop and the method yields
                // an empty string instead of null.
                e.printStackTrace();
            }
            break;
        }
        return "";
    }

    //获取下拉列表项
    public String getDropList(String strName) {
        // The operation name must match between the SoapObject here and the SOAPAction passed to
        // call below.
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soap = new SoapObject("http://tempuri.org/",
                "GetDropwnList");
        soap.addProperty("strName", strName);
        envelope.bodyOut = soap;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soap);
        // Starts empty and is returned only when the loop exits without a reply. A fault therefore
        // gives null, while a transport error or used-up retries give "".
        String list = "";
        int count = 1;

        while (count <= 2) {
            try {
                httpTransportSE.call(
                        "http://tempuri.org/GetDropwnList",
                        envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String value = result.getProperty(0).toString();
                    System.out.println("获取DropList: " + value);
                    list = value;
                    return value;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                count++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        return list;
    }

    //发送其他拜访信息
    public boolean sendOtherVisit(OtherVisitVO vo) {
        // Maps the record's getters onto the service's parameter names. FillDate and VisitDate are
        // filled from getFillTime and getVisitTime, and remark is always sent as an empty string.
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soap = new SoapObject("http://tempuri.org/",
                "InsertVisitOtehrInfo");
        soap.addProperty("SellerCode", vo.getSellerCode());
        soap.addProperty("Lot", vo.getLot());//经度
        soap.addProperty("Lat", vo.getLat());//纬度
        soap.addProperty("Address", vo.getAddress());//地址
        soap.addProperty("DeptName", vo.getDeptName());//部门
        soap.addProperty("FillDate", vo.getFillTime());//填写日期
        soap.addProperty("VisitDate", vo.getVisitTime());//拜访日期
        soap.addProperty("VisitName", vo.getVisitName());//拜访人名称
        soap.addProperty("VisitContent", vo.getVisitContent());//拜访内容
        soap.addProperty("VisitEffect", vo.getVisitEffect());//拜访效果
        soap.addProperty("remark", "");
        envelope.bodyOut = soap;
        envelope.dotNet = true;

        envelope.setOutputSoapObject(soap);
        int count = 1;
        // Allows three attempts instead of two: count runs from 1 to 3, and each
        // NullPointerException advances it by one.
        while (count <= 3) {
            try {
                httpTransportSE.call(
                        "http://tempuri.org/InsertVisitOtehrInfo",
                        envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String value = result.getProperty(0).toString();
                    System.out.println("提交其他拜访: " + value);
                    // Success needs the reply to be exactly "true". Unlike the parseBoolean check
                    // in forwardHandler, "True" gives false here.
                    return "true".equals(value);
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                count++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            break;
        }
        return false;
    }

    //获取其他拜访记录
    public String GetOtherVisit(String SellerCode, String startTime, String endTime) {
        // Fetches visit records for SellerCode between startTime and endTime. Every failure path,
        // a fault included, returns null, so a non-null result always came from the reply.
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soap = new SoapObject("http://tempuri.org/", "Get_VisitOtherInfo");
        soap.addProperty("SellerCode", SellerCode);
        soap.addProperty("startTime", startTime);
        soap.addProperty("endTime", endTime);
        envelope.bodyOut = soap;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soap);
        int count = 1;
        while (count <= 2) {
            try {
                httpTransportSE.call(
                        "http://tempuri.org/Get_VisitOtherInfo",
                        envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String value = result.getProperty(0).toString();
                    System.out.println("获取其他拜访记录: " + value);
                    return value;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                count++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            break;
        }
        return null;
    }

    /**
     * 获取报表，结果经 Base64 解码，非 ASCII 字符及方括号转为 [十六进制] 形式
     *
     * @param SellerCode
     * @param YearMonthStart
     * @param YearMonthEnd
     * @param Top
     * @return java.lang.String
     */
    public String getReportBySellerCode2(String SellerCode, String YearMonthStart, String YearMonthEnd, String Top) {
        // Collects the escaped report and is what the method returns after a successful call,
        // since the success branch does not return but falls through to the break.
        String value = "";
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soap = new SoapObject("http://tempuri.org/", "GetReportBySellerCode2");
        soap.addProperty("SellerCode ", SellerCode);
        soap.addProperty("YearMonthStart ", YearMonthStart);
        soap.addProperty("YearMonthEnd ", YearMonthEnd);
        soap.addProperty("Top ", Top);
        envelope.bodyOut = soap;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soap);
        int count = 1;
        while (count <= 2) {
            try {
                httpTransportSE.call(
                        "http://tempuri.org/GetReportBySellerCode2",
                        envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String valueTemp = result.getProperty(0).toString();
                    // A blank reply skips decoding entirely, leaving value as "" rather than null.
                    if (!StringUtil.isBlank(valueTemp)) {
                        System.out.println("base" + valueTemp);
                        // getBytes and the String constructor below both use the platform default
                        // charset, so the decoded text depends on it.
                        byte[] encode = valueTemp.getBytes();
                        byte[] bytes = Base64.decode(encode, Base64.DEFAULT);
                        valueTemp = new String(bytes);
                        // Escapes the decoded text char by char. Any char below 128 other than a
                        // bracket is copied as is, and everything else becomes its hex code in
                        // brackets: 'é' (233) becomes "[e9]", '中' becomes "[4e2d]", and '[' itself
                        // becomes "[5b]". This keeps a literal bracket distinct from an escape.
                        char[] chars = valueTemp.toCharArray();
                        for (int i = 0; i < chars.length; i++) {
                            if (chars[i] < 128 && chars[i] != '[' && chars[i] != ']') {
                                value += chars[i];
                            } else {
                                value = value + "[" + Integer.toString((int) chars[i], 16) +
                                        "]";
                            }
                        }
                    }

                    System.out.println("获取其他拜访记录: " + valueTemp);
                    System.out.println("获取其他拜访记录: " + value);
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                count++;
                continue;
            } catch (Exception e) {
                // This catch does not return, so after any other exception the loop breaks and the
                // method returns whatever value holds at that point.
                e.printStackTrace();
            }
            break;
        }
        return value;
    }
}
