/*
 * Submits one day's work report, with its location and a photo, to the AddDayFill SOAP method.
 * sendGoods copies the WorkFillVO fields into request parameters and sends the photo as the output
 * of ImageUtil.imageToBase64 on the photo path. It then reads the first property of the reply as
 * the outcome.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.model.WorkFillVO;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GoodsService {
    private final static String CLASS_NAME = "GoodsService";

    private Context mContext;

    private BusinessService business;

    public GoodsService(Context context) {
        this.business = BusinessService.getInstance(context);
        this.mContext = context;
    }


    public boolean sendGoods(WorkFillVO vo) {
        HttpTransportSE ht = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // 指定WebService的命名空间和调用的方法名
        SoapObject rpc = new SoapObject("http://tempuri.org/", "AddDayFill");

        rpc.addProperty("SellerCode", vo.getSellerCode());
        rpc.addProperty("Address", vo.getAddress());
        rpc.addProperty("DayTime", vo.getDayTime());
        rpc.addProperty("Theme", vo.getTheme());
        rpc.addProperty("DayType", vo.getType());
        rpc.addProperty("DayContent", vo.getContent());
        rpc.addProperty("Lot", vo.getLot());
        rpc.addProperty("Lat", vo.getLat());
        // The photo is converted once, before the loop, so any retry resends the same encoded
        // data; Remark is always sent empty.
        rpc.addProperty("Photo", ImageUtil.imageToBase64(vo.getPhoto()));
        rpc.addProperty("Remark", "");

        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);

        // only a NullPointerException leads to another attempt
        for (int i = 1; i <= 3; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/AddDayFill", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String str = result.getProperty(0).toString();
                    System.out.println("提交工作填报: " + str);
                    // Success requires the reply text to equal "true" exactly; any other text,
                    // such as "false" or "True", gives false.
                    if ("true".equals(str)) {
                        return true;
                    }
                    return false;
                }
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                return false;
            } catch (NullPointerException e) {
                // There is no return here, so the request is sent again, up to three attempts in
                // all; a reply or any other exception ends the loop at once.
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                // XML parse errors land in this general catch, since no separate clause lists
                // them, and they also give false.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

}
