/*
 * Asks the web service for assessment results for a seller between a start and end time and
 * returns the raw reply text. Callers parse that text themselves. A SOAP fault, a failure, or
 * running out of retries gives null.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.util.Util;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询考核数值
 */
public class AppreiseService {
	private static final String CLASS_NAME = AppreiseService.class
			.getSimpleName();
	private BusinessService business;
	private Context mContext;

	public AppreiseService(Context mContext) {
		business = BusinessService.getInstance(mContext);
		this.mContext = mContext;
	}

	/**
	 * Each argument is sent as is under the SellerCode, StartTime and EndTime properties. The time
	 * format is whatever the service expects, and none is checked here.
	 */
	public String GetAssessmentAppList(String sellerId, String startTime,
			String endTime) {
		String methodName = "GetAssessmentAppList";
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
		rpc.addProperty("SellerCode", sellerId);
		rpc.addProperty("StartTime", startTime);
		rpc.addProperty("EndTime", endTime);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		int tryCount = 1;
		// There are at most two attempts, and only a NullPointerException tries again.
		// IOException, XmlPullParserException and any other exception break out after one try and
		// return null.
		while (tryCount <= 2) {
			try {
				ht.call("http://tempuri.org/" + methodName, envelope);
				// A fault returns null straight away, which callers cannot tell apart from a
				// network failure.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				SoapObject soapObject = (SoapObject) envelope.bodyIn;
				String soapObjectJson = soapObject.getProperty(0).toString();
				System.out.println("考核查询结果: " + soapObjectJson);
				return soapObjectJson;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryCount++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return null;
	}
}
