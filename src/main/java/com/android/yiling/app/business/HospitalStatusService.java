/*
 * Retrieves a hospital development-status list from a SOAP web service, saves it locally, and
 * serves the saved rows back. Each read or write is wrapped in a BusinessService callback that
 * constructs a new DAO on the current database and stores it in the shared DAO field.
 * loadHospitalStatus sends its argument as strName to GetDropwnList. When the reply is not a
 * fault, it gives the first returned property, unsplit, to insertList and reports whether that
 * happened.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IHospitalStatusDAO;
import com.android.yiling.app.database.dao.impl.HospitalStatusDAO;
import com.android.yiling.app.model.HospitalStatusVO;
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

public class HospitalStatusService {
	// 日志打印Tag
	private static final String CLASS_NAME = "HospitalStatusService";
	private Context mContext;
	private BusinessService business;
	private IHospitalStatusDAO hospitalStatusDAO;

	public HospitalStatusService(Context mContext) {
		super();
		this.mContext = mContext;
		// The call goes through the null business field, but getInstance is static, so it runs
		// without touching the field's value.
		this.business = business.getInstance(this.mContext);
	}

	/**
	 * @return 所有医院开发状态
	 */
	public List<HospitalStatusVO> getAllVisitEffect() {

		return this.business.doBusinessWithReadable(new CallBack<List<HospitalStatusVO>>() {

			@Override
			public List<HospitalStatusVO> doCallBack() {
				// A new DAO per callback, on the database BusinessService hands out at that
				// moment.
				hospitalStatusDAO = new HospitalStatusDAO(business.getDatabase());
				return hospitalStatusDAO.queryAll();
			}
		});
	}

	public int insertList(final String list) {
		return (Integer) this.business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				hospitalStatusDAO = new HospitalStatusDAO(business.getDatabase());
				// Inverts the DAO's boolean into a code: success (true) gives 0, and false gives
				// 1.
				return hospitalStatusDAO.insertList(list) == true ? 0 : 1;
			}
		});

	}

	/**
	 * Up to two attempts. Only a NullPointerException causes the retry, and every other path
	 * breaks out. The result is true once a normal reply reaches insertList, whatever code
	 * insertList returns.
	 */
	public boolean loadHospitalStatus(String s) {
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

				// Envelope and request are built once and reused on a retry.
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
					String statuses = result.getProperty(0).toString();
					System.out.println("医院开发状态:" + statuses);
					// Example: "P;Q" gives two pieces, and insertList receives "P;Q" as given.
					// Since split always returns at least one element, any normal reply is stored.
					String[] array = statuses.split(";");
					List<String> lst = Arrays.asList(array);
					if (lst != null && lst.size() > 0) {
						insertList(statuses);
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
