/*
 * Keeps medical-administration contact records in a local table and submits them to a .NET SOAP
 * service. Each database method passes a callback to the shared BusinessService helper. That
 * callback builds a fresh DAO on the helper's database and runs one insert, update, status query
 * or delete, overwriting the DAO field each time. The two submit methods build a SOAP 1.1 request
 * from a YiZhengDealerVO and call the service over the transport from Util. They read the reply's
 * first property, where only the exact text "true" counts as success.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IYiZhengDealerDAO;
import com.android.yiling.app.database.dao.impl.YiZhengDealerDAO;
import com.android.yiling.app.model.YiZhengDealerVO;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// 医政联系人业务类
public class YiZhengDealerService
{

    /**
     * Reassigned inside each database callback, so it only refers to the DAO built by the latest
     * call and carries no state from one call to the next.
     */
    private IYiZhengDealerDAO yiZhengDealerDAO;
    /**
     * Supplies the database and the readable and writable callback runners; obtained in the
     * constructor from BusinessService.getInstance with the given context.
     */
    private BusinessService business;

    /**
     * Kept so each submit method can obtain its HTTP transport from Util.
     */
    private Context mContext;

    private final static String CLASS_NAME = "YiZhengDealerService";

    public YiZhengDealerService(Context context)
    {
        business = BusinessService.getInstance(context);
        mContext = context;
    }

    // 新增数据
    public int insert(final YiZhengDealerVO value)
    {
        // Runs on the helper's writable path; the DAO's long insert result is narrowed to int
        // before it is returned.
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                yiZhengDealerDAO = new YiZhengDealerDAO(business.getDatabase());
                return (int) yiZhengDealerDAO.insert(value);
            }

        });
    }

    // 更新数据
    public int update(final YiZhengDealerVO value)
    {
        // Same pattern as insert: a new DAO on the current database, with the DAO's int update
        // result returned as is.
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                yiZhengDealerDAO = new YiZhengDealerDAO(business
                        .getDatabase());
                return yiZhengDealerDAO.update(value);
            }

        });
    }

    // 根据是否同步获取数据
    public List<YiZhengDealerVO> getNotSyncData(final String isSynchronized)
    {
        // Runs on the readable path and hands the status string straight to the DAO query, so the
        // caller decides which status to fetch.
        return business.doBusinessWithReadable(new CallBack<List<YiZhengDealerVO>>()
        {
            @Override
            public List<YiZhengDealerVO> doCallBack()
            {
                yiZhengDealerDAO = new YiZhengDealerDAO(business.getDatabase());
                return yiZhengDealerDAO.queryNotSyncData(isSynchronized);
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
                // Removes only rows of T_YIZHENG_DEALER_ADD_INFO whose is_synchronized equals "2",
                // keeps every other status, and returns the row count from the delete call.
                return business.getDatabase().delete(
                        "T_YIZHENG_DEALER_ADD_INFO",
                        "is_synchronized =?", new String[] { "2" });
            }

        });
    }

    // 新增提交
    public boolean sendaddYiZheng(YiZhengDealerVO postPharmacy)
    {
        // 创建HttpTransportSE对象，传递WebService服务器地址
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        // 使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // SoapSerializationEnvelope用来处理对象的序列化
        /**
         * 第1个参数为命名控件，第2个参数为调用函数名
         */
        final SoapObject request = new SoapObject("http://tempuri.org/",
                "InsertOtherExpertInfo");
        // 设置需调用WebService接口需要传入的参数
        request.addProperty("SellerCode", postPharmacy.getSeller_code());
        request.addProperty("SellerName", postPharmacy.getSeller_name());
        request.addProperty("provinceId", postPharmacy.getProvince_id());
        request.addProperty("Unit", postPharmacy.getUnit());
        request.addProperty("OfficeShi", postPharmacy.getDepartment());
        request.addProperty("Name", postPharmacy.getName());
        request.addProperty("Sex", postPharmacy.getGender());
        request.addProperty("Brithday", postPharmacy.getBirthday());
        request.addProperty("MingZu", postPharmacy.getNation());
        request.addProperty("Zhiwu", postPharmacy.getPost());
        request.addProperty("Tel", postPharmacy.getMobile_phone());
        request.addProperty("Phone", postPharmacy.getFixed_phone());
        request.addProperty("Email", postPharmacy.getEmail());
        // Hobby and CooperationDate are always sent as empty strings and are not read from the VO.
        request.addProperty("Hobby", "");
        request.addProperty("Address", postPharmacy.getAddress());
        request.addProperty("CooperationDate", "");
        request.addProperty("OtherInfo", postPharmacy.getOther_information());
        request.addProperty("CooperationState", postPharmacy.getCooperation_tate());
        // The Base64 photo conversion runs while the request is built, outside the try blocks
        // below, so an exception thrown here reaches the caller instead of becoming false.
        request.addProperty("Photo", ImageUtil.imageToBase64(postPharmacy.getPhoto()));
        // The audit id and name go in as auditMan and auditManName; the update call does not send
        // these two properties.
        request.addProperty("auditMan", postPharmacy.getAudit_id());
        request.addProperty("auditManName", postPharmacy.getAudit_name());
        // 将SoapObject对象设置为SoapSerializationEnvelope对象的传出SOAP消息,
        // 每一个SoapSerializationEnvelope对象只能包装一个SoapObject对象
        envelope.bodyOut = request;
        /**
         * 设置是否调用的是.NET开发的WebService, 设置自定义对象传入方式 一般情况下设定dotNet值为true,
         * 但如果为自定对象的话应该设置为false
         */
        envelope.dotNet = true;

        // The outer catch takes anything the inner handlers do not. That includes
        // XmlPullParserException from the call or a ClassCastException when bodyIn is neither a
        // fault nor a SoapObject, and the method then returns false.
        try
        {
            // Every path through the loop body assigns this before returning, so the initial true
            // is never returned on its own.
            boolean isSucess = true;
            // 仅在空指针异常时重试
            for (int i = 1; i <= 3; i++)
            {
                try
                {
                    // setOutputSoapObject assigns the same request to bodyOut again on each
                    // attempt.
                    envelope.setOutputSoapObject(request);
                    // 调用WebService
                    httpTransportSE.call(
                            "http://tempuri.org/InsertOtherExpertInfo",
                            envelope);
                    // A SOAP fault is printed and reported as false, with no retry.
                    if (envelope.bodyIn instanceof SoapFault) // 异常返回的情况
                    {
                        String errorMessage = ((SoapFault) envelope.bodyIn).faultstring;
                        System.out.println("发生错误: " + errorMessage);
                        isSucess = false;
                    }
                    // 得到SoapObject中第一个属性
                    else
                    {
                        // Only the first reply property is read, and its text must equal "true"
                        // exactly; a reply of "True" or "1" gives false.
                        Object result = ((SoapObject) envelope.bodyIn).getProperty(0);
                        String str = result.toString();
                        System.out.println("提交新增医政联系人: " + str);
                        if ("true".equals(str))
                        {
                            isSucess = true;
                        }
                        else
                        {
                            isSucess = false;
                        }
                    }
                    // Any call that completes returns on that attempt, success or not; only a
                    // NullPointerException lets the loop try again.
                    return isSucess;
                }
                catch (IOException e)
                {
                    Log.e("IOException", "exception", e);
                    // A network error ends the method at once with false instead of retrying.
                    return false;
                }
                catch (NullPointerException e)
                {
                    // A NullPointerException, such as one from a reply whose first property is
                    // null, moves on to the next attempt. After the third one the loop ends and
                    // false is returned.
                    Log.e("NullPointerException", "exception", e);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached after three NullPointerExceptions or after the outer catch.
        return false;
    }

    // 维护提交
    public boolean updateYiZheng(YiZhengDealerVO putPharmacy)
    {
        // 创建HttpTransportSE对象，传递WebService服务器地址
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        // 使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // SoapSerializationEnvelope用来处理对象的序列化
        /**
         * 第1个参数为命名控件，第2个参数为调用函数名
         */
        final SoapObject request = new SoapObject("http://tempuri.org/",
                "UpdateOtherExpertById");
        // 设置需调用WebService接口需要传入的参数
        request.addProperty("SellerCode", putPharmacy.getSeller_code());
        request.addProperty("SellerName", putPharmacy.getSeller_name());
        // The record Id sent to the service is taken from the VO's audit id, and no auditMan or
        // auditManName properties are added in this call.
        request.addProperty("Id", putPharmacy.getAudit_id());
        request.addProperty("provinceId", putPharmacy.getProvince_id());
        request.addProperty("Unit", putPharmacy.getUnit());
        request.addProperty("OfficeShi", putPharmacy.getDepartment());
        request.addProperty("Name", putPharmacy.getName());
        request.addProperty("Sex", putPharmacy.getGender());
        request.addProperty("Brithday", putPharmacy.getBirthday());
        request.addProperty("MingZu", putPharmacy.getNation());
        request.addProperty("Zhiwu", putPharmacy.getPost());
        request.addProperty("Tel", putPharmacy.getMobile_phone());
        request.addProperty("Phone", putPharmacy.getFixed_phone());
        request.addProperty("Email", putPharmacy.getEmail());
        request.addProperty("Hobby", "");
        request.addProperty("Address", putPharmacy.getAddress());
        request.addProperty("CooperationDate", "");
        request.addProperty("OtherInfo", putPharmacy.getOther_information());
        request.addProperty("CooperationState", putPharmacy.getCooperation_tate());
        // As in the insert call, the Base64 photo conversion sits outside the try blocks, so its
        // exceptions go to the caller.
        request.addProperty("Photo", ImageUtil.imageToBase64(putPharmacy.getPhoto()));
        // 将SoapObject对象设置为SoapSerializationEnvelope对象的传出SOAP消息,
        // 每一个SoapSerializationEnvelope对象只能包装一个SoapObject对象
        envelope.bodyOut = request;
        /**
         * 设置是否调用的是.NET开发的WebService, 设置自定义对象传入方式 一般情况下设定dotNet值为true,
         * 但如果为自定对象的话应该设置为false
         */
        envelope.dotNet = true;

        // Same three-attempt pattern as sendaddYiZheng. A fault or a reply other than "true" gives
        // false, an IOException gives false at once, a NullPointerException retries, and any other
        // exception ends in false.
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
                    httpTransportSE.call(
                            "http://tempuri.org/UpdateOtherExpertById",
                            envelope);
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
                        System.out.println("维护医政联系人: " + str);
                        // An exact match on "true" in the first reply property decides the result.
                        if ("true".equals(str))
                        {
                            isSucess = true;
                        }
                        else
                        {
                            isSucess = false;
                        }
                    }
                    return isSucess;
                }
                catch (IOException e)
                {
                    Log.e("IOException", "exception", e);
                    return false;
                }
                catch (NullPointerException e)
                {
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

}
