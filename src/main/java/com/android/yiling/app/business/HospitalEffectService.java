/*
 * Downloads a visit-effect list from a SOAP web service, stores it in the local database, and
 * reads the stored rows back. Each database read or write goes through the shared BusinessService
 * as a callback, and that callback builds a fresh DAO on the database the service supplies,
 * overwriting the DAO field each time. loadHospitalEffect sends its argument as strName to
 * GetDropwnList. On a normal reply it passes the first returned property, as one
 * semicolon-separated string, to insertList. Its boolean result reports whether that store step
 * was reached.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IHospitalEffectDAO;
import com.android.yiling.app.database.dao.impl.HospitalEffectDAO;
import com.android.yiling.app.model.HospitalEffectVO;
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

public class HospitalEffectService {
	// 日志打印Tag
	private static final String CLASS_NAME = "HospitalEffectService";
	private Context mContext;
	private BusinessService business;
	private IHospitalEffectDAO hospitalEffectDAO;

	public HospitalEffectService(Context mContext) {
		super();
		this.mContext = mContext;
		// The business field is still null here, but getInstance is static
		// (BusinessService.getInstance is called on the class elsewhere), so Java binds the call
		// by type and no instance is dereferenced.
		this.business = business.getInstance(this.mContext);
	}

	/**
	 * @return 所有拜访效果
	 */
	public List<HospitalEffectVO> getAllVisitEffect() {

		return this.business.doBusinessWithReadable(new CallBack<List<HospitalEffectVO>>() {

			@Override
			public List<HospitalEffectVO> doCallBack() {
				// The DAO is created inside the callback so it uses whatever database business
				// hands out for this read.
				hospitalEffectDAO = new HospitalEffectDAO(business.getDatabase());
				return hospitalEffectDAO.queryAll();
			}
		});
	}

	public int insertList(final String list) {
		return (Integer) this.business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				hospitalEffectDAO = new HospitalEffectDAO(business.getDatabase());
				// Turns the DAO's boolean into a code: true gives 0, false gives 1.
				return hospitalEffectDAO.insertList(list) == true ? 0 : 1;
			}
		});

	}

	/**
	 * Makes at most two calls. Only a NullPointerException leads to another pass; every other
	 * outcome breaks out. The insertList code is not checked, so true means a normal reply arrived
	 * and was handed on.
	 */
	public boolean loadHospitalEffect(String s) {
		boolean flag = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		final String METHOD_NAME = "GetDropwnList";
		final String NAMESPACE = "http://tempuri.org/";
		final String SOAP_ACTION = "http://tempuri.org/GetDropwnList";
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("strName", s);

		int i = 1;
		while (i <= 2)// 防止预期不到错误
		{
			try {

				// The same envelope and request object are reused if a second pass runs.
				envelope.bodyOut = soapObject;
				envelope.dotNet = true;
				envelope.setOutputSoapObject(soapObject);
				ht.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);

					break;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String effects = result.getProperty(0).toString();
					System.out.println("医院拜访效果:" + effects);
					// Example: a reply "A;B;C" splits into three pieces, but insertList still
					// receives the whole string "A;B;C". An empty reply splits into one empty
					// piece, which still passes the size check.
					String[] array = effects.split(";");
					List<String> lst = Arrays.asList(array);
					if (lst != null && lst.size() > 0) {
						insertList(effects);
						flag = true;

					}

					break;// 执行成功后跳出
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
			i++;

		}
		return flag;

	}

}
