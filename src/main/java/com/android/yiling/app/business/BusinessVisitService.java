/*
 * Keeps business-company visit records in the local database and exchanges visit data with a SOAP
 * web service. Locally it inserts, updates and queries visits by sync status through
 * BusinessVisitDAO, and deletes rows whose is_synchronized column is "2". Remotely it either posts
 * a visit (InsertVisitBcompanyInfo or InsertVisitBcompanyStrangeInfo) and checks for a "true"
 * reply, or fetches a Get_VisitBcompanyInfo or GetYingxiongbang result and returns the raw string.
 * Every remote method builds one SoapObject, calls the transport, treats a SoapFault as failure
 * and repeats the call only after a NullPointerException.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IBusinessVisitDAO;
import com.android.yiling.app.database.dao.impl.BusinessVisitDAO;
import com.android.yiling.app.model.BusinessVisitVO;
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

public class BusinessVisitService {

	private static final String CLASS_NAME = "BusinessVisitService";

	private BusinessService business;
	private Context mContext;

	private IBusinessVisitDAO businessVisitDAO;

	public BusinessVisitService(Context context) {
		business = BusinessService.getInstance(context);
		this.mContext = context;
	}

	/**
	 * Casts the DAO's insert result to int to fit the callback's Integer.
	 */
	public int insert(final BusinessVisitVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				businessVisitDAO = new BusinessVisitDAO(business.getDatabase());
				return (int) businessVisitDAO.insert(value);
			}
		});
	}

	public int update(final BusinessVisitVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				businessVisitDAO = new BusinessVisitDAO(business.getDatabase());
				return businessVisitDAO.update(value);
			}
		});
	}

	public List<BusinessVisitVO> getNotSyncData(final String syncStatus) {
		return business
				.doBusinessWithReadable(new CallBack<List<BusinessVisitVO>>() {
					@Override
					public List<BusinessVisitVO> doCallBack() {
						businessVisitDAO = new BusinessVisitDAO(business
								.getDatabase());
						return businessVisitDAO.queryNotSyncData(syncStatus);
					}
				});
	}

	/**
	 * Deletes through the database handle directly instead of the DAO. Returns the row count that
	 * delete reports and keeps rows with any other is_synchronized value.
	 */
	public int deleteAll() {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				return business.getDatabase().delete(
						"T_BUSINESS_VISIT_INFO", "is_synchronized =?",
						new String[] { "2" });
			}
		});
	}

	/**
	 * Returns true only when the reply's first property is exactly "true". Any other reply, a SOAP
	 * fault, an exception other than NullPointerException, or three NullPointerExceptions in a row
	 * give false.
	 */
	public boolean sendBusinessVisit(BusinessVisitVO value) {
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject reqObj = new SoapObject("http://tempuri.org/", "InsertVisitBcompanyInfo");

		reqObj.addProperty("SellerCode", value.getSeller_code());// 销售员代码
		reqObj.addProperty("Lot", value.getLon_itude());// 经度
		reqObj.addProperty("Lat", value.getLat_itude());// 纬度
		reqObj.addProperty("Address", value.getAddress());// 地址
		reqObj.addProperty("DeptName", value.getDept_name());// 部门名称
		reqObj.addProperty("FillDate", value.getDq_time());// 填写时间
		reqObj.addProperty("VisitDate", value.getVisit_time());// 拜访时间
		reqObj.addProperty("CstmCode", value.getBusiness_id());// 商业公司编码
		// Name and phone share one field, joined by a comma: "A" and "123" become "A,123". String
		// concatenation turns a null part into the text "null".
		reqObj.addProperty("VisitContact", value.getVisit_name() + ","
				+ value.getPhone()); // 拜访人，电话合并到拜访人里面
		reqObj.addProperty("Item", value.getItem());
		reqObj.addProperty("XfSellerCode", value.getDefend_id());// 维护代理商编码
		reqObj.addProperty("VisitContent", value.getVisit_content());// 拜访内容
		reqObj.addProperty("VisitEffect", value.getVisit_effect());// 拜访效果
		reqObj.addProperty("VisitExplain", value.getVisit_explain());
		reqObj.addProperty("InvExplain", value.getStock_explain());

		// The photo value goes through ImageUtil.imageToBase64 before it is added.
		reqObj.addProperty("Photo", ImageUtil.imageToBase64(value.getPhoto()));
		reqObj.addProperty("VisitContentType", value.getVisitContentType());

		envelope.bodyOut = reqObj;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(reqObj);

		// Up to three attempts, but both a true and a false reply return on the first one; only a
		// NullPointerException repeats the call. XmlPullParserException has no catch of its own
		// here, so it reaches the generic catch, which ends the loop.
		for (int i = 1; i <= 3; i++) {
			try {
				transport.call("http://tempuri.org/InsertVisitBcompanyInfo", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				String result = ((SoapObject) envelope.bodyIn).getProperty(0)
						.toString();

				System.out.println("提交代理商拜访: " + result);

				// The comparison is case-sensitive, so "True" counts as failure.
				if ("true".equals(result)) {
					return true;
				} else {
					return false;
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
		}
		return false;
	}

	// 获取商业公司拜访记录

	public String GetBusinessVisit(String selleCode, String startTime,
			String endTime) {
		// Returns the reply's first property as unparsed text. Null means a SOAP fault, an
		// exception other than NullPointerException, or two NullPointerExceptions in a row.
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject reqObj = new SoapObject("http://tempuri.org/", "Get_VisitBcompanyInfo");

		reqObj.addProperty("SellerCode", selleCode);// 销售员编码
		reqObj.addProperty("startTime", startTime);// 开始时间
		reqObj.addProperty("endTime", endTime); // 结束时间

		envelope.bodyOut = reqObj;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(reqObj);
		String result = null;

		for (int i = 1; i <= 2; i++) {
			try {
				transport.call("http://tempuri.org/Get_VisitBcompanyInfo", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				result = ((SoapObject) envelope.bodyIn).getProperty(0)
						.toString();

				System.out.println("获取商业公司拜访记录: " + result);
				return result;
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
		}
		return null;
	}

	// 获取英雄榜记录

	public String getYingXiongBang(String startTime, String endTime,
			String strType, int top) {
		// Follows the same pattern as GetBusinessVisit for GetYingxiongbang. top is added as an
		// int while the dates and strType go as strings, and the result is the raw reply string or
		// null.
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject reqObj = new SoapObject("http://tempuri.org/", "GetYingxiongbang");

		reqObj.addProperty("strStartDate", startTime);// 开始时间
		reqObj.addProperty("strEndDate", endTime);// 结束时间
		reqObj.addProperty("strtype", strType); // 类型
		reqObj.addProperty("top", top);

		envelope.bodyOut = reqObj;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(reqObj);
		String result = null;

		for (int i = 1; i <= 2; i++) {
			try {
				transport.call("http://tempuri.org/GetYingxiongbang", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				result = ((SoapObject) envelope.bodyIn).getProperty(0)
						.toString();

				System.out.println("获取英雄榜: " + result);
				return result;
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
		}
		return null;
	}

	/**
	 * Posts to InsertVisitBcompanyStrangeInfo with a different field set from sendBusinessVisit.
	 * Name and phone travel separately as Name and Tel, and CstmCode, XfSellerCode and InvExplain
	 * are not sent.
	 */
	public boolean sendStrangeVisit(BusinessVisitVO value) {
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject reqObj = new SoapObject("http://tempuri.org/", "InsertVisitBcompanyStrangeInfo");

		reqObj.addProperty("SellerCode", value.getSeller_code());// 销售员代码
		reqObj.addProperty("Lot", value.getLon_itude());// 经度
		reqObj.addProperty("Lat", value.getLat_itude());// 纬度
		reqObj.addProperty("Address", value.getAddress());// 地址
		reqObj.addProperty("DeptName", value.getDept_name());// 部门名称
		reqObj.addProperty("FillDate", value.getDq_time());// 填写时间
		reqObj.addProperty("VisitDate", value.getVisit_time());// 拜访时间

		reqObj.addProperty("Item", value.getItem());

		reqObj.addProperty("Name", value.getVisit_name());// 名称
		reqObj.addProperty("Tel", value.getPhone()); // 电话

		// visit_content is sent twice: as BcompanyName here and as VisitContent below.
		reqObj.addProperty("BcompanyName", value.getVisit_content());// 被拜访公司名称
		reqObj.addProperty("VisitExplain", value.getVisit_explain());

		reqObj.addProperty("Photo", ImageUtil.imageToBase64(value.getPhoto()));
		reqObj.addProperty("VisitContentType", value.getVisitContentType());
		reqObj.addProperty("VisitContent", value.getVisit_content());
		reqObj.addProperty("VisitEffect", value.getVisit_effect());

		envelope.bodyOut = reqObj;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(reqObj);

		// Follows the same result rules as sendBusinessVisit. There are three attempts at most, a
		// repeat happens only after a NullPointerException, and only the exact reply "true" gives
		// true.
		for (int i = 1; i <= 3; i++) {
			try {
				transport.call("http://tempuri.org/InsertVisitBcompanyStrangeInfo", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				String result = ((SoapObject) envelope.bodyIn).getProperty(0)
						.toString();

				System.out.println("提交商业公司陌生拜访: " + result);

				if ("true".equals(result)) {
					return true;
				} else {
					return false;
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
		}
		return false;
	}
}
