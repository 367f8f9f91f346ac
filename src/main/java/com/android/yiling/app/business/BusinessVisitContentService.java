/*
 * Downloads the list returned by the GetDropwnList SOAP operation for the given strName and saves
 * the reply, as one string, through BusinessVisitContentDAO. getAllVisitEffect returns what was
 * saved as BusinessVisitContentVO objects. The DAO is recreated over business.getDatabase() in
 * every BusinessService callback and stored in the shared businessVisitContentDAO field.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IBusinessVisitContentDAO;
import com.android.yiling.app.database.dao.impl.BusinessVisitContentDAO;
import com.android.yiling.app.model.BusinessVisitContentVO;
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

public class BusinessVisitContentService {

	private static final String CLASS_NAME = "BusinessVisitContentService";

	private BusinessService business;
	private Context mContext;
	private IBusinessVisitContentDAO businessVisitContentDAO;

	public BusinessVisitContentService(Context context) {
		this.mContext = context;
		business = BusinessService.getInstance(context);
	}

	public List<BusinessVisitContentVO> getAllVisitEffect() {
		return business
				.doBusinessWithReadable(new CallBack<List<BusinessVisitContentVO>>() {
					@Override
					public List<BusinessVisitContentVO> doCallBack() {
						businessVisitContentDAO = new BusinessVisitContentDAO(
								business.getDatabase());
						return businessVisitContentDAO.queryAll();
					}
				});
	}

	/**
	 * The DAO gets the reply text exactly as received. The result is 0 for a successful insert and
	 * 1 for a failed one.
	 */
	public int insertList(final String list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				businessVisitContentDAO = new BusinessVisitContentDAO(
						business.getDatabase());
				return businessVisitContentDAO.insertList(list) ? 0 : 1;
			}
		});
	}

	/**
	 * 加载商业公司拜访内容
	 */
	public boolean loadVisitContent(String strName) {

		HttpTransportSE transport = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject reqObj = new SoapObject("http://tempuri.org/", "GetDropwnList");
		reqObj.addProperty("strName", strName);
		envelope.bodyOut = reqObj;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(reqObj);

		boolean isResult = false;

		// Runs the call at most twice. A repeat happens only after a NullPointerException; a fault
		// reply returns false, and other exceptions leave the loop.
		for (int i = 1; i <= 2; i++) {
			try {
				transport.call("http://tempuri.org/GetDropwnList", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				String result = ((SoapObject) envelope.bodyIn).getProperty(0)
						.toString();

				System.out.println("商业公司拜访内容:" + result);

				// Storage depends only on the piece count. "x;y" yields two pieces and stores
				// "x;y" whole. Trailing empty strings are dropped, so ";" alone yields none and
				// stores nothing, while "" yields one empty piece and is stored.
				String ss[] = result.split(";");
				Arrays.asList(ss);

				List<String> list = Arrays.asList(ss);

				if (list != null && list.size() > 0) {
					// insertList's status code is discarded, so a non-empty split alone makes the
					// method report true.
					insertList(result);
					isResult = true;
				}
				break;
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
		return isResult;
	}
}
