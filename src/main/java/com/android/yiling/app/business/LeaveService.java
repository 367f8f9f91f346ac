/*
 * Keeps leave requests in two places: the local database and a remote SOAP 1.1 web service. The
 * local methods run LeaveDAO queries inside BusinessService readable or writable callbacks. Each
 * remote method builds one ksoap2 request in the tempuri.org namespace, calls the service and
 * reads the reply's first property. That property is returned as a boolean, a raw string, or JSON
 * text parsed into LeaveVO or UserVO objects. All remote methods share one pattern: build the
 * request, make at most two attempts, return failure at once on a SoapFault, otherwise parse.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ILeaveDAO;
import com.android.yiling.app.database.dao.impl.LeaveDAO;
import com.android.yiling.app.model.LeaveVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class LeaveService {

	public static final String LEAVE_IDENTIFIER = "KHGL-QJGL";
	public static final String LEAVE_BACK_IDENTIFIER = "KHGL-XJGL";
	public static final String COST_KEQING_IDENTIFIER = "SCFY_KQZD";
	public static final String COST_OTHER_IDENTIFIER = "SCFY_QTLS";
	public static final String GOODS_TICKET = "DLS-KPSQ"; // 开票申请
	public static final String GOODS_SENG = "DLS-DDGL"; // 总部订单管理
	/**
	 * Shared by every local method and replaced in each callback with a new LeaveDAO over
	 * business.getDatabase(), so it only ever holds the DAO of the latest call.
	 */
	private ILeaveDAO leaveDAO;
	private BusinessService business;
	private Context mContext;
	
	/**
	 * The context is kept so each remote method can get its HTTP transport from
	 * Util.getHttpTransportSE; the BusinessService comes from its getInstance factory.
	 */
	public LeaveService(Context context) {
		this.business = BusinessService.getInstance(context);
		this.mContext = context;
	}
	
	/**
	 * The DAO is built inside the callback so it wraps the database that business provides for
	 * this readable operation.
	 */
	public List<LeaveVO> getAll() {
		return business.doBusinessWithReadable(new CallBack<List<LeaveVO>>(){

			@Override
			public List<LeaveVO> doCallBack() {
				leaveDAO = new LeaveDAO(business.getDatabase());
				return leaveDAO.queryAll();
			}
		});
	}
	
	/**
	 * The cast narrows the DAO's insert result to the int that the callback returns.
	 */
	public int insert(final LeaveVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				leaveDAO = new LeaveDAO(business.getDatabase());
				return (int) leaveDAO.insert(value);
			}
		});
	}

	public int update(final LeaveVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				leaveDAO = new LeaveDAO(business.getDatabase());
				return leaveDAO.update(value);
			}
		});
	}

	/**
	 * Reads local leave records that the DAO reports as not yet synchronised, through a readable
	 * callback.
	 */
	public List<LeaveVO> getNotSyncData() {
		return business.doBusinessWithReadable(new CallBack<List<LeaveVO>>() {

			@Override
			public List<LeaveVO> doCallBack() {
				leaveDAO = new LeaveDAO(business.getDatabase());
				return leaveDAO.queryNotSyncData();
			}
		});
	}

	/**
	 * Maps the LeaveVO fields onto the InsertLeave parameters. Returns true only when the reply's
	 * first property reads exactly "true"; a SoapFault, any other reply text or a failed call
	 * gives false.
	 */
	public boolean sendLeave(LeaveVO vo) {
		HttpTransportSE client = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"InsertLeave");
		object.addProperty("SellerCode", vo.getSeller_code());
		object.addProperty("AuditMan", vo.getAuditMan());
		object.addProperty("StartTime", vo.getStart_time());
		object.addProperty("EndTime", vo.getEnd_time());
		object.addProperty("LeaveType", vo.getLeave_type());
		object.addProperty("Remarks", vo.getReason());
		// The photo is sent as Base64 text produced by ImageUtil rather than as a binary
		// attachment.
		object.addProperty("Photo", ImageUtil.imageToBase64(vo.getPhoto()));
		object.addProperty("day", vo.getDay_count());
		object.addProperty("Hours", vo.getTime_count());
		object.addProperty("LeaveClass", vo.getLeaveClass());
		object.addProperty("AbnormalId", vo.getAbnormalId());
		envelope.bodyOut = object;
		// With dotNet set, ksoap2 writes the request in the form that .NET ASMX services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		// 重试2次如果出现异常就返回
		for (int i = 1; i <= 2; i++) {
			try {
				client.call("http://tempuri.org/InsertLeave",
						envelope);
				// A SoapFault body means the server rejected the call; the method returns at once
				// with no second attempt.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					// The service returns a single value, read here as property 0 and turned into
					// text.
					String resultStr = result.getProperty(0).toString();
					System.out.println("请假申请: " + resultStr);
					return resultStr.equals("true");
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return false;
	}

	// 一级一级审核查询
	public List<LeaveVO> getAuditingLeave(String sellerCode) {
		// Returns the leave requests waiting for sellerCode's approval. Returns null on a
		// SoapFault or when the call fails before a reply is parsed.
		System.out.println("查询等待我审核的请假信息..." + sellerCode);
		HttpTransportSE client = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetDaiLeaveList");
		object.addProperty("SellerCode", sellerCode);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		// 重试2次如果出现异常就返回
		List<LeaveVO> list = null;
		for (int i = 1; i <= 2; i++) {
			try {
				client.call("http://tempuri.org/GetDaiLeaveList",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String resultStr = result.getProperty(0).toString();
					System.out.println("等待我审核的请假: " + resultStr);
					// The reply's first property is JSON array text, and each element must carry
					// every key read below. A missing key throws a JSONException, which the
					// general catch turns into a break. The list built so far is then returned, so
					// two good entries followed by a bad one give a list of two.
					JSONArray array = new JSONArray(resultStr);
					JSONObject json;
					// The list is created fresh on each attempt, so a retry after a
					// NullPointerException does not duplicate entries.
					list = new ArrayList<LeaveVO>();
					for (int j = 0; j < array.length(); j++) {
						json = (JSONObject) array.get(j);
						LeaveVO vo = new LeaveVO();
						vo.setSeller_code(json.getString("SellerCode"));
						vo.setSeller_name(json.getString("SellerName"));
						vo.setLeave_type(json.getString("LeaveType"));
						vo.setReason(json.getString("Remarks"));
						// DateUtil.formatStandardTime reshapes the server's date text to the
						// yyyy-MM-dd pattern.
						vo.setStart_time(DateUtil.formatStandardTime(
								json.getString("StartDate"), "yyyy-MM-dd"));
						vo.setEnd_time(DateUtil.formatStandardTime(
								json.getString("EndDate"), "yyyy-MM-dd"));
						// In this list the remark field holds the WorkID value.
						vo.setRemark(json.getString("WorkID"));
						list.add(vo);
					}
					// This break ends the loop after a successful parse, so the service is not
					// called twice.
					break;
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return list;
	}

	// 查询我的请假信息
	public List<LeaveVO> getMyLeave(String sellerCode, String state) {
		// Returns the caller's own leave requests, with state passed through to the service as a
		// filter. It shares the null and partial-list behaviour of getAuditingLeave.
		System.out.println("查询我的请假信息...");
		HttpTransportSE client = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetLeaveManageList");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("State", state);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		// 重试2次如果出现异常就返回
		List<LeaveVO> list = null;
		for (int i = 1; i <= 2; i++) {
			try {
				client.call("http://tempuri.org/GetLeaveManageList",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String resultStr = result.getProperty(0).toString();
					System.out.println("我的请假: " + resultStr);
					JSONArray array = new JSONArray(resultStr);
					JSONObject json;
					list = new ArrayList<LeaveVO>();
					for (int j = 0; j < array.length(); j++) {
						json = (JSONObject) array.get(j);
						LeaveVO vo = new LeaveVO();
						vo.setSeller_code(json.getString("SellerCode"));
						vo.setSeller_name(json.getString("SellerName"));
						vo.setLeave_type(json.getString("LeaveType"));
						vo.setReason(json.getString("Remarks"));
						vo.setStart_time(DateUtil.formatStandardTime(
								json.getString("StartDate"), "yyyy-MM-dd"));
						vo.setEnd_time(DateUtil.formatStandardTime(
								json.getString("EndDate"), "yyyy-MM-dd"));
						// Num goes to day_count and Hours to time_count, both kept as strings.
						vo.setDay_count(json.getString("Num"));
						vo.setTime_count(json.getString("Hours"));
						// Here remark holds StateName, while getAuditingLeave stores WorkID there,
						// so the meaning of remark depends on which method filled the object.
						vo.setRemark(json.getString("StateName"));
						list.add(vo);
					}
					break;
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return list;
	}

	// 请假审核的级次
	public String getLeaveAuditOrder(String iD, String sellerCode) {
		// Returns the first property's text unparsed. Returns null on a SoapFault or when the call
		// fails before a reply arrives.
		System.out.println("查询请假审核的级次...");
		HttpTransportSE client = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetLeaveAudit");
		object.addProperty("LeaveID", iD);
		object.addProperty("SellerCode", sellerCode);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		// 重试2次如果出现异常就返回
		String str = null;
		for (int i = 1; i <= 2; i++) {
			try {
				client.call(
						"http://tempuri.org/GetLeaveAudit",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String fault = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + fault);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					str = result.getProperty(0).toString();
					System.out.println("请假审核的级次: " + str);
					break;
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return str;
	}

	// 查询下一级审核人的信息
	public List<UserVO> getNextAuditer(String sellerCode, String moduleGuid) {
		// Fetches the candidate next approvers for sellerCode within the module given by
		// moduleGuid, as UserVO objects holding only a code and a name.
		System.out.println("查询下一级审核人...");
		HttpTransportSE client = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetAuditMan");
		System.out.println("SellerCode: "+sellerCode);
		System.out.println("m_moduleGuid: "+moduleGuid);
		object.addProperty("SellerCode", sellerCode);
		// The service expects the module identifier under the parameter name m_moduleGuid.
		object.addProperty("m_moduleGuid", moduleGuid);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		// 重试2次如果出现异常就返回
		List<UserVO> list = null;
		for (int i = 1; i <= 2; i++) {
			try {
				client.call(
						"http://tempuri.org/GetAuditMan",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String resultStr = result.getProperty(0).toString();
					System.out.println("下一级审核人: " + resultStr);
					JSONArray array = new JSONArray(resultStr);
					JSONObject json;
					list = new ArrayList<UserVO>();
					for (int j = 0; j < array.length(); j++) {
						json = (JSONObject) array.get(j);
						UserVO vo = new UserVO();
						// JSONObject.getString is case-sensitive, so the keys must match the reply
						// exactly: RecivePerson becomes the seller code and lower-case sellerName
						// the real name.
						vo.setSeller_code(json.getString("RecivePerson"));
						vo.setReal_name(json.getString("sellerName"));
						list.add(vo);
					}
					break;
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return list;
	}

	// 请假审批
	public boolean approveLeave(String iD, String sellerCode, String auditMan) {
		// Records an approval of leave iD by sellerCode, passing auditMan on. Returns true only
		// when the reply reads exactly "true".
		System.out.println("请假审批...");
		HttpTransportSE client = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"UpdateLeaveAudit");
		object.addProperty("LeaveID", iD);
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("AuditMan", auditMan);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		// 重试2次如果出现异常就返回
		for (int i = 1; i <= 2; i++) {
			try {
				client.call(
						"http://tempuri.org/UpdateLeaveAudit",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String resultStr = result.getProperty(0).toString();
					System.out.println("请假审批: " + resultStr);
					return resultStr.equals("true");
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return false;
	}
	
	// 销假
	public boolean reportBackLeave(String sellerCode, String auditMan, String iD, String lon, String lat, String address, String remarks) {
		// Files the return from leave for leave iD, sending the longitude, latitude, address and
		// remarks as strings. Returns true only on an exact "true" reply.
		System.out.println("销假...");
		HttpTransportSE client = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"InsertLeavePin");
		object.addProperty("SellerCode", sellerCode);
		object.addProperty("AuditMan", auditMan);
		object.addProperty("LeaveID", iD);
		object.addProperty("Lon", lon);
		object.addProperty("Lat", lat);
		object.addProperty("Address", address);
		object.addProperty("Remarks", remarks);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		// 重试2次如果出现异常就返回
		for (int i = 1; i <= 2; i++) {
			try {
				client.call(
						"http://tempuri.org/InsertLeavePin",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String resultStr = result.getProperty(0).toString();
					System.out.println("销假: " + resultStr);
					return resultStr.equals("true");
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return false;
	}
	
	public LeaveVO getMyLeaveById(String iD) {
		// Fetches a single leave by id. It fills fewer fields than getMyLeave, with no day or hour
		// counts and no remark.
		System.out.println("查询单个请假...");
		HttpTransportSE client = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject object = new SoapObject("http://tempuri.org/",
				"GetLeaveManageByLeaveID");
		object.addProperty("LeaveID", iD);
		envelope.bodyOut = object;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		// 重试2次如果出现异常就返回
		LeaveVO vo = null;
		for (int i = 1; i <= 2; i++) {
			try {
				client.call("http://tempuri.org/GetLeaveManageByLeaveID",
						envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				} else {
					SoapObject result = (SoapObject) envelope.bodyIn;
					String resultStr = result.getProperty(0).toString();
					System.out.println("查询单个请假: " + resultStr);
					JSONArray array = new JSONArray(resultStr);
					JSONObject json;
					// An empty array leaves vo null, so callers get null both for an unknown id
					// and for a failed call; only the first element is ever read.
					if (array.length() > 0) {
						json = (JSONObject) array.get(0);
						vo = new LeaveVO();
						vo.setSeller_code(json.getString("SellerCode"));
						vo.setSeller_name(json.getString("SellerName"));
						vo.setLeave_type(json.getString("LeaveType"));
						vo.setReason(json.getString("Remarks"));
						vo.setStart_time(DateUtil.formatStandardTime(
								json.getString("StartDate"), "yyyy-MM-dd"));
						vo.setEnd_time(DateUtil.formatStandardTime(
								json.getString("EndDate"), "yyyy-MM-dd"));
					}
					break;
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return vo;
	}
}
