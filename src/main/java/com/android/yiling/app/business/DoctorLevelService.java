/*
 * Downloads a doctor-level list from a SOAP web service, stores it in the local database and reads
 * it back. loadVisitContent sends a GetDropwnList request for a login name and takes the first
 * property of the reply as one semicolon-separated string. It hands that whole string to
 * insertList, which stores it through a DoctorLevelDAO inside a writable BusinessService callback.
 * getAllVisitEffect reads the stored rows back through the same kind of DAO in a readable
 * callback, using the BusinessService instance obtained from the context.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IDoctorLevelDAO;
import com.android.yiling.app.database.dao.impl.DoctorLevelDAO;
import com.android.yiling.app.model.DoctorLevelVO;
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

public class DoctorLevelService {

    private Context mContext;

    private BusinessService business;
    /**
     * Reassigned inside every callback with a DAO built on whatever business.getDatabase() returns
     * at that moment, so it only ever holds the most recent DAO.
     */
    private IDoctorLevelDAO doctorLevelDAO;

    private final static String CLASS_NAME = "DoctorLevelService";

    public DoctorLevelService(Context context) {
        this.mContext = context;
        this.business = BusinessService.getInstance(mContext);
    }

    public List<DoctorLevelVO> getAllVisitEffect() {
        return business.doBusinessWithReadable(new CallBack<List<DoctorLevelVO>>() {
            public List<DoctorLevelVO> doCallBack() {
                doctorLevelDAO = new DoctorLevelDAO(business.getDatabase());
                return doctorLevelDAO.queryAll();
            }
        });
    }

    /**
     * The callback yields 0 when the DAO reports success and 1 when its insertList returns false,
     * and this method passes that code back through doBusinessWithWritable.
     */
    public int insertList(final String list) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            public Integer doCallBack() {
                doctorLevelDAO = new DoctorLevelDAO(business.getDatabase());
                if (!doctorLevelDAO.insertList(list))
                {
                    return  1;
                }
                return 0;
            }
        });
    }

    public boolean loadVisitContent(String loginName) {

        HttpTransportSE ht = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // 指定WebService的命名空间和调用的方法名
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetDropwnList");

        // 设置调用方法的参数
        rpc.addProperty("strName", loginName);

        envelope.bodyOut = rpc;
        // dotNet makes ksoap2 encode the request the way an ASP.NET service expects; the SOAP
        // action below must stay equal to the tempuri.org namespace plus the method name.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);

        // only a NullPointerException leads to a second attempt
        for (int i = 1; i <= 2; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/GetDropwnList", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                } else {

                    //rpc成功取到数据，判断数据结构是否有效
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    // The first property of the reply holds the whole list as text; for example
                    // "A;B;C" splits into three entries, but it is the unsplit string that gets
                    // stored.
                    String value = result.getProperty(0).toString();
                    System.out.println("医生级别:" + value);
                    String[] s = value.split(";");
                    Arrays.asList(s);
                    List<String> list = Arrays.asList(s);
                    if (list != null && list.size() > 0) {
                        // The insert result code is not checked, so true here only means a reply
                        // was received and passed on for storage.
                        insertList(value);
                        return true;
                    }
                    return false;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                return false;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                return false;
            } catch (NullPointerException e) {
                // There is no return here, so the loop makes a second call; if both attempts throw
                // NullPointerException, the method falls through to false.
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
