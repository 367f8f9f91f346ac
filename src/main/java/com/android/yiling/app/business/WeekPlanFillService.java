/*
 * Connects the weekly-plan screens to a local SQLite table, reached through BusinessService
 * callbacks, and to a set of SOAP 1.1 operations, reached through ksoap2. Each local method gets
 * its database inside a writable or readable callback. Each remote method builds one request,
 * calls one operation and reads the first property of the response body. That property is returned
 * as raw text, split into an array or parsed from JSON into a typed list. Only a
 * NullPointerException makes a call retry. Faults and other exceptions end it with null, false or
 * an empty string.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.activity.CustomStateWeiDuQueryActivity;
import com.android.yiling.app.activity.CustomStateWeiDuVIPQueryActivity;
import com.android.yiling.app.activity.WeekPlanDynamicAddAcitiviy;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IWeekPlanFillDAO;
import com.android.yiling.app.database.dao.impl.WeekPlanFillDAO;
import com.android.yiling.app.model.WeekPlanFillVO;
import com.android.yiling.app.model.WeeklyVO;
import com.android.yiling.app.model.YiZhengCostomVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**周计划填报
 *
 */
public class WeekPlanFillService {
	private static final String CLASS_NAME = WeekPlanFillService.class.getSimpleName();
	/**
	 * Fetched once in the constructor; its doBusinessWithWritable and doBusinessWithReadable
	 * methods run the local-table callbacks and supply the database those callbacks use.
	 */
	private BusinessService business;
	/**
	 * Not set in the constructor. It is null until insert or getNotSyncData runs, then holds the
	 * DAO built by the latest of those calls.
	 */
	private IWeekPlanFillDAO weekPlanFillDAO;
	/**
	 * Used only by the SOAP methods, which pass it to Util.getHttpTransportSE at the start of
	 * every call to get their transport.
	 */
	private Context mContext;

	public WeekPlanFillService( Context context ){
		// Only the helper and the Context are captured. No DAO is built here; the local methods
		// build their own inside their callbacks.
		business = BusinessService.getInstance(context);
		mContext = context;
	}

	/**将本地的周计划填报信息插入本地表中
	 * @param value
	 * @return
	 */
	public int insert(final WeekPlanFillVO value) {
		// The write runs as a callback so that the DAO is built on the database BusinessService
		// provides for that write, and whatever doBusinessWithWritable returns becomes this
		// method's result.
		return business.doBusinessWithWritable( new CallBack<Integer>(){

			@Override
			public Integer doCallBack() {
				weekPlanFillDAO = new WeekPlanFillDAO(business.getDatabase());
				// The DAO's insert result is cast to int before it leaves the callback as its
				// Integer result.
				return (int) weekPlanFillDAO.insert( value );
			}} );
	}

	/**从本地表中获取周计划填报信息
	 * @param value
	 * @return
	 */
	public List<WeekPlanFillVO> getNotSyncData(final String value) {
		// Same pattern as insert, but through the readable path; value is handed unchanged to
		// queryNotSyncData.
		return business.doBusinessWithReadable( new CallBack<List<WeekPlanFillVO>>(){

			@Override
			public List<WeekPlanFillVO> doCallBack() {
				weekPlanFillDAO = new WeekPlanFillDAO(business.getDatabase());
				return weekPlanFillDAO.queryNotSyncData( value );
			}} );
	}

	/**删除本地表中 is_synchronized 为 2 的周计划填报信息
	 *
	 */
	public int deleteAll() {
		return business.doBusinessWithWritable( new CallBack<Integer>(){

			@Override
			public Integer doCallBack() {
				SQLiteDatabase db = business.getDatabase();
				// Skips the DAO and deletes through the raw database. The flag is bound as a
				// selection argument, so the where clause becomes is_synchronized = '2'.
				// SQLiteDatabase.delete returns the number of rows removed, which is 0 when none
				// match.
				int count = db.delete("T_WEEK_PLAN_INFO", "is_synchronized =?", new String[]{"2"} );
				return count;
			}} );
	}


