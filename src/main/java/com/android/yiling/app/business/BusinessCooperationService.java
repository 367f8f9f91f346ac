/*
 * Fetches a semicolon-separated list from the GetDropwnList SOAP operation, sending strName as its
 * only parameter, and stores the raw reply through BusinessCooperationDAO. getAllVisitEffect reads
 * the stored rows back as BusinessCooperationVO objects. Both database methods build a fresh DAO
 * over business.getDatabase() inside a BusinessService callback and keep it in the shared
 * businessCooperationDAO field.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IBusinessCooperationDAO;
import com.android.yiling.app.database.dao.impl.BusinessCooperationDAO;
import com.android.yiling.app.model.BusinessCooperationVO;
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

public class BusinessCooperationService {

	private static final String CLASS_NAME = "BusinessCooperationService";

	private BusinessService business;
	private Context mContext;
	private IBusinessCooperationDAO businessCooperationDAO;

	public BusinessCooperationService(Context context) {
		this.mContext = context;
		business = BusinessService.getInstance(context);
	}

	public List<BusinessCooperationVO> getAllVisitEffect() {
		return business
				.doBusinessWithReadable(new CallBack<List<BusinessCooperationVO>>() {
					@Override
					public List<BusinessCooperationVO> doCallBack() {
						businessCooperationDAO = new BusinessCooperationDAO(
								business.getDatabase());
						return businessCooperationDAO.queryAll();
					}
				});
	}

	/**
	 * Receives the whole reply string, not a split list. Returns 0 when the DAO reports success
	 * and 1 otherwise.
	 */
	public int insertList(final String list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				businessCooperationDAO = new BusinessCooperationDAO(
						business.getDatabase());
				return businessCooperationDAO.insertList(list) ? 0 : 1;
			}
		});
	}

	/**
	 * 加载商业公司合作方式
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

		// Two attempts at most. Only a NullPointerException lets the loop run again; a SOAP fault
		// returns false and any other exception breaks out.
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

				System.out.println("商业公司合作方式:" + result);

				// The split only decides whether to store anything. For "a;b;c" it gives three
				// entries, but the unsplit "a;b;c" is what insertList receives. Split drops
				// trailing empty strings, so a reply made only of semicolons, such as ";;", gives
				// zero entries and nothing is stored, while an empty reply still gives one empty
				// entry.
				String ss[] = result.split(";");
				Arrays.asList(ss);

				List<String> list = Arrays.asList(ss);

				if (list != null && list.size() > 0) {
					// The insert status is ignored, so isResult turns true as soon as the split is
					// non-empty.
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
