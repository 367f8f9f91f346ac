/*
 * Stores visit records for medical-administration contacts locally and exchanges them with a .NET
 * SOAP service. Its database methods run a callback through the shared BusinessService helper,
 * rebuilding the DAO field on the helper's database each time. sendYiZhengVisit flattens a
 * YiZhengVisitVO into an InsertVisitGovernmentInfo request and returns true only for a reply of
 * exactly "true". GetYiZhengVisit asks Get_VisitGovernmentInfo for one seller's visits between two
 * dates and returns the reply text unparsed, or null on failure. Both network methods retry only
 * after a NullPointerException.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IYiZhengVisitDAO;
import com.android.yiling.app.database.dao.impl.YiZhengVisitDAO;
import com.android.yiling.app.model.YiZhengVisitVO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

// 医政联系人拜访业务类
public class YiZhengVisitService
{

    /**
     * Overwritten by every database callback, so it holds no state from one call to the next.
     */
    private IYiZhengVisitDAO yiZhengVisitDAO;
    private BusinessService business;

    /**
     * Used only to obtain the HTTP transport for the two network methods.
     */
    private Context mContext;

    private final static String CLASS_NAME = "YiZhengVisitService";

    public YiZhengVisitService(Context context)
    {
        business = BusinessService.getInstance(context);
        mContext = context;
    }

    // 新增数据
    public int insert(final YiZhengVisitVO value)
    {
        // Runs on the writable path and narrows the DAO's long insert result to int.
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                yiZhengVisitDAO = new YiZhengVisitDAO(business.getDatabase());
                return (int) yiZhengVisitDAO.insert(value);
            }

        });
    }

    // 更新数据
    public int update(final YiZhengVisitVO value)
    {
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                yiZhengVisitDAO = new YiZhengVisitDAO(business.getDatabase());
                return yiZhengVisitDAO.update(value);
            }

        });
    }

    // 根据是否同步获取数据
    public List<YiZhengVisitVO> getNotSyncData(final String isSynchronized)
    {
        // The status value goes directly to the DAO query on the readable path.
        return business.doBusinessWithReadable(new CallBack<List<YiZhengVisitVO>>()
        {
            @Override
            public List<YiZhengVisitVO> doCallBack()
            {
                yiZhengVisitDAO = new YiZhengVisitDAO(business.getDatabase());
                return yiZhengVisitDAO.queryNotSyncData(isSynchronized);
            }
        });
    }

    // 删除已同步数据
    public int deleteAll()
    {
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                // Deletes only rows of T_YIZHENG_VISIT_INFO whose is_synchronized equals "2" and
                // returns the deleted-row count; rows with other statuses stay.
                return business.getDatabase().delete("T_YIZHENG_VISIT_INFO",
                        "is_synchronized =?", new String[] { "2" });
            }

        });
    }

    // 新增拜访提交
    public boolean sendYiZhengVisit(final YiZhengVisitVO yiZhengVisit)
    {
        // 创建HttpTransportSE对象，传递WebService服务器地址
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        // 使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        /**
         * 第1个参数为命名控件，第2个参数为调用函数名
         */
        final SoapObject request = new SoapObject("http://tempuri.org/",
                "InsertVisitGovernmentInfo");
        // 设置需调用WebService接口需要传入的参数
        request.addProperty("SellerCode", yiZhengVisit.getSeller_code()); // 销售员编号
        request.addProperty("Lot", yiZhengVisit.getLon_itude()); // 经度
        request.addProperty("Lat", yiZhengVisit.getLat_itude()); // 纬度
        request.addProperty("Address", yiZhengVisit.getAddress()); // 地址
        // DeptName and DeptShi below are both filled from the same department value.
        request.addProperty("DeptName", yiZhengVisit.getDepartment()); // 科室
        request.addProperty("FillDate", yiZhengVisit.getDq_time()); // 当前时间
        request.addProperty("VisitDate", yiZhengVisit.getVisit_time()); // 拜访日期
        request.addProperty("ProvinceId", yiZhengVisit.getPro_id());
        request.addProperty("Unit", yiZhengVisit.getCompany()); // 单位
        request.addProperty("DeptShi", yiZhengVisit.getDepartment()); // 科室
        // Visit name, telephone and duties are joined with commas into one property. For name "A",
        // tel "123" and duties "head" the value is "A,123,head". A null part becomes the text
        // "null" through string concatenation.
        request.addProperty("VisitNameTelEmpduty", yiZhengVisit.getVisit_name() + ","
                + yiZhengVisit.getTel() + "," + yiZhengVisit.getDuties()); // 拜访人
        // XfSellerCode is taken from the VO's defend id.
        request.addProperty("XfSellerCode", yiZhengVisit.getDefend_id());
        request.addProperty("VisitContent", yiZhengVisit.getVisit_content());  // 拜访内容
        request.addProperty("VisitEffect", yiZhengVisit.getVisit_effect());     // 拜访效果
        // remark is always sent empty.
        request.addProperty("remark", "");
        // 将SoapObject对象设置为SoapSerializationEnvelope对象的传出SOAP消息,
        // 每一个SoapSerializationEnvelope对象只能包装一个SoapObject对象
        envelope.bodyOut = request;
        /**
         * 设置是否调用的是.NET开发的WebService, 设置自定义对象传入方式 一般情况下设定dotNet值为true,
         * 但如果为自定对象的话应该设置为false
         */
        envelope.dotNet = true;

        // The outer catch handles what the inner handlers do not, ending in false. That includes
        // XmlPullParserException from the call and a ClassCastException when bodyIn is an
        // unexpected type.
        try
        {
            boolean isSucess = true;
            // 仅在空指针异常时重试
            for (int i = 1; i <= 3; i++)
            {
                try
                {
                    envelope.setOutputSoapObject(request);
                    // 调用WebService
                    httpTransportSE.call("http://tempuri.org/InsertVisitGovernmentInfo", envelope);
                    if (envelope.bodyIn instanceof SoapFault) // 异常返回的情况
                    {
                        String errorMessage = ((SoapFault) envelope.bodyIn).faultstring;
                        System.out.println("发生错误: " + errorMessage);
                        isSucess = false;
                    }
                    // 得到SoapObject中第一个属性
                    else
                    {
                        Object result = ((SoapObject) envelope.bodyIn).getProperty(0);
                        String str = result.toString();
                        System.out.println("提交医政拜访: " + str);
                        // Only the exact text "true" in the first reply property counts as
                        // success.
                        if ("true".equals(str))
                        {
                            isSucess = true;
                        }
                        else
                        {
                            isSucess = false;
                        }
                    }
                    // A completed call returns on that attempt. The loop continues only after a
                    // NullPointerException, for at most three attempts in all.
                    return isSucess;
                }
                catch (IOException e)
                {
                    Log.e("IOException", "exception", e);
                    // An IOException is not retried and gives false.
                    return false;
                }
                catch (NullPointerException e)
                {
                    // After the third NullPointerException the loop ends and the method falls
                    // through to false.
                    Log.e("NullPointerException", "exception", e);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    // 获取医政拜访记录
    public String GetYiZhengVisit(String Seller_code, String startDate,
            String endDate)
    {
        // 1.创建HttpTransportSE对象，传递WebService服务器地址
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);

        // 2.使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // 3.设置是否调用的是.NET开发的WebService
        envelope.dotNet = true;

        /**
         * 第1个参数为命名空间（我们会在wsdl文件中找到，将Service节点targetNamespace的属性值复制即可
         * :http://tempuri.org/），第2个参数为调用函数名
         */
        final SoapObject request = new SoapObject("http://tempuri.org/",
                "Get_VisitGovernmentInfo");
        // 4.设置调用WebService接口需要传入的参数
        request.addProperty("SellerCode", Seller_code);
        // Both dates are passed through as given, with no format check here.
        request.addProperty("startTime", startDate);
        request.addProperty("endTime", endDate);

        // 5.将SoapObject对象设置为SoapSerializationEnvelope对象的传出SOAP消息,
        // 每一个SoapSerializationEnvelope对象只能包装一个SoapObject对象
        envelope.bodyOut = request;
        // At most two attempts are made, and only a NullPointerException leads to the second; any
        // exception reaching the outer catch gives null.
        try
        {
            // 仅在空指针异常时重试
            for (int i = 1; i <= 2; i++)
            {

                try
                {
                    // 6.调用WebService
                    httpTransportSE.call("http://tempuri.org/Get_VisitGovernmentInfo",
                            envelope);

                    // A SOAP fault returns null, the same value as a network or parse failure, so
                    // the result alone does not tell the caller which happened.
                    if (envelope.bodyIn instanceof SoapFault)
                    {
                        String str = ((SoapFault) envelope.bodyIn).faultstring;
                        System.out.println("发生错误: " + str);
                        return null;
                    }

                    Object result = ((SoapObject) envelope.bodyIn)
                            .getProperty(0);
                    String str = result.toString();
                    System.out.println("获取医政拜访记录: " + str);
                    // The first reply property is returned as raw text, with no parsing or blank
                    // check, so an empty reply still comes back as a string.
                    return str;

                }
                catch (IOException e)
                {
                    Log.e("IOException", "exception", e);
                    return null;
                }
                catch (XmlPullParserException e)
                {
                    Log.e("XmlPullParserException", "exception", e);
                    // An XML parse error in the reply returns null without a retry.
                    return null;
                }
                catch (NullPointerException e)
                {
                    // A NullPointerException, for example from a null first property, triggers the
                    // single retry; a second one ends the loop and null is returned.
                    Log.e("NullPointerException", "exception", e);
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