	/**
	 * Queries the VIP weekly indicator summary and returns the rows parsed from JSON. Null means a
	 * SOAP fault, a transport or parse error, or two attempts that both ended in a
	 * NullPointerException.
	 */
	public List<CustomStateWeiDuVIPQueryActivity.CustomWeiDuDetailVO> GetCustomWeiDuDetail(String hospName, String cstmName, String confidenceAnOther, String action, String eventJi) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		// A single envelope is built before the loop and reused unchanged if the call is attempted
		// a second time.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// The operation name and namespace here must agree with the SOAP action string passed to
		// transport.call below.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetCustomerIndicatorWeekSummaryVipInfo");
		// Parameter names differ from the wire names: hospName is sent as HospId and cstmName as
		// Itemid. The remaining three arguments fill RelationState, AttitudeState and
		// ConfidenceState in that order.
		request.addProperty("HospId", hospName);
		request.addProperty("Itemid", cstmName);
		request.addProperty("RelationState", confidenceAnOther);
		request.addProperty("AttitudeState", action);
		request.addProperty("ConfidenceState", eventJi);
		// Both assignments make request the outgoing body. dotNet switches ksoap2 to the parameter
		// encoding used for .NET-hosted services.
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Attempt counter. It advances only in the NullPointerException branch, so the loop runs
		// at most twice: 1 becomes 2, 2 becomes 3 and the condition fails. Every other outcome
		// returns or breaks on the first pass.
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				// The SOAP action is the namespace followed by the operation name.
				transport.call("http://tempuri.org/GetCustomerIndicatorWeekSummaryVipInfo", envelope);
				// A server fault is printed to stdout and ends the call at once, without a retry.
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				// A null bodyIn passes both the instanceof test and the cast, so the getProperty
				// call below throws a NullPointerException, which is what triggers the second
				// attempt. A bodyIn of any other type throws ClassCastException and lands in the
				// generic catch.
				SoapObject result=(SoapObject)envelope.bodyIn;
				// The anonymous TypeToken subclass carries the full generic list type, so JsonUtil
				// can build typed elements from the JSON text held in the first response property.
				Type type = new TypeToken<List<CustomStateWeiDuVIPQueryActivity.CustomWeiDuDetailVO>>(){}.getType();
				return (List<CustomStateWeiDuVIPQueryActivity.CustomWeiDuDetailVO>) JsonUtil.fromJson(result.getProperty(0).toString(), type);
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				// Logged, then the counter advances, so the whole call is repeated with the same
				// envelope.
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				// Anything not caught above, such as a ClassCastException or a runtime error
				// raised while parsing the JSON, is printed and stops the loop.
				e.printStackTrace();
				break;
			}
		}// while

		// Reached after a break, or after the second NullPointerException pushes the counter past
		// 2.
		return null;
	}

	/**
	 * Same flow and failure results as GetCustomWeiDuDetail, but against the non-VIP summary
	 * operation and returning summary rows.
	 */
	public List<CustomStateWeiDuQueryActivity.CustomWeiduSummaryVO> GetCustomWeiDuInfo(String hospName, String cstmName, String confidenceAnOther, String action, String eventJi) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "GetCustomerIndicatorWeekSummary");
		// Here the first argument goes out under provinceId rather than HospId, so whatever the
		// caller passes as hospName is sent as the province key.
		request.addProperty("provinceId", hospName);
		request.addProperty("Itemid", cstmName);
		request.addProperty("RelationState", confidenceAnOther);
		request.addProperty("AttitudeState", action);
		request.addProperty("ConfidenceState", eventJi);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetCustomerIndicatorWeekSummary", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				Type type = new TypeToken<List<CustomStateWeiDuQueryActivity.CustomWeiduSummaryVO>>(){}.getType();
				return (List<CustomStateWeiDuQueryActivity.CustomWeiduSummaryVO>) JsonUtil.fromJson(result.getProperty(0).toString(), type);
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}


	/**
	 * Submits a week plan from loose fields and returns one of three results. It returns "true"
	 * when the reply is exactly true, "false" for any other reply, and null for a fault or a
	 * failed call.
	 */
	public String submitWeekPlan(String sellerCode, String sellerName, String empDuty,
								 String depName, String fillDate, String yearMonth, String startTime,
								 String endTime, String workName, String weekDetail, String auditMan,
								 String auditManName) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "AddWeekPlan_New");
		request.addProperty("SellerCode", sellerCode);
		request.addProperty("SellerName", sellerName);
		request.addProperty("EmpDuty", empDuty);
		request.addProperty("DepName", depName);
		request.addProperty("FillDate", fillDate);
		request.addProperty("YearMonth", yearMonth);
		request.addProperty("StartTime", startTime);
		request.addProperty("EndTime", endTime);
		request.addProperty("WorkName", workName);
		request.addProperty("WeekDetail", weekDetail);
		request.addProperty("AuditMan", auditMan);
		request.addProperty("AuditManName", auditManName);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/AddWeekPlan_New", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("周计划提交:" + resultxml);
				// The comparison is exact and case-sensitive, so a reply of True, or true with
				// surrounding whitespace, yields "false".
				if(resultxml.equals("true")){
					return "true";
				}else{
					return "false";
				}
			} catch (IOException e){
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/**
	 * Fetches the options for the drop-down named by strName. The service returns them as one
	 * semicolon-delimited string.
	 */
	public String[] getDropDownList(String strName) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "GetDropwnList");
		request.addProperty("strName", strName);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetDropwnList", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("拜访类别/拜访目的:" + resultxml);

				// String.split drops trailing empty entries: "A;B;" gives [A, B], "A;;B" keeps the
				// empty middle item, and an empty reply gives a one-element array holding an empty
				// string, not an empty array.
				String []resultAll = resultxml.split(";");
				return resultAll;
			} catch (IOException e){
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/**
	 * Returns the contact persons for one customer code and type, parsed from the JSON in the
	 * first response property. It returns null on every failure path.
	 */
	public List<WeekPlanDynamicAddAcitiviy.ContactPserson> GetContactPersonInfo(String cstmCode, String cstmType) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "G_WeekPlan_ContactCstmFile");
		request.addProperty("CstmCode", cstmCode);
		request.addProperty("CstmType", cstmType);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/G_WeekPlan_ContactCstmFile", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取医政客户数据: " + resultxml);
				// The TypeToken fixes the element type to ContactPserson, so the list JsonUtil
				// builds holds that nested type.
				Type type = new TypeToken<List<WeekPlanDynamicAddAcitiviy.ContactPserson>>(){}.getType();
				List<WeekPlanDynamicAddAcitiviy.ContactPserson> list = (List<WeekPlanDynamicAddAcitiviy.ContactPserson>) JsonUtil.fromJson(resultxml, type);
				return list;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/**
	 * Loads the customer list for one seller code from Get_OtherExpertInfo and parses it into
	 * YiZhengCostomVO objects. Retry and failure handling match GetContactPersonInfo.
	 */
	public List<YiZhengCostomVO> GetYiZhengCustomInfo(String sellerCode) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "Get_OtherExpertInfo");
		request.addProperty("SellerCode", sellerCode);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/Get_OtherExpertInfo", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取医政客户数据: " + resultxml);
				Type type = new TypeToken<List<YiZhengCostomVO>>(){}.getType();
				List<YiZhengCostomVO> list = (List<YiZhengCostomVO>) JsonUtil.fromJson(resultxml, type);
				return list;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}
	/**
	 * 获取月计划
	 * @param sellerCode
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public String GetMonthPlan(String sellerCode, String startTime, String endTime) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// The first response property is returned as raw text and parsing is left to the caller.
		// Null signals failure, not an empty plan.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetPlanMonthInfo");
		request.addProperty("SellerCode", sellerCode);
		// startTime and endTime are passed through unchanged, so the caller has to supply them in
		// the format the service accepts.
		request.addProperty("startTime", startTime);
		request.addProperty("endTime", endTime);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetPlanMonthInfo", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取月计划数据: " + resultxml);


				return resultxml;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	public String GetWeekly(String sellerCode, String startTime, String endTime) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Same raw-string pattern as GetMonthPlan, against GetWeekFillInfo, with a seller code and
		// a time window.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetWeekFillInfo");
		request.addProperty("SellerCode", sellerCode);
		request.addProperty("startTime", startTime);
		request.addProperty("endTime", endTime);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetWeekFillInfo", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取周拜访记录数据: " + resultxml);


				return resultxml;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/**
	 * 提交周拜访记录信息
	 * @param vo
	 * @return
	 */
	public boolean sendWeekly(WeeklyVO vo) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		// vo is dereferenced by the getters below, outside any try block. A null vo therefore
		// throws to the caller instead of returning false.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "AddWeekFill");
		request.addProperty("SellerCode", vo.getSellerCode());
		request.addProperty("Lot", vo.getLot());
		request.addProperty("Lat", vo.getLat());
		request.addProperty("Address", vo.getAddress());
		request.addProperty("FillDate", vo.getFillDate());
		request.addProperty("WorkName", vo.getWorkName());
		request.addProperty("VisitInfo", vo.getVisitInfo());
		request.addProperty("Supplement", vo.getSupplement());
		request.addProperty("startTime", vo.getStartTime());
		request.addProperty("endTime", vo.getEndTime());
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		// This loop allows three attempts instead of two: the counter runs 1, 2, 3 and the loop
		// exits at 4. Only a NullPointerException advances it.
		int connectionCount = 1;
		while( connectionCount <= 3 ){
			try {
				transport.call("http://tempuri.org/AddWeekFill", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return false;
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("提交周报填报: " + resultxml);

				// Only an exact "true" reply counts as success. A fault, a caught exception and
				// any other reply all give false, so the caller cannot tell a rejection from a
				// failed call.
				return "true".equals(resultxml);
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				connectionCount++;
			} catch (Exception e) {
				// There is no separate XmlPullParserException branch in this method, so a parse
				// error lands here and also ends the loop without a retry.
				e.printStackTrace();
				break;
			}
		}
		return false;
	}

	public String GetWeeklyVisit(String sellerCode, String startTime, String endTime) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Differs from GetWeekly only in the operation called, GetWeekFillInfoBySellerCode. The
		// arguments and result handling are identical.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetWeekFillInfoBySellerCode");
		request.addProperty("SellerCode", sellerCode);
		request.addProperty("startTime", startTime);
		request.addProperty("endTime", endTime);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetWeekFillInfoBySellerCode", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取周报填报数据: " + resultxml);

				return resultxml;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/**
	 * 获取周拜访记录主信息
	 * @param weekId
	 * @return
	 */
	public String GetWeeklyMaster(String weekId) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Looks up one weekly record by its id and returns the text of the first response property
		// untouched.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetWeekFillById");
		request.addProperty("WeekId", weekId);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetWeekFillById", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取周报填报主信息: " + resultxml);

				return resultxml;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/**
	 * 获取周拜访记录明细信息
	 * @param weekId
	 * @return
	 */
	public String GetWeeklyDetail(String weekId) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Reads detail rows for the same id through a separate operation. Nothing here depends on
		// GetWeeklyMaster having run, so the two calls can be made in either order.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetWeekFillDetailByWeekId");
		request.addProperty("WeekId", weekId);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetWeekFillDetailByWeekId", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取周报填报主信息: " + resultxml);

				return resultxml;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/**
	 * 获取周计划填报记录信息
	 * @param sellerCode
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public String GetWeeklyPlan(String sellerCode, String startTime, String endTime) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Returns the raw text for the seller's week-plan records within the given start and end
		// times.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetWeekPlanInfoBySellerCode");
		request.addProperty("SellerCode", sellerCode);
		request.addProperty("startTime", startTime);
		request.addProperty("endTime", endTime);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetWeekPlanInfoBySellerCode", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取周计划填报记录: " + resultxml);


				return resultxml;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/** 获取待办周计划回复信息
	 * @param sellerCode
	 * @return
	 */
	public String GetWeeklyReply(String sellerCode) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "GetWorkIemWeekPlan");
		// Only the seller code is sent; this operation takes no date range.
		request.addProperty("SellerCode", sellerCode);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetWorkIemWeekPlan", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取待办周计划数据: " + resultxml);


				return resultxml;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/**
	 * 获取指定日期在所在月中的周次
	 * @param daytime
	 * @return
	 */
	public String getWeekNumInMonth(String daytime) {

		// Create request
		String weekNum = "";
		// weekNum starts as an empty string, so every failure except a SOAP fault returns "". A
		// fault returns null, so callers must handle both values.
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "getWeekNumInMonth");
		request.addProperty("daytime", daytime);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		int connectionCount = 1;
		while( connectionCount <= 2 ){
			try {
				transport.call("http://tempuri.org/getWeekNumInMonth", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				// The property is kept as Object and not dereferenced, so a null property does not
				// throw; String.valueOf turns it into the text "null". The retry branch is reached
				// only when bodyIn itself is null.
				Object resultxml = result.getProperty(0);
				Log.e("获取当前周次数据: ", "" + resultxml);


				weekNum = String.valueOf(resultxml);
				// Unlike the other lookups, success breaks out of the loop and returns through the
				// shared exit below.
				break;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				connectionCount++;
			} catch (Exception e) {
				Log.e("Exception", e.getMessage());
				break;
			}
		}
		return weekNum;
	}

	/**
	 * 获取下周计划信息
	 * @param sellerCode
	 * @param startTime
	 * @return
	 */
	public String GetNextWeeklyPlan(String sellerCode, String startTime) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Sends a seller code and a start time only; no end time is part of this request.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetNextWeekBySellerCodeAndTime");
		request.addProperty("SellerCode", sellerCode);
		request.addProperty("startTime", startTime);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetNextWeekBySellerCodeAndTime", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取下周计划数据: " + resultxml);

				return resultxml;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while

		return null;
	}

	/**
	 * 提交周计划信息
	 * @param vo
	 * @return
	 */
	public boolean sendWeekPlan(WeekPlanFillVO vo) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "AddWeekPlan");
		// vo is dereferenced here, before the try block, so a null vo throws to the caller. Each
		// field is printed to stdout before it is sent.
		System.out.println(vo.getSeller_code());
		System.out.println(vo.getSeller_name());
		System.out.println(vo.getEmp_duty());
		System.out.println(vo.getDep_name());
		System.out.println(vo.getFill_data());
		System.out.println(vo.getYear_month());
		System.out.println(vo.getStart_time());
		System.out.println(vo.getEnd_time());
		System.out.println(vo.getWeek());
		System.out.println(vo.getList_data());
		System.out.println(vo.getAuditMan());
		System.out.println(vo.getAuditName());
		// The mapping is not one-to-one by name: getFill_data goes to FillDate, getWeek to
		// WorkName, getList_data to WeekDetail and getAuditName to AuditManName. These wire names
		// are the same ones submitWeekPlan sends to AddWeekPlan_New.
		request.addProperty("SellerCode", vo.getSeller_code());
		request.addProperty("SellerName", vo.getSeller_name());
		request.addProperty("EmpDuty", vo.getEmp_duty());
		request.addProperty("DepName", vo.getDep_name());
		request.addProperty("FillDate", vo.getFill_data());
		request.addProperty("YearMonth", vo.getYear_month());
		request.addProperty("StartTime", vo.getStart_time());
		request.addProperty("EndTime", vo.getEnd_time());
		request.addProperty("WorkName", vo.getWeek());
		request.addProperty("WeekDetail", vo.getList_data());
		request.addProperty("AuditMan", vo.getAuditMan());
		request.addProperty("AuditManName", vo.getAuditName());
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		// Three attempts, as in sendWeekly. XmlPullParserException has no branch of its own and
		// ends the loop through the generic catch.
		int connectionCount = 1;
		while( connectionCount <= 3 ){
			try {
				transport.call("http://tempuri.org/AddWeekPlan", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return false;
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("提交周计划填报: " + resultxml);
				return "true".equals(resultxml);
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				connectionCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return false;
	}

	/**
	 * 获取周计划填报详情
	 * @param weekId
	 * @return
	 */
	public String GetWeekPlanDetail(String weekId) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Fetches one plan by id and returns its raw text, or null on any failure.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetWeekPlanById");
		request.addProperty("WeekId", weekId);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int tryConnecCount = 1;
		while(tryConnecCount<=2){
			try{
				transport.call("http://tempuri.org/GetWeekPlanById", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return null;
				}
				SoapObject result=(SoapObject)envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("获取周计划填报详情: " + resultxml);

				return resultxml;
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryConnecCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}// while
		return null;
	}

	/**
	 * 提交周计划审判回复
	 * @param Id
	 * @param SellerCode
	 * @param SellerName
	 * @param AuditMan
	 * @param FocusContent
	 * @return
	 */
	public boolean sendWeekDetail(String Id, String SellerCode, String SellerName,
								  String AuditMan, String FocusContent) {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Posts an audit reply for plan Id. The arguments are printed to stdout and then sent
		// under matching property names.
		SoapObject request = new SoapObject("http://tempuri.org/", "UpdateWeekPlanAudit");
		System.out.println(Id);
		System.out.println(SellerCode);
		System.out.println(SellerName);
		System.out.println(AuditMan);
		System.out.println(FocusContent);
		request.addProperty("Id", Id);
		request.addProperty("SellerCode", SellerCode);
		request.addProperty("SellerName", SellerName);
		request.addProperty("AuditMan", AuditMan);
		request.addProperty("FocusContent", FocusContent);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		int connectionCount = 1;
		// Two attempts here, not the three used by sendWeekly and sendWeekPlan. Only an exact
		// "true" reply returns true.
		while( connectionCount <= 2 ){
			try {
				transport.call("http://tempuri.org/UpdateWeekPlanAudit", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return false;
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("提交周计划审判回复: " + resultxml);
				return "true".equals(resultxml);
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				connectionCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return false;
	}

	/**
	 * 调用 IfFillBuWeek 接口，服务端返回 "1" 时为 true
	 * @return
	 */
	public boolean isEditeYewuPlan() {
		// Create request
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// The request carries no properties, so the answer depends only on the server.
		SoapObject request = new SoapObject("http://tempuri.org/", "IfFillBuWeek");
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		int connectionCount = 1;
		while( connectionCount <= 2 ){
			try {
				transport.call("http://tempuri.org/IfFillBuWeek", envelope);
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return false;
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				String resultxml = result.getProperty(0).toString();
				System.out.println("提交周计划审判回复: " + resultxml);
				// The service signals yes with the string 1. Any other reply, such as "0" or
				// "true", gives false, as do all failure paths.
				return "1".equals(resultxml);
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e){
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch(NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				connectionCount++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return false;
	}
}
