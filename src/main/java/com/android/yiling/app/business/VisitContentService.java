/*
 * Bridges the app's local visit-content table and a set of SOAP 1.1 web-service operations for
 * monthly visit data. Local reads and writes run as callbacks through the shared BusinessService,
 * and each callback builds a new VisitContentDAO on the database that service supplies. Each
 * remote method builds a request in the tempuri.org namespace and calls the matching action over
 * the transport from Util. It then decodes the first property of the reply, either as a JSON list
 * through JsonUtil with a Gson TypeToken or as a boolean. loadVisitContent joins the two sides: it
 * fetches a semicolon-separated list from the server and hands it to insertList for local storage.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.activity.VisitMonthManageDcContentAnalysisActivity;
import com.android.yiling.app.activity.VisitMonthManageDcContentAnalysisDetailActivity;
import com.android.yiling.app.activity.VisitMonthManageFrequencyCountActivity;
import com.android.yiling.app.activity.VisitMonthManageQueryActivity;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IVisitContentDAO;
import com.android.yiling.app.database.dao.impl.VisitContentDAO;
import com.android.yiling.app.model.DepartmentVO;
import com.android.yiling.app.model.VisitContentTypeVO;
import com.android.yiling.app.model.VisitContentVO;
import com.android.yiling.app.pulltoRefresh.ChaShaoVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 月度拜访活动的一些操作
 */
public class VisitContentService {
	/**
	 * Obtained once per instance from the context; local work is passed to it as callbacks, and
	 * its getDatabase() supplies the database each new DAO wraps.
	 */
	private BusinessService business;
	/**
	 * Overwritten with a new VisitContentDAO inside every local callback, so it only holds the DAO
	 * from the latest call and should not be relied on between calls.
	 */
	private IVisitContentDAO iVisitContentDAO;
	/**
	 * Used only to obtain the HTTP transport from Util at the start of every remote call.
	 */
	private Context mContext;
	private final static String CLASS_NAME = "VisitContentService";;

