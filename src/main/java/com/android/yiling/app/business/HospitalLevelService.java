/*
 * Fetches a hospital-level list from a SOAP web service and keeps it in the local database, and it
 * also returns the stored rows. Database work runs as callbacks handed to the shared
 * BusinessService, and each callback replaces the DAO field with a new DAO on the supplied
 * database. loadVisitContent posts its argument as strName to GetDropwnList. When the reply is not
 * a fault, it stores the first returned property as one undivided string through insertList.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IHospitalLevelDAO;
import com.android.yiling.app.database.dao.impl.HospitalLevelDAO;
import com.android.yiling.app.model.HospitalLevelVO;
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

public class HospitalLevelService {
	// 日志打印Tag
	private static final String CLASS_NAME = "HospitalLevelService";
	private Context mContext;
	private BusinessService business;
	private IHospitalLevelDAO hospitalLevelDAO;

	public HospitalLevelService(Context mContext) {
		super();
		this.mContext = mContext;
		// getInstance is static, so calling it through the still-null business field is resolved
		// by type and does not dereference the field.
		this.business = business.getInstance(this.mContext);
	}

	/**
	 * @return 所有医院级别
	 */
	public List<HospitalLevelVO> getAllVisitEffect() {

		return this.business.doBusinessWithReadable(new CallBack<List<HospitalLevelVO>>() {

			@Override
			public List<HospitalLevelVO> doCallBack() {
				// Builds the DAO inside the callback so it binds to the database BusinessService
				// provides for this call.
				hospitalLevelDAO = new HospitalLevelDAO(business.getDatabase());
				return hospitalLevelDAO.queryAll();
			}
		});
	}

	public int insertList(final String list) {
		return (Integer) this.business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				hospitalLevelDAO = new HospitalLevelDAO(business.getDatabase());
				// Result code: 0 when the DAO reports true, 1 when it reports false.
				return hospitalLevelDAO.insertList(list) == true ? 0 : 1;
			}
		});

	}

	/**
	 * Runs at most two passes. Only a NullPointerException triggers the second pass. A fault, an
	 * IO or parse error, any other exception, or a normal reply ends the loop at once. Returns
	 * true only after a normal reply has been passed to insertList.
	 */
	public boolean loadVisitContent(String s) {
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

				// A retry pass reuses this same envelope and request.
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
					String levels = result.getProperty(0).toString();
					System.out.println("医院级别:" + levels);
					// The split only serves the size check. For "X;Y", insertList still gets "X;Y"
					// intact, and an empty reply still yields one element, so it is stored too.
					String[] array = levels.split(";");
					List<String> lst = Arrays.asList(array);
					if (lst != null && lst.size() > 0) {
						insertList(levels);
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
