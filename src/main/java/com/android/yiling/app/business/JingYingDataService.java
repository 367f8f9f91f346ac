/*
 * Fetches reporting data for a seller from a SOAP web service in the tempuri.org namespace, and
 * returns it either as lists decoded from JSON or as strings. Each public method builds its own
 * request object and envelope and gets a new transport from Util. It sends one named operation and
 * reads property 0 of the response body. Every method uses the same loop of up to three tries.
 * Only a NullPointerException leads to another try, while IOException and other exceptions end the
 * loop. A SoapFault makes the method return null at once. The only state kept between calls is the
 * context from the constructor, so calls do not depend on each other's order.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.HelpVisitVO;
import com.android.yiling.app.activity.page.bean.ProgressChartDetailVO;
import com.android.yiling.app.activity.page.bean.VisitProgressDetailVO;
import com.android.yiling.app.activity.page.bean.VisitProgressVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.model.VisitDetailVO;
import com.android.yiling.app.model.VisitVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 
 * 经营数据服务
 * 
 * 
 */
public class JingYingDataService {

	/**
	 * Every method passes this to Util to build its transport, so it must stay valid for as long
	 * as the service is used.
	 */
	private Context mContext;
	private BusinessService business;
	private final static String CLASS_NAME = "GoodsService";

	/**
	 * Keeps the context so that each later request can build its own transport from it.
	 */
	public JingYingDataService(Context context) {
		business = BusinessService.getInstance(context);
		mContext = context;
	}