	/**
	 * Every method depends on the two fields set here, so the service is usable as soon as it is
	 * constructed.
	 */
	public VisitContentService(Context context) {
		this.mContext = context;
		this.business = BusinessService.getInstance(context);
	}
	/**
	 * Returns whatever the DAO's queryAll yields, unchanged, from inside a readable-database
	 * callback.
	 */
	public List<VisitContentVO> getAllVisitEffect()
	{
		return business.doBusinessWithReadable(new CallBack<List<VisitContentVO>>() {
			@Override
			public List<VisitContentVO> doCallBack() {
				// The DAO is created inside the callback so it wraps the database handed out while
				// this callback runs.
				iVisitContentDAO = new VisitContentDAO(business.getDatabase());
				return iVisitContentDAO.queryAll();
			}
		});
	}
	/**
	 * 保存拜访内容到本地数据库
	 * @param strList
	 * @return 成功返回0，失败返回1
	 */
	public int insertList(String strList)
	{
		// Runs as a writable callback and returns the Integer the callback produces.
		int resultType = business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				iVisitContentDAO = new VisitContentDAO(business.getDatabase());
				// The DAO's boolean is mapped to 0 for true and 1 for false, so callers must test
				// for 0 to detect success; strList is passed whole and any splitting is left to
				// the DAO.
				boolean b = iVisitContentDAO.insertList(strList);
		        if(!b)
		        	return 1;
		        else
		        	return 0;
			}
		});
		return resultType;
	}

	/**
	 * 查询查哨信息
	 * @param jici
	 * @param SellerName
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public List<ChaShaoVO> getChaShao(String jici, String SellerName, int pageIndex, int pageSize) {
		// Assigned only just before a successful return, so every error path that reaches the
		// final return yields null.
		List<ChaShaoVO> list = null;
		// The envelope and request below are local to this call; only the transport is obtained
		// through Util with the stored context.
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/", "GetChashao");// 调用soap方法
		// 设置WebService接口需要传入的参数
		request.addProperty("Jici", jici);
		// Property names must match the service's parameter names, because ksoap2 sends each one
		// as an element with that name.
		request.addProperty("SellerName", SellerName);
		request.addProperty("pageIndex", pageIndex);
		request.addProperty("pageSize", pageSize);
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// i counts attempts. Only a NullPointerException on the first attempt raises i to 2 and
		// sends the call again; every other exception breaks out, and success or a SoapFault
		// returns directly, so the call is made at most twice. Example: if bodyIn comes back null,
		// the cast yields null, getProperty(0) throws, the request is sent once more, and a second
		// NullPointerException breaks out and null is returned.
		int i = 1;
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/GetChashao", envelope);
				// A SoapFault means the server rejected the call; its faultstring is printed and
				// null is returned at once, with no retry.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					// The service puts its JSON text in the first property of the response object;
					// toString turns that property into the string to decode.
					String str = result.getProperty(0).toString();
					System.out.println("查哨结果结果:" + str);
					// The anonymous TypeToken subclass keeps the List element type at runtime,
					// which erasure would otherwise drop, so the decoder can build ChaShaoVO items
					// rather than untyped maps.
					Type type = new TypeToken<List<ChaShaoVO>>(){}.getType();  
					list = (List<ChaShaoVO>) JsonUtil.fromJson(str, type);
					return list;
				}
			} catch (IOException e) {
				// Network and transport failures are not retried; the loop ends and the still-null
				// list is returned.
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				// A response that cannot be parsed as SOAP XML also ends the loop without a retry.
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// Only this branch repeats the request, and only once.
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				// Any other exception ends the loop and the method returns null.
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
	/**
	 * 根据月份条件查询月拜访频次信息
	 * @param DepName
	 * @param YearMothStart
	 * @param YearMothEnd
	 * @return
	 */
	public List<VisitMonthManageFrequencyCountActivity.MonthVisitFrequencyCountVO> getMonthVisitFrequencyContent(String DepName, String YearMothStart, String YearMothEnd) {
		// Follows the same request, retry and decoding steps as getChaShao; only the operation
		// name, the month-range parameters and the element type differ.
		List<VisitMonthManageFrequencyCountActivity.MonthVisitFrequencyCountVO> list = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/",
				"GetYueBaiFangPinci");// 调用soap方法
		// 设置WebService接口需要传入的参数
		request.addProperty("DepName", DepName);
		// The start and end month strings are forwarded unparsed, so their format is whatever the
		// service accepts.
		request.addProperty("YearMothStart", YearMothStart);
		request.addProperty("YearMothEnd", YearMothEnd);
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int i = 1;
		// At most two calls, with the same exit rules as getChaShao.
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/GetYueBaiFangPinci", envelope);
				// A fault returns null at once, without retry.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String str = result.getProperty(0).toString();
					System.out.println("查询月度拜访频次结果:" + str);
					// The element type is the nested VO of the frequency-count activity, so the
					// JSON field names must match that class.
					Type type = new TypeToken<List<VisitMonthManageFrequencyCountActivity.MonthVisitFrequencyCountVO>>(){}.getType();  
					list = (List<VisitMonthManageFrequencyCountActivity.MonthVisitFrequencyCountVO>) JsonUtil.fromJson(str, type);
					return list;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// A NullPointerException on the first pass is the only case that sends the request
				// again.
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
	/**
	 * 根据月份条件查询月拜访指标完成率明细信息
	 * @param DepName
	 * @param YearMothStart
	 * @param YearMothEnd
	 * @param VisitContentType
	 * @param OrderByType
	 * @return
	 */
	public List<VisitMonthManageDcContentAnalysisDetailActivity.MonthVisitIndexAnalysisDetailVO> GetMonthVisitIndexCompleteRateDetail(String DepName, String YearMothStart, String YearMothEnd,String VisitContentType,String OrderByType) {
		// Same request, retry and decoding steps as getChaShao, with five string parameters for
		// the detail operation.
		List<VisitMonthManageDcContentAnalysisDetailActivity.MonthVisitIndexAnalysisDetailVO> list = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/",
				"GetYueBaiFangZhiBiaoZhanBiErJi");// 调用soap方法
		// 设置WebService接口需要传入的参数
		request.addProperty("DepName", DepName);
		request.addProperty("YearMothStart", YearMothStart);
		request.addProperty("YearMothEnd", YearMothEnd);
		// VisitContentType and OrderByType are forwarded unchanged as strings, alongside the
		// department and month range.
		request.addProperty("VisitContentType", VisitContentType);
		request.addProperty("OrderByType", OrderByType);
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int i = 1;
		// At most two calls; only a first-pass NullPointerException repeats the request.
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/GetYueBaiFangZhiBiaoZhanBiErJi", envelope);
				// A fault returns null without retry.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String str = result.getProperty(0).toString();
					System.out.println("查询月度指标达成分析结果:" + str);
					// Decodes into the nested detail VO of the content-analysis detail activity.
					Type type = new TypeToken<List<VisitMonthManageDcContentAnalysisDetailActivity.MonthVisitIndexAnalysisDetailVO>>(){}.getType();  
					list = (List<VisitMonthManageDcContentAnalysisDetailActivity.MonthVisitIndexAnalysisDetailVO>) JsonUtil.fromJson(str, type);
					return list;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// Second and later failures fall through to break and return null.
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
	/**
	 * 根据月份条件查询月拜访指标完成率汇总信息
	 * @param DepName
	 * @param YearMothStart
	 * @param YearMothEnd
	 * @return
	 */
	public List<VisitMonthManageDcContentAnalysisActivity.MonthVisitIndexAnalysisVO> GetMonthVisitIndexCompleteRate(String DepName, String YearMothStart, String YearMothEnd) {
		// Same steps as getChaShao against the summary operation, taking the department and month
		// range.
		List<VisitMonthManageDcContentAnalysisActivity.MonthVisitIndexAnalysisVO> list = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/",
				"GetYueBaiFangZhiBiaoZhanBi");// 调用soap方法
		// 设置WebService接口需要传入的参数
		request.addProperty("DepName", DepName);
		request.addProperty("YearMothStart", YearMothStart);
		request.addProperty("YearMothEnd", YearMothEnd);
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int i = 1;
		// At most two calls, exiting as in getChaShao.
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/GetYueBaiFangZhiBiaoZhanBi", envelope);
				// A fault returns null immediately.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String str = result.getProperty(0).toString();
					System.out.println("查询月度指标达成分析详情结果:" + str);
					// Decodes into the nested summary VO of the content-analysis activity.
					Type type = new TypeToken<List<VisitMonthManageDcContentAnalysisActivity.MonthVisitIndexAnalysisVO>>(){}.getType();  
					list = (List<VisitMonthManageDcContentAnalysisActivity.MonthVisitIndexAnalysisVO>) JsonUtil.fromJson(str, type);
					return list;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// Only a first-attempt NullPointerException retries.
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
	/**
	 * 根据月份条件查询月拜访指标信息
	 * @param DepName
	 * @param YearMothStart
	 * @param YearMothEnd
	 * @return
	 */
	public List<VisitMonthManageQueryActivity.MonthVisitIndexVO> getMonthVisitIndexContent(String DepName, String YearMothStart, String YearMothEnd) {
		// Same steps as getChaShao against the index operation, taking the department and month
		// range.
		List<VisitMonthManageQueryActivity.MonthVisitIndexVO> list = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/",
				"GetYueBaiFangZhiBiao");// 调用soap方法
		// 设置WebService接口需要传入的参数
		request.addProperty("DepName", DepName);
		request.addProperty("YearMothStart", YearMothStart);
		request.addProperty("YearMothEnd", YearMothEnd);
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int i = 1;
		// At most two calls; any exception other than a first-pass NullPointerException ends the
		// loop.
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/GetYueBaiFangZhiBiao", envelope);
				// A fault returns null without retry.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String str = result.getProperty(0).toString();
					System.out.println("查询月度指标达成分析结果:" + str);
					// Decodes into the nested VO of the monthly query activity.
					Type type = new TypeToken<List<VisitMonthManageQueryActivity.MonthVisitIndexVO>>(){}.getType();  
					list = (List<VisitMonthManageQueryActivity.MonthVisitIndexVO>) JsonUtil.fromJson(str, type);
					return list;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
	/**
	 * 获取查询部门数据
	 * @return
	 */
	public List<DepartmentVO> getDeptInfo() {
		// Same steps as getChaShao, but the request carries no parameters.
		List<DepartmentVO> list = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/", "GetDeptInfo");// 调用soap方法
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int i = 1;
		// At most two calls, as in getChaShao.
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/GetDeptInfo", envelope);
				// A fault returns null immediately.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String str = result.getProperty(0).toString();
					System.out.println("部门:" + str);
					// Decodes the JSON into DepartmentVO items.
					Type type = new TypeToken<List<DepartmentVO>>(){}.getType();  
					list = (List<DepartmentVO>) JsonUtil.fromJson(str, type);
					return list;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// Only a first-pass NullPointerException retries.
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
	/**
	 * 获取查询月拜访内容数据
	 * @return
	 */
	public List<VisitContentTypeVO> getVisitContentType(String strName) {
		// Same steps as getChaShao, sending strName as the only parameter.
		List<VisitContentTypeVO> list = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/", "GetVisitContent");// 调用soap方法
		// 设置WebService接口需要传入的参数
		request.addProperty("strName", strName);
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int i = 1;
		// At most two calls, as in getChaShao.
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/GetVisitContent", envelope);
				// A fault returns null without retry.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String str = result.getProperty(0).toString();
					System.out.println("拜访内容:" + str);
					// Decodes the JSON into VisitContentTypeVO items.
					Type type = new TypeToken<List<VisitContentTypeVO>>(){}.getType();  
					list = (List<VisitContentTypeVO>) JsonUtil.fromJson(str, type);
					return list;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// Only a first-pass NullPointerException retries.
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
	/**
	 * 
	 * @param entityJson---月度拜访指标
	 * @param detailJson---多个拜访月份
	 * @param activityJson---多个拜访月非产品类活动
	 * @return
	 */
	public boolean InsertVisitPlanManage(String entityJson, String detailJson,
			String activityJson) {
		// Defaults to false, which is also the result after a fault or any exception.
		Boolean visitPlanManageId = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/",
				"InsertVisitPlanManage");// 调用soap方法
		// 设置WebService接口需要传入的参数
		request.addProperty("entityJson", entityJson);
		// The three JSON strings are sent as they are; this method neither builds nor checks their
		// content.
		request.addProperty("detailJson", detailJson);
		request.addProperty("activityJson", activityJson);
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int i = 1;
		// At most two calls; only a first-pass NullPointerException repeats the request.
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/InsertVisitPlanManage", envelope);
				// A fault returns the default false without retry.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return visitPlanManageId;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String str = result.getProperty(0).toString();
					// Boolean.valueOf gives true only when the text is "true" in any letter case;
					// a reply such as "1" or "ok" yields false.
					visitPlanManageId = Boolean.valueOf(str);
					System.out.println("月度拜访指标管理内容:" + str);
					// Leaves the loop with break rather than return, so the decoded value reaches
					// the single return at the end.
					break;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// A NullPointerException on the second pass leaves the result false.
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return visitPlanManageId;
	}
	/**
	 * 
	 * @param entityJson---月度拜访信息
	 * @param detailJson---多个拜访月份
	 * @return
	 */
	public boolean InsertMonthVisitContent(String entityJson, String detailJson) {
		// Sends only entityJson and detailJson to the InsertVisitPlanManage operation, with no
		// activityJson property, and reads the reply the same way as InsertVisitPlanManage.
		Boolean visitPlanManageId = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/",
				"InsertVisitPlanManage");// 调用soap方法
		// 设置WebService接口需要传入的参数
		request.addProperty("entityJson", entityJson);
		request.addProperty("detailJson", detailJson);
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int i = 1;
		// At most two calls, with the same exit rules as InsertVisitPlanManage.
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/InsertVisitPlanManage", envelope);
				// A fault returns false at once.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return visitPlanManageId;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String str = result.getProperty(0).toString();
					// Only a reply reading "true" in any letter case produces true.
					visitPlanManageId = Boolean.valueOf(str);
					System.out.println("月度拜访指标管理内容:" + str);
					break;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// Only a first-attempt NullPointerException retries.
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return visitPlanManageId;
	}
	/**
	 * 将拜访内容从访问WEBSERVICE获取数据保存到本地数据库
	 * @param strName
	 * @return
	 */
	public boolean loadVisitContent(String strName){
		// Becomes true only when a reply is received without fault and passed to insertList;
		// faults and exceptions leave it false.
		boolean bReturn = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建Envelope对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 实例化SoapObject对象
		SoapObject request = new SoapObject("http://tempuri.org/", "GetDropwnList");// 调用soap方法
		// 设置WebService接口需要传入的参数
		request.addProperty("strName", strName);
		// 将SoapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		envelope.bodyOut = request;
		// 兼容.net开发的WebService接口
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int i = 1;
		while (i<=2) {// 尝试连接两次
			try {
				// 调用WebService
				ht.call("http://tempuri.org/GetDropwnList", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String str = result.getProperty(0).toString();
					System.out.println("拜访内容:" + str);
					//将数据保存到数据库中
					String[] contents = str.split(";");
					List<String> lstDrop1 = Arrays.asList(contents);
					// String.split always returns at least one element and Arrays.asList never
					// returns null, so this branch runs for every reply that reaches it.
					if(lstDrop1!=null&&lstDrop1.size()>0)
					{
						// The whole unsplit reply goes to insertList, and its 0 or 1 result is not
						// read, so bReturn reflects that the server answered rather than that rows
						// were stored.
						insertList(str);
						bReturn=true;
					}
					// Leaves the loop so the flag reaches the final return.
					break;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}
			catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// Only a first-attempt NullPointerException retries; a repeat leaves the result
				// false.
				if (i==1) {
					i++;
					continue;
				}else {
					break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		// True only if the reply was received and handed to insertList; every fault or exception
		// path returns false.
		return bReturn;
	}
}
