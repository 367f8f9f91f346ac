/*
 * Keeps the list of other work types in the local database and refreshes it from the SOAP web
 * service. loadWorkType asks GetDropwnList for the entries under a given name, retrying once only
 * after a NullPointerException. It then writes the raw semicolon-separated reply through
 * insertList, while getAllOtherType reads the stored rows. Local access runs in BusinessService
 * callbacks with a readable or writable database.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IWorkTypeDAO;
import com.android.yiling.app.database.dao.impl.WorkTypeDAO;
import com.android.yiling.app.model.WorkTypeVO;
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

//其他工作
public class WorkTypeService {
    private Context mContext;
    /**
     * Not set by the constructor; each callback replaces it with a WorkTypeDAO built on
     * business.getDatabase().
     */
    private IWorkTypeDAO otherWorkDAO;
    private BusinessService business;
    private static final String CLASS_NAME = "OtherWorkService";

    public WorkTypeService(Context context) {
        this.mContext = context;
        business = BusinessService.getInstance(mContext);
    }

    /**
     * The DAO is created inside the callback so that it uses the database opened for this read.
     */
    public List<WorkTypeVO> getAllOtherType() {

        return business.doBusinessWithReadable(new CallBack<List<WorkTypeVO>>() {
            @Override
            public List<WorkTypeVO> doCallBack() {
                otherWorkDAO = new WorkTypeDAO(business.getDatabase());
                return otherWorkDAO.queryAll();
            }
        });
    }

    /**
     * Returns 0 when the DAO reports success and 1 otherwise, so 0 means the write went through.
     */
    public int insertList(final String otherTypes) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                otherWorkDAO = new WorkTypeDAO(business.getDatabase());
                return otherWorkDAO.insertList(otherTypes) ? 0 : 1;
            }
        });
    }

    // 添加其他工作类型
    public boolean loadWorkType(String strName) {

        // 使用SoapObject对象封装请求webservice所需的数据：
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        // Stays "" until a non-fault reply is read; only b is returned.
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
                    System.out.println("其他工作类型:" + resultStr);
                    // split yields at least one element for any reply, so the branch below runs
                    // whenever a reply is parsed: "a;b" gives two items and "" gives one.
                    String[] otherWorks = resultStr.split(";");
                    Arrays.asList(otherWorks);
                    List<String> items = Arrays.asList(otherWorks);
                    if (items != null && items.size() > 0) {
                        // The raw string is stored, not the split items, and the int result of
                        // insertList does not change b.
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