	/**
	 * 返回进销情况的值和标题，可能是大区，省份，区县，以具体不同用户而不同（日期格式为 yyyyMMdd）
	 * 
	 * @param sellerCode
	 * @return
	 */
	public List<VisitProgressVO> getVisitProgress(String sellerCode,
			String startDate, String endDate) {
		// A new transport is made on every call, so no connection or debug state is shared between
		// methods.
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// The SOAP action passed to call() below is this namespace followed by the operation name,
		// so the two must be changed together.
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetBaifangjinduYiji");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("startdate", startDate);
		object.addProperty("enddate", endDate);
		envelope.bodyOut = object;
		// Makes ksoap2 format the request the way .NET services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		// Only the NullPointerException branch raises count. A trace: NPE on try 1 gives 2, NPE on
		// try 2 gives 3, NPE on try 3 gives 4, and the loop exits with the list still null. At
		// most three calls are made.
		int count = 1;
		List<VisitProgressVO> visitProgressList = null;
		while (count <= 3) {
			try {
				ht.call("http://tempuri.org/GetBaifangjinduYiji",
						envelope);
				// A fault is not retried. Its message goes only to standard output, and the caller
				// cannot tell this null apart from the other failure cases.
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				// If bodyIn is null, the cast succeeds but getProperty throws a
				// NullPointerException. That is caught below and sent to another try.
				SoapObject objectResult = (SoapObject) envelope.bodyIn;

				// Property 0 carries the payload as JSON text.
				String data = objectResult.getProperty(0).toString();

				// 把null字符换成我们约定的‘-’
				data = data.replace("null", "-");
				// Blank data leaves the list null, so the caller gets null for an empty result
				// just as it does for a failure.
				if (!StringUtil.isBlank(data)) {
					visitProgressList = JsonUtil
							.fromJson(
									data,
									new TypeToken<List<VisitProgressVO>>() {
									}.getType());
				}
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return visitProgressList;
	}

	/**
	 * 回访进度的GetBaifangjinduErji方法
	 * 
	 * @param sellerCode
	 * @param startDate
	 * @param endDate
	 * @param daqu
	 * @param provinceName
	 * @return
	 */
	public List<VisitProgressDetailVO> getVisitProgressDetail(String sellerCode,
			String startDate, String endDate, String daqu, String provinceName) {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetBaifangjinduErji");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("startdate", startDate);
		object.addProperty("enddate", endDate);
		// Daqu and ProvinceName narrow the result below the level that getVisitProgress returns.
		// ProvinceName is sent alongside Daqu.
		object.addProperty("Daqu", daqu);
		object.addProperty("ProvinceName", provinceName);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		int count = 1;
		List<VisitProgressDetailVO> visitProgressList = null;
		while (count <= 3) {
			try {

				ht.call("http://tempuri.org/GetBaifangjinduErji",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				SoapObject objectResult = (SoapObject) envelope.bodyIn;

				String data = objectResult.getProperty(0).toString();

				// Unlike getVisitProgress, the JSON is parsed as received, with no replacement of
				// null.
				if (!StringUtil.isBlank(data)) {
					visitProgressList = JsonUtil
							.fromJson(
									data,
									new TypeToken<List<VisitProgressDetailVO>>() {
									}.getType());
				}
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return visitProgressList;
	}

	/**
	 * 回访报表，进销情况返回的值和标题，可能是大区，省份，区县，以具体不同用户而不同（日期格式为 yyyyMMdd）
	 * 
	 * @param sellerCode
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public List<VisitProgressVO> getProgressChart(String sellerCode,
			String startDate, String endDate) {

		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetjinduBaobiaoYiji");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("startdate", startDate);
		object.addProperty("enddate", endDate);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		int count = 1;
		List<VisitProgressVO> visitProgressList = null;
		while (count <= 3) {
			try {
				ht.call("http://tempuri.org/GetjinduBaobiaoYiji",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				SoapObject objectResult = (SoapObject) envelope.bodyIn;

				String data = objectResult.getProperty(0).toString();
				// The text is passed to JSON parsing without the null replacement used in
				// getVisitProgress.
				if (!StringUtil.isBlank(data)) {
					visitProgressList = JsonUtil
							.fromJson(
									data,
									new TypeToken<List<VisitProgressVO>>() {
									}.getType());
				}
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return visitProgressList;
	}

	/**
	 * Second-level report data narrowed by Daqu and ProvinceName. It returns null on a fault,
	 * blank data, an I/O or parse error, or three NullPointerExceptions in a row.
	 */
	public List<ProgressChartDetailVO> getProgressChartDetail(String sellerCode,
			String startDate, String endDate, String daqu, String provinceName) {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetjinduBaobiaoErji");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("startdate", startDate);
		object.addProperty("enddate", endDate);
		object.addProperty("Daqu", daqu);
		object.addProperty("ProvinceName", provinceName);
		envelope.bodyOut = object;
		envelope.dotNet = true;

		envelope.setOutputSoapObject(object);
		int count = 1;
		// This stays null unless a non-blank response is parsed.
		List<ProgressChartDetailVO> progressChartDetailList = null;
		while (count <= 3) {
			try {
				ht.call("http://tempuri.org/GetjinduBaobiaoErji",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				SoapObject objectResult = (SoapObject) envelope.bodyIn;

				String progressChartDetailString = objectResult.getProperty(0)
						.toString();
				if (!StringUtil.isBlank(progressChartDetailString)) {
					progressChartDetailList = JsonUtil
							.fromJson(
									progressChartDetailString,
									new TypeToken<List<ProgressChartDetailVO>>() {
									}.getType());
				}
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return progressChartDetailList;
	}

	/**
	 * 
	 * @param sellerCode
	 * @param reportType
	 *            回访进度：baifangjindu 进销情况：jixiaoqingkuang
	 * @return
	 */
	public String getReportBySellerCode(String sellerCode, String reportType) {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetReportBySellerCode");
		object.addProperty("SellerCode", sellerCode);
		// ReportType selects which report is returned. The Javadoc gives baifangjindu and
		// jixiaoqingkuang as values.
		object.addProperty("ReportType", reportType);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		int count = 1;
		// The method returns "" when the response property is blank or empty, and null on a fault
		// or when there is no body.
		String htmlcontent = "";
		// Debug mode makes the transport keep the raw response text in responseDump, which is
		// printed below.
		ht.debug = true;
		while (count <= 3) {
			try {

				ht.call("http://tempuri.org/GetReportBySellerCode",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}
				// Unlike the list methods, a missing body here returns null at once instead of
				// falling through to the NullPointerException retry path.
				if (envelope.bodyIn == null) {
					return null;
				}
				System.out.println("Response dump>>" + ht.responseDump);
				SoapObject objectResult = (SoapObject) envelope.bodyIn;

				// 返回内容为Base64编码，解码后非ASCII字符及方括号以[十六进制]形式输出
				String base = objectResult.getProperty(0).toString();
				// ksoap2 renders an empty complex element as "anyType{}" in toString, so that case
				// is treated as no report, and the method returns "".
				if (StringUtil.isBlank(base) || base.equals("anyType{}")) {
					break;
				}
				System.out.println("base" + base);
				// The Base64 payload is decoded, then turned into a String with the platform
				// default charset.
				byte[] decodeed = Base64.decode(base.getBytes(), Base64.DEFAULT);
				String str = new String(decodeed);
				char[] chars = str.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					// Characters 0–127 are copied as they are, except '[' (91) and ']' (93). Those
					// two and every character of 128 or above are written as lowercase hex in
					// brackets. For example, '[' becomes "[5b]" and U+4E2D becomes "[4e2d]".
					// Escaping the brackets keeps every bracket in the output a marker, so the
					// escapes can be read back without ambiguity.
					if (chars[i] < 128 && chars[i] != 91 && chars[i] != 93) {
						htmlcontent += chars[i];
					} else {
						htmlcontent += "[" + Integer.toString(chars[i], 16)
								+ "]";
					}
				}
				System.out.println("Response dump>>" + htmlcontent);
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return htmlcontent;
	}

	/*
	 * 销访差一级方法
	 */
	public List<VisitVO> getVisit1(String sellerCode, String YearMonth) {
		// This starts as an empty list, so a loop that ends on an I/O or other exception returns
		// an empty list, not null. A fault still returns null.
		List<VisitVO> list = new ArrayList<VisitVO>();
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetKanbanRoot");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("YearMonth ", YearMonth);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		int count = 1;
		while (count <= 3) {
			try {
				ht.call("http://tempuri.org/GetKanbanRoot", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				SoapObject objectResult = (SoapObject) envelope.bodyIn;
				String data = objectResult.getProperty(0).toString();
				// No blank check is done here, so whatever JsonUtil returns for empty text becomes
				// the result.
				list = JsonUtil.fromJson(data,
						new TypeToken<List<VisitVO>>() {
						}.getType());
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return list;
	}

	/*
	 * 销访差二级方法
	 */
	public List<VisitVO> getVisit2(String sellerCode, String YearMonth) {
		// This behaves like getVisit1, so callers see an empty list on exceptions and null on a
		// fault.
		List<VisitVO> list = new ArrayList<VisitVO>();
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// The request is the same as in getVisit1, but it targets the second-level operation.
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetKanbanRoot2");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("YearMonth ", YearMonth);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		int count = 1;
		while (count <= 3) {
			try {
				ht.call("http://tempuri.org/GetKanbanRoot2", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				SoapObject objectResult = (SoapObject) envelope.bodyIn;
				String data = objectResult.getProperty(0).toString();
				list = JsonUtil.fromJson(data,
						new TypeToken<List<VisitVO>>() {
						}.getType());
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return list;
	}

	/*
	 * 销访差三级方法
	 */
	public List<VisitDetailVO> getVisit3(String sellerCode, String YearMonth,
			String sheng) {
		// The result starts empty and is replaced only when a response is parsed. A fault returns
		// null.
		List<VisitDetailVO> list = new ArrayList<VisitDetailVO>();
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetKanbanRoot3");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("YearMonth", YearMonth);
		// Sheng narrows the third level. Here YearMonth is sent under its plain property name.
		object.addProperty("Sheng", sheng);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		int count = 1;
		while (count <= 3) {
			try {
				ht.call("http://tempuri.org/GetKanbanRoot3", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				SoapObject objectResult = (SoapObject) envelope.bodyIn;
				String data = objectResult.getProperty(0).toString();
				list = JsonUtil.fromJson(data,
						new TypeToken<List<VisitDetailVO>>() {
						}.getType());
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return list;
	}

	/*
	 * 协访差GetXieFangChaRoot方法
	 */
	public List<HelpVisitVO> getHelp(String sellerCode, String YearMonth) {
		List<HelpVisitVO> list = new ArrayList<HelpVisitVO>();
		// The transport comes from Util's long variant with 60000 passed in, unlike the level
		// methods, which use the default factory.
		HttpTransportSE ht = Util.getLongHttpTransportSE(mContext, 60000);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetXieFangChaRoot");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("YearMonth", YearMonth);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		int count = 1;
		while (count <= 3) {
			try {

				ht.call("http://tempuri.org/GetXieFangChaRoot",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				SoapObject objectResult = (SoapObject) envelope.bodyIn;
				String data = objectResult.getProperty(0).toString();

				// A parse failure goes to the generic catch and leaves the empty list as the
				// result.
				list = JsonUtil.fromJson(data,
						new TypeToken<List<HelpVisitVO>>() {
						}.getType());
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return list;
	}

	/*
	 * 协访差GetXieFangChaRootJidu方法
	 */
	public List<HelpVisitVO> getHelpJiDu(String sellerCode, String YearMonth) {
		List<HelpVisitVO> list = new ArrayList<HelpVisitVO>();
		// This uses the same long-variant transport as getHelp.
		HttpTransportSE ht = Util.getLongHttpTransportSE(mContext, 60000);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetXieFangChaRootJidu"); // 要调用的方法名称
		object.addProperty("SellerCode", sellerCode);
		// YearMonth must not be null. This check runs outside the try, so a null throws straight
		// to the caller. Each numeral picks a pair of getYesteMon indices: 一 gives 0 and 1, 二
		// gives 2 and 3, 三 gives 4 and 5, and 四 gives 6 and 7. For example, "第二季度" sends
		// getYesteMon(2) and getYesteMon(3).
		if (YearMonth.contains("一")) {
			object.addProperty("startYearMonthDay", DateUtil.getYesteMon(0));
			object.addProperty("endYearMonthDay", DateUtil.getYesteMon(1));
		}
		// The checks are separate ifs. A string with two numerals adds both pairs of properties,
		// and a string with none sends only SellerCode.
		if (YearMonth.contains("二")) {
			object.addProperty("startYearMonthDay", DateUtil.getYesteMon(2));
			object.addProperty("endYearMonthDay", DateUtil.getYesteMon(3));
		}
		if (YearMonth.contains("三")) {
			object.addProperty("startYearMonthDay", DateUtil.getYesteMon(4));
			object.addProperty("endYearMonthDay", DateUtil.getYesteMon(5));
		}
		if (YearMonth.contains("四")) {
			object.addProperty("startYearMonthDay", DateUtil.getYesteMon(6));
			object.addProperty("endYearMonthDay", DateUtil.getYesteMon(7));
		}
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		int count = 1;
		while (count <= 3) {
			try {

				ht.call("http://tempuri.org/GetXieFangChaRootJidu",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				SoapObject objectResult = (SoapObject) envelope.bodyIn;
				String data = objectResult.getProperty(0).toString();
				list = JsonUtil.fromJson(data,
						new TypeToken<List<HelpVisitVO>>() {
						}.getType());
				break;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return list;
	}

	/**
	 * Returns property 0 as a plain string, with no JSON parsing. It returns "" if the loop ends
	 * without success, and null on a fault.
	 */
	public String getRole(String Zhiwei) {
		String value = "";
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetSeeReportCengji");
		object.addProperty("Zhiwei", Zhiwei);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		int count = 1;
		// There is no separate IOException branch here. Network errors fall into the generic
		// catch, which also ends the loop without a retry.
		while (count <= 3) {
			try {

				ht.call("http://tempuri.org/GetSeeReportCengji",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					SoapFault sf = (SoapFault) envelope.bodyIn;
					String errorMessage = sf.faultstring; // 默认的soap异常只有faultstring属性比较有用，存储异常信息
					System.out.println("发生错误: " + errorMessage);
					return null;
				}

				SoapObject objectResult = (SoapObject) envelope.bodyIn;
				// toString gives the text of the first response property. An empty element would
				// come back in ksoap2's "anyType{}" form, not "".
				value = objectResult.getProperty(0).toString();
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return value;
	}
}
