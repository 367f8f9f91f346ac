/*
 * Uploads an error log to the AcceptFile SOAP method, labeled with the signed-in user's real name
 * from UserSession. When the argument is blank, the path of zx_error.log in the app's external
 * files directory goes through ImageUtil.imageToBase64. Otherwise the text itself is
 * Base64-encoded. Either result is sent as the lst parameter, and the first property of the reply
 * decides success.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;

import java.io.File;
import java.io.IOException;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ErrorReportService {

    private Context mContext;

    private BusinessService business;

    private final static String CLASS_NAME = "ErrorReportService";

    public ErrorReportService(Context context) {
        this.business = BusinessService.getInstance(context);
        this.mContext = context;
    }

    public boolean sendErrorToServer(String log) {
        HttpTransportSE ht = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // 指定WebService的命名空间和调用的方法名
        SoapObject rpc = new SoapObject("http://tempuri.org/", "AcceptFile");

        // 设置调用方法的参数

        String realname = UserSession.getInstance(mContext).getRealname();
        rpc.addProperty("FileName", realname);
        // A blank argument means the log file on disk is sent instead; a non-blank one is encoded
        // from log.getBytes(), which uses the platform's default charset.
        if (StringUtil.isBlank(log)) {
            String path = mContext.getExternalFilesDir(null) + File.separator + "zx_error.log";
            String lst = ImageUtil.imageToBase64(path);
            rpc.addProperty("lst", lst);
        } else {
            rpc.addProperty("lst", Base64.encode(log.getBytes()));
        }

        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);

        // only a NullPointerException leads to another attempt
        for (int i = 1; i <= 3; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/AcceptFile", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String value = result.getProperty(0).toString();
                    System.out.println("上传错误日志 : " + value);
                    // Any non-blank first property of the reply counts as a successful upload; its
                    // content is not checked any further.
                    if (StringUtil.isBlank(value)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } catch (IOException e) {
                Log.e("zx-error", "", e);
                return false;
            } catch (XmlPullParserException e) {
                Log.e("zx-error", "", e);
                return false;
            } catch (NullPointerException e) {
                // There is no return here, so the call is repeated; after three
                // NullPointerExceptions the method returns false.
                Log.e("zx-error", "", e);
            } catch (Exception e) {
                Log.e("zx-error", "", e);
                return false;
            }
        }
        return false;
    }

}
