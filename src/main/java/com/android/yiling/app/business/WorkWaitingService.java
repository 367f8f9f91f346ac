/*
 * Wraps SOAP 1.1 calls to a web service for work tasks: it submits task assignments and task
 * feedback, and fetches a process image list, pending task lists and one pending item's detail.
 * Every method builds a request under the tempuri.org namespace, sends it over the transport from
 * Util.getHttpTransportSE, and reads the first property of the response body as text. That text
 * becomes a boolean, a split string array, a Gson-parsed list or a JsonVO. All methods share one
 * loop shape: only a NullPointerException sends the call again, giving at most two attempts, and
 * any other failure ends the call with false or null.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.WorkWaitingSummaryVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WorkWaitingService {

	/**
	 * Context handed to Util.getHttpTransportSE at the start of every call.
	 */
	private Context mContext;
	private static final String CLASS_NAME = "WorkWaitingService";

	private BusinessService business;

	public WorkWaitingService(Context context) {
		this.business = BusinessService.getInstance(context);
		this.mContext = context;

	}

	/**
	 * 提交任务反馈明细
	 * @param ID
	 * @param ActualCompleteTime
	 * @param CompleteExplain
	 * @param Remark
	 * @return
	 */
	public boolean SubmitTaskingDetail(String ID,String ActualCompleteTime,String CompleteExplain,String Remark){
		// Attempt counter for the loop below. The loop runs while it is at most 2. A
		// NullPointerException on the first try moves it from 1 to 2 and allows one more call. A
		// second one moves it to 3, and the method returns false.
		int retry = 1;
		// 获取http连接
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 获取SOAP信息
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				"SubmitFeedback_AssignedWorkTask");
		// 添加参数
		request.addProperty("Id", ID);
		request.addProperty("ActualCompleteTime", ActualCompleteTime);
		request.addProperty("CompleteExplain", CompleteExplain);
		request.addProperty("Remark", Remark);

		// 设置soap参数
		envelope.bodyOut = request;
		// The ksoap2 switch for services built on .NET, which changes how the request parameters
		// are encoded.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		SoapObject object;
		while (retry <= 2) {
			try {
				// 发送请求
				ht.call(
						"http://tempuri.org/SubmitFeedback_AssignedWorkTask",
						envelope);
				// 获取返回数据
				if (envelope.bodyIn instanceof SoapFault) {

					// A SOAP fault is only printed. Control then reaches the return false after
					// the if, so a fault is never retried.
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
				} else {
					object = (SoapObject) envelope.bodyIn;
					// The answer is the first child of the response body. Its text is compared
					// with the literal "true", so any other text, such as "True" or "1", yields
					// false.
					String result = object.getProperty(0).toString();
					System.out.println("提交任务反馈: " + result);

					return result.equals("true") ? true : false;

				}

			} catch (IOException e) {
				// Transport errors are not retried; the method returns false at once.
				Log.e("IOException", "exception", e);
				return false;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);

				// Only this branch loops. The next attempt reuses the same transport and envelope.
				retry++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return false;
		}

		return false;
	}

	/**
	 * 提交任务下达
	 * @param employeeAssignedWorkTask	员工任务下达信息
	 * @param ThirdLevelClauseList	员工任务下达明细
	 * @return
	 */
	public boolean SubmitTasking(String employeeAssignedWorkTask, String ThirdLevelClauseList){

		int retry = 1;
		// 获取http连接
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 获取SOAP信息
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				"AddAssignedWorkTaskFile");
		// 添加参数
		request.addProperty("entityJson", employeeAssignedWorkTask);
		request.addProperty("detailJson", ThirdLevelClauseList);

		// 设置soap参数
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		SoapObject object;
		while (retry <= 2) {
			try {
				// 发送请求
				ht.call(
						"http://tempuri.org/AddAssignedWorkTaskFile",
						envelope);
				// 获取返回数据
				if (envelope.bodyIn instanceof SoapFault) {

					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
				} else {
					object = (SoapObject) envelope.bodyIn;
					String result = object.getProperty(0).toString();
					System.out.println("提交任务下达: " + result);

					// Same rule as SubmitTaskingDetail: true only when the first response property
					// reads exactly "true".
					return result.equals("true") ? true : false;

				}

			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				return false;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);

				retry++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return false;
		}

		return false;
	
	}
	
	/**
	 * 获取流程图片信息
	 * @param sellerCode
	 * @param MenuId
	 * @return 以；分隔后的结果，无数据时为null
	 */
	public String[] getProcess(String sellerCode, String MenuId) {
		System.out.println("查询待办工单...");
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// Retries only on NullPointerException, for at most two attempts.
		int retry = 1;// 当发生错误时重发次数
		// 获取SOAP信息
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				"GetProcessPicutue");
		request.addProperty("SellerCode", sellerCode);
		request.addProperty("MenuId", MenuId);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		while (retry <= 2) {
			try {
				// 发送请求
				ht.call(
						"http://tempuri.org/GetProcessPicutue",
						envelope);
				// 获取返回数据

				if (envelope.bodyIn instanceof SoapFault) {

					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
				} else {
					SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
					String result = resultsRequestSOAP.getProperty(0)
							.toString();
					// Empty text and "anyType{}", ksoap2's text for an empty element, fall through
					// to return null. Otherwise the text is split on semicolons, so "x;y" becomes
					// ["x","y"].
					if (result != null && !result.equals("")&&!result.equals("anyType{}")) {
						return result.split(";");
					}
				}


				// Reached after a fault or an empty answer, so a caller gets null in both cases.
				return null;
			} catch (IOException e) {
				// This branch and the XmlPullParserException one below do not retry; they drop to
				// the return null after the try.
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				retry++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return null;
		}

		return null;
	}
	
	/**
	 * 从服务器端查询需要操作的待办任务信息的列表
	 * @param ID	单据编号
	 * @return
	 */
	public List<WorkWaitingSummaryVO> GetWorkMission(String ID) {
		System.out.println("查询待办工单...");
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int retry = 1;// 当发生错误时重发次数
		// 获取SOAP信息
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				"GetAssignedWorkTaskInfoByID");
		// The single Id parameter selects the task whose summary rows are returned.
		request.addProperty("Id", ID);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		while (retry <= 2) {
			try {
				// 发送请求
				ht.call(
						"http://tempuri.org/GetAssignedWorkTaskInfoByID",
						envelope);
				// 获取返回数据

				if (envelope.bodyIn instanceof SoapFault) {

					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
				} else {
					SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
					String result = resultsRequestSOAP.getProperty(0)
							.toString();
					System.out.println("查询待办任务工单详情: " + result);
					// An empty answer gives an empty list rather than null. Null from this method
					// comes only from a fault or a caught exception.
					if (!result.equals("") && !result.equals("anyType{}")) {
						// The anonymous TypeToken subclass keeps the generic type
						// List<WorkWaitingSummaryVO> for Gson, which a plain List.class would
						// lose.
						return JsonUtil.fromJson(result,new TypeToken<List<WorkWaitingSummaryVO>>(){}.getType());
					}else {
						return new ArrayList<WorkWaitingSummaryVO>();
					}

				}

				return null;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				retry++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return null;
		}

		return null;
	}
	
	/**
	 * 从服务器端查询需要操作的待办任务的列表
	 * 
	 * @param workType
	 * @param sellerCode
	 * @return
	 */
	public List<WorkWaitingSummaryVO> getWorkMissionList(String workType,
			String sellerCode) {
		System.out.println("查询待办工单...");
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int retry = 1;// 当发生错误时重发次数
		// 获取SOAP信息
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				"GetWorkTaskDaiBan");
		request.addProperty("workType", workType);
		// Both values are sent unchanged, keyed workType and SellerCode.
		request.addProperty("SellerCode", sellerCode);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		while (retry <= 2) {
			try {
				// 发送请求
				ht.call(
						"http://tempuri.org/GetWorkTaskDaiBan",
						envelope);
				// 获取返回数据

				if (envelope.bodyIn instanceof SoapFault) {

					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
				} else {
					SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
					String result = resultsRequestSOAP.getProperty(0)
							.toString();
					System.out.println("查询待办任务工单: " + result);

					// Same empty-text and JSON handling as GetWorkMission: an empty list for no
					// data, null for a fault.
					if (!result.equals("") && !result.equals("anyType{}")) {
						return JsonUtil.fromJson(result,new TypeToken<List<WorkWaitingSummaryVO>>(){}.getType());
					}else {
						return new ArrayList<WorkWaitingSummaryVO>();
					}
				}

				return null;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				retry++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return null;
		}

		return null;
	}
	
	/**
	 * 查询待办工单列表
	 * @param sellerCode
	 * @param moduleGuid
	 * @param solveType
	 * @return
	 */
	public List<WorkWaitingSummaryVO> getWorkWaitingList(String sellerCode,
			String moduleGuid,String solveType) {
		System.out.println("查询待办工单...");
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int retry = 1;// 当发生错误时重发次数
		// 获取SOAP信息
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				"GetWorkList");
		request.addProperty("SellerCode", sellerCode);
		request.addProperty("ModuleGuid", moduleGuid);
		// All three filters are passed through unchanged; this method applies no filtering of its
		// own.
		request.addProperty("SolveType", solveType);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		while (retry <= 2) {
			try {
				// 发送请求
				ht.call(
						"http://tempuri.org/GetWorkList",
						envelope);
				// 获取返回数据

				if (envelope.bodyIn instanceof SoapFault) {

					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
				} else {
					SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
					String result = resultsRequestSOAP.getProperty(0)
							.toString();
					System.out.println("查询待办工单: " + result);

					// The same empty-answer rule applies here, so callers can show an empty list
					// without a null check on that path.
					if (!result.equals("") && !result.equals("anyType{}")) {
						return JsonUtil.fromJson(result,new TypeToken<List<WorkWaitingSummaryVO>>(){}.getType());
					}else {
						return new ArrayList<WorkWaitingSummaryVO>();
					}

				}

				return null;
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				retry++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return null;
		}

		return null;
	}	
	
	/**
	 * 获取待办详情
	 * @param I_ID
	 * @param m_moduleGuid
	 * @return
	 */
	public JsonVO getWorkWaitingDetail(String I_ID,String m_moduleGuid) {
		int retry = 1;
		// 获取http连接
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 获取SOAP信息
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				"GetPublicFeeInfo");
		// 添加参数
		request.addProperty("ID", I_ID);
		// The operation name GetPublicFeeInfo is used with these two keys for the detail lookup.
		request.addProperty("m_moduleGuid", m_moduleGuid);

		// 设置soap参数
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		SoapObject object;
		while (retry <= 2) {
			try {
				// 发送请求
				ht.call(
						"http://tempuri.org/GetPublicFeeInfo", envelope);
				// 获取返回数据
				if (envelope.bodyIn instanceof SoapFault) {

					// After a fault there is no return inside the try, so control drops to the
					// return null below the try.
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
				} else {
					object = (SoapObject) envelope.bodyIn;
					String result = object.getProperty(0).toString();
					System.out.println("查询待办工单详情: " + result);
					// The whole answer is parsed as one JsonVO. It is not checked for empty text
					// or "anyType{}" first, so such text goes straight to JsonUtil.
					return JsonUtil.fromJson(result, JsonVO.class);

				}
			} catch (IOException e) {
				// Without a return here, an IOException also ends at the return null below; it is
				// not retried.
				Log.e("IOException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);

				retry++;
				continue;
			} catch (Exception e) {
				// The generic catch does not return either; it too reaches the return null after
				// the try.
				e.printStackTrace();
			}

			return null;
		}

		return null;
	}



}
