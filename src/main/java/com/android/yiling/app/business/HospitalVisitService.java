/*
 * Keeps hospital visit records in the local database and exchanges visit data with a SOAP web
 * service. Local insert, update, the unsynchronized-row query and the delete run as
 * BusinessService callbacks, each building a HospVisitDAO or using the database directly. Each
 * remote method builds a request in the tempuri.org namespace, either from a value object or from
 * a seller code and time range. It then calls the service in a bounded loop where only a
 * NullPointerException leads to another attempt. Submit methods return true only when the reply is
 * exactly "true". The two query methods return the first reply property as a raw string, or null.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IHospVisitDAO;
import com.android.yiling.app.database.dao.impl.HospVisitDAO;
import com.android.yiling.app.model.HospVisitVO;
import com.android.yiling.app.model.HospitalCenterStrangerVisitSubmitVO;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class HospitalVisitService {
	// 日志打印Tag
	private static final String CLASS_NAME = "HospitalVisitService";
	/**
	 * Every database callback assigns this field before use, so no call depends on a DAO left by
	 * an earlier one.
	 */
	private IHospVisitDAO hospVisitDAO;
	private BusinessService business;
	private Context mContext;

	public HospitalVisitService(Context mContext) {
		// getInstance is called on the class with the raw context argument, before mContext is
		// stored.
		this.business = BusinessService.getInstance(mContext);
		this.mContext = mContext;
	}

	/**
	 * insert 添加医院拜访记录
	 * 
	 * @param value
	 * @return :int
	 */
	public int insert(final HospVisitVO value) {
		// The callback's Integer is unboxed to the int returned.
		return (Integer) business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				hospVisitDAO = new HospVisitDAO(business.getDatabase());
				// The DAO insert result is cast to int before it is boxed for the callback.
				return (int) hospVisitDAO.insert(value);
			}
		});
	}

	/**
	 * Update 修改医院拜访记录
	 * 
	 * @param value
	 * @return :int
	 */
	public int update(final HospVisitVO value) {
		// Returns the DAO's update result unchanged.
		return (Integer) business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				hospVisitDAO = new HospVisitDAO(business.getDatabase());
				return hospVisitDAO.update(value);
			}
		});
	}

	/**
	 * getNotSyncData 查询未同步的拜访信息记录
	 * 
	 * @param zdcode
	 * @return :List<HospVisitVO>
	 */
	public List<HospVisitVO> getNotSyncData(final String zdcode) {
		// zdcode is passed through unchanged to the DAO filter.
		return business.doBusinessWithReadable(new CallBack<List<HospVisitVO>>() {

			@Override
			public List<HospVisitVO> doCallBack() {
				// The DAO is rebuilt on the database business supplies for this query, and its
				// list is returned as is.
				hospVisitDAO = new HospVisitDAO(business.getDatabase());
				return hospVisitDAO.queryNotSyncData(zdcode);
			}
		});
	}

	/**
	 * Despite the method name, only rows of T_HOSPITAL_VISIT_INFO whose is_synchronized column
	 * equals "2" are deleted. Other rows stay. The return value is the number of rows removed.
	 */
	public int deleteAll() {
		return (Integer) business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				 int count = business.getDatabase().delete("T_HOSPITAL_VISIT_INFO", "is_synchronized =?", new String[]{"2"});;
				return count;
			}
		});
	}

	/**
	 * Sends a medical-center stranger visit with sixteen properties copied from vo. It makes at
	 * most three attempts and returns true only for a reply of exactly "true".
	 */
	public boolean submitHCenterStrangeVisit(HospitalCenterStrangerVisitSubmitVO vo) {
		boolean flag = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		final String METHOD_NAME = "InsertMedicalCenterStrange";
		final String NAMESPACE = "http://tempuri.org/";
		final String SOAP_ACTION = "http://tempuri.org/InsertMedicalCenterStrange";
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		soapObject.addProperty("SellerCode", vo.getSellerCode());
		soapObject.addProperty("DeptName", vo.getDeptName());
		soapObject.addProperty("Lot", vo.getLot());
		soapObject.addProperty("Lat", vo.getLat());
		soapObject.addProperty("Address", vo.getAddress());
		soapObject.addProperty("FillDate", vo.getFillDate());
		soapObject.addProperty("VisitDate", vo.getVisitDate());
		soapObject.addProperty("ProjectName", vo.getProjectName());
		soapObject.addProperty("HospName", vo.getHospName());
		soapObject.addProperty("VisitObject", vo.getVisitObject());
		soapObject.addProperty("VisitTel", vo.getVisitTel());
		soapObject.addProperty("Empduty", vo.getEmpduty());
		soapObject.addProperty("VisitClass", vo.getVisitClass());
		soapObject.addProperty("VisitContent", vo.getVisitContent());
		soapObject.addProperty("CompleteExplain", vo.getCompleteExplain());
		soapObject.addProperty("VisitExplain", vo.getVisitExplain());

		int i = 1;
		// Three passes here, against two in the query methods. A NullPointerException on each pass
		// ends the loop with flag false.
		while (i <= 3)// 防止预期不到错误
		{
			try {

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
					String resultStr = result.getProperty(0).toString();
					System.out.println("提交医学中心陌生拜访: " + resultStr);
					// The match is exact and case-sensitive, so "True", " true" or "1" all leave
					// flag false. Any normal reply still ends the loop.
					if ("true".equals(resultStr)) {
						flag = true;
					}
					break;// 执行成功后跳出
				}

			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				// This branch has no break, so i++ runs and the whole call is repeated.
				Log.e("NullPointerException", "exception", e);
			} catch (Exception e) {
				// No separate XmlPullParserException branch exists in this method, so a parse
				// error ends the loop here.
				e.printStackTrace();
				break;
			}
			i++;

		}
		return flag;

	}

	/**
	 * Submits one HospVisitVO as twenty-one properties to InsertHospInfo. The property names
	 * differ from the getter names (DeptName comes from getDept_name, VipId from getDoctor_name),
	 * so this mapping decides which field fills each slot.
	 */
	public boolean sendHospVisit(HospVisitVO item) {
		boolean flag = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		final String METHOD_NAME = "InsertHospInfo";
		final String NAMESPACE = "http://tempuri.org/";
		final String SOAP_ACTION = "http://tempuri.org/InsertHospInfo";
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		soapObject.addProperty("SellerCode", item.getSellerCode());
		soapObject.addProperty("DeptName", item.getDept_name());
		soapObject.addProperty("Lot", item.getLon_itude());
		soapObject.addProperty("Lat", item.getLat_itude());
		soapObject.addProperty("Address", item.getAddress());
		soapObject.addProperty("FillDate", item.getDq_time());
		soapObject.addProperty("VisitDate", item.getVisit_time());
		soapObject.addProperty("Item", item.getProduct_name());
		soapObject.addProperty("HospId", item.getHosp_id());
 

		soapObject.addProperty("keshiName", item.getSection());
		soapObject.addProperty("VipId", item.getDoctor_name());
		soapObject.addProperty("XfSellerCode", item.getDefend_id());
		soapObject.addProperty("ZdName", item.getTerminal());
		soapObject.addProperty("CstmCode", item.getAgnet_name());
		soapObject.addProperty("DlCode", item.getAgnet_db());
		soapObject.addProperty("VisitContent", item.getVisit_content());
		
		soapObject.addProperty("VisitEffect", item.getVisit_effect());
		soapObject.addProperty("VisitExplain", item.getVisit_explain());
		soapObject.addProperty("JpInfo", item.getStock_explain());
		// The photo is passed through ImageUtil.imageToBase64 once, before the loop, so retries
		// resend the same encoded value.
		soapObject.addProperty("Photo", ImageUtil.imageToBase64(item.getPhoto()));
		soapObject.addProperty("VisitContentType", item.getVisitContentType());

		int i = 1;
		while (i <= 3)// 防止预期不到错误
		{
			try {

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
					String resultStr = result.getProperty(0).toString();
					System.out.println("提交医院拜访: " + resultStr);
					// Only the literal "true" counts as success, and any other normal reply breaks
					// with flag false.
					if ("true".equals(resultStr)) {
						flag = true;
					}
					break;// 执行成功后跳出
				}

			} catch (IOException e) {
				Log.e("IOException", "exception", e);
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

	/**
	 * Asks Get_VisitMedicalCenterInfo for a seller's records between startTime and endTime. All
	 * three values are sent as given.
	 */
	public String GetHospitalCenterVisitInfo(String sellerCode, String startTime, String endTime) {
		String resultStr = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		final String METHOD_NAME = "Get_VisitMedicalCenterInfo";
		final String NAMESPACE = "http://tempuri.org/";
		final String SOAP_ACTION = "http://tempuri.org/Get_VisitMedicalCenterInfo";
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		soapObject.addProperty("SellerCode", sellerCode);
		soapObject.addProperty("startTime", startTime);
		soapObject.addProperty("endTime", endTime);

		int i = 1;
		// Two passes at most. A fault or any non-NPE exception leaves resultStr null.
		while (i <= 2)// 防止预期不到错误
		{
			try {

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
					// The first reply property is returned as raw text, and nothing here parses
					// it.
					resultStr = result.getProperty(0).toString();
					System.out.println("获取医院中心拜访记录: " + resultStr);
					break;// 执行成功后跳出
				}

			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			i++;

		}
		return resultStr;

	}

	/**
	 * Same request shape as the medical-center query, sent to Get_VisitHospInfo. Returns the first
	 * reply property as text, or null after a fault, an IO or parse error, or two
	 * NullPointerExceptions.
	 */
	public String GetHospitalVisit(String sellerCode, String startTime, String endTime) {
		String resultStr = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		final String METHOD_NAME = "Get_VisitHospInfo";
		final String NAMESPACE = "http://tempuri.org/";
		final String SOAP_ACTION = "http://tempuri.org/Get_VisitHospInfo";
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		soapObject.addProperty("SellerCode", sellerCode);
		soapObject.addProperty("startTime", startTime);
		soapObject.addProperty("endTime", endTime);

		int i = 1;
		while (i <= 2)// 防止预期不到错误
		{
			try {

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
					// resultStr is set only on a normal reply, so every other exit keeps the
					// initial null.
					resultStr = result.getProperty(0).toString();
					System.out.println("获取医院拜访记录: " + resultStr);

					break;// 执行成功后跳出

				}

			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			i++;

		}
		return resultStr;

	}

	/**
	 * Sends a stranger hospital visit to InsertHospStrangeInfo with seventeen properties. It makes
	 * at most three attempts and returns true only for a reply of exactly "true".
	 */
	public boolean sendStrangeVisit(HospVisitVO item) {
		boolean flag = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		final String METHOD_NAME = "InsertHospStrangeInfo";
		final String NAMESPACE = "http://tempuri.org/";
		final String SOAP_ACTION = "http://tempuri.org/InsertHospStrangeInfo";
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		soapObject.addProperty("SellerCode", item.getSellerCode());
		soapObject.addProperty("Lot", item.getLon_itude());
		soapObject.addProperty("Lat", item.getLat_itude());
		soapObject.addProperty("Address", item.getAddress());
		soapObject.addProperty("FillDate", item.getDq_time());
		soapObject.addProperty("VisitDate", item.getVisit_time());
		soapObject.addProperty("HospName", item.getHosp_name());
		soapObject.addProperty("Item", item.getProduct_name());
		// Several slots take differently named getters. VipName comes from getDoctor_name, VipTel
		// from getDoctor_id, and VipZhiWu and VipZhiCheng from the two agent getters.
		soapObject.addProperty("VipName", item.getDoctor_name());
		soapObject.addProperty("VipTel", item.getDoctor_id());
		soapObject.addProperty("VipZhiWu", item.getAgnet_name());
		soapObject.addProperty("VipZhiCheng", item.getAgnet_db());
		soapObject.addProperty("VisitContent", item.getVisit_content());
		soapObject.addProperty("VisitEffect", item.getVisit_effect());
		soapObject.addProperty("VisitExplain", item.getVisit_explain());
		// Encoded once here and reused unchanged by any retry pass.
		soapObject.addProperty("Photo", ImageUtil.imageToBase64(item.getPhoto()));
		soapObject.addProperty("VisitContentType", item.getVisitContentType());

		int i = 1;
		while (i <= 3)// 防止预期不到错误
		{
			try {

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
					String resultStr = result.getProperty(0).toString();
					System.out.println("提交医院陌生拜访: " + resultStr);
					if ("true".equals(resultStr)) {
						flag = true;
					}
					break;// 执行成功后跳出
				}

			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}

			// Reached only after a NullPointerException, because every other branch breaks first.
			i++;
		}
		return flag;

	}
}
