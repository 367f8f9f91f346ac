/*
 * Wraps SOAP 1.1 calls to a web service that handles expense work. It fetches dictionary lists and
 * next-level auditors, submits two kinds of expense requests and loads their details. It also
 * approves, rejects or forwards a request, and queries totals, details and progress. Every public
 * method follows one path: it gets a transport from Util.getHttpTransportSE using the stored
 * Context and builds a SoapObject whose property names are the service's parameter names. It then
 * calls the matching SOAP action in a loop of at most two attempts. The first property of the
 * response body is read as text and is returned raw, compared with "true", parsed into a CostVO,
 * or turned into a list of AuditorVO by JsonUtil. The methods read no field but mContext, so they
 * can be called in any order, and each blocks until transport.call returns.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.model.AuditorVO;
import com.android.yiling.app.model.CostVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 费用服务
 * 每个请求仅在出现空指针异常时重试一次，其他异常直接结束
 */
public class CostService {

	/**
	 * Passed to Util.getHttpTransportSE at the start of every request method. It is the only field
	 * the methods read.
	 */
	private Context mContext;
	private BusinessService business;
	
	public CostService(Context context) {
		// The same Context is handed to BusinessService.getInstance below.
		mContext = context;
		business = BusinessService.getInstance(mContext);
	}
		
	/**
	 * 获取下拉列表（数据字典）
	 */
	public String getDropDownList(String m_Afflatus){

		// Starts as "" and is only replaced on success, so every failure path ends in "" rather
		// than null.
		String msg = "";
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		// The namespace plus operation name must equal the SOAP action string passed to
		// transport.call below, spelled exactly the same.
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "GetDropwnList");
		soapMethod.addProperty("strName", m_Afflatus);

		envelopeSoap.bodyOut = soapMethod;
		// dotNet makes ksoap2 write the parameters in the namespace-qualified form that .NET web
		// services read.
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		// At most two attempts. The NullPointerException handler is the only catch that does not
		// break, so only it leads to a second call with the same envelope. For example, if bodyIn
		// comes back null, the instanceof test is false, the cast passes, getProperty throws, and
		// the request is sent again.
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/GetDropwnList", envelopeSoap);
				
				// A fault ends the method at once with "" and is not retried.
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return "";
				}else{

					// Only the first property of the response body is used, and its text is the
					// whole result.
					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("数据字典信息:" + msg);
					
				}
				
				// Leaves the loop after success so the request is not sent a second time.
				break;
				
			} catch (IOException e){
				// Network errors, XML parse errors and any other exception all break out of the
				// loop with msg still "".
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("exception", "XmlPullParserException", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		} 
		
		return msg;
	}
	
	/**
	 * 获取下一级审核人
	 * @param sellerCode
	 * @param moduleGuid
	 * @return
	 */
	public List<AuditorVO> getAuditor(String sellerCode, String moduleGuid) {
		System.out.println("查询下一级审核人...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "GetAuditMan");
		soapMethod.addProperty("SellerCode", sellerCode); 
		soapMethod.addProperty("m_moduleGuid", moduleGuid);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		// Holds the raw JSON text only between reading and parsing. It is never returned.
		String msg = "";
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/GetAuditMan", envelopeSoap);
				
				// Unlike getDropDownList, a fault here only prints and then falls through to the
				// break, so the method ends with null.
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					
				}else{

					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("下一级审核人: " + msg);
					
					// The TypeToken carries the generic type List<AuditorVO> into JsonUtil. The
					// unchecked cast relies on JsonUtil returning that type, and its result is
					// returned with no further check.
					List<AuditorVO> list = (List<AuditorVO>) JsonUtil.fromJson(msg, new TypeToken<List<AuditorVO>>(){}.getType());
					return list;
					
				}
			
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		} 
		
		// Reached on a fault, on any exception other than NullPointerException, or after two
		// NullPointerExceptions. Null therefore means no list could be obtained.
		return null;
	}
	
	/**
	 * 发送客情费用申请
	 * @param cost
	 * @param auditor
	 * @return
	 */
	public boolean sendKeqingCost(CostVO cost, String auditor) {
		System.out.println("客情费用申请...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "InsertGuestEntertainCost");
		// cost is dereferenced here, before the try block, so a null cost throws
		// NullPointerException straight to the caller instead of reaching the retry handler.
		soapMethod.addProperty("SellerCode", cost.getSeller_code());
		soapMethod.addProperty("AuditMan", auditor);
		soapMethod.addProperty("GuestType", cost.getKeqing_type());
		soapMethod.addProperty("GuestDate", cost.getTime());
		soapMethod.addProperty("ProvinceId", cost.getProvince());
		soapMethod.addProperty("CityId", cost.getCity());
		soapMethod.addProperty("Address", cost.getAddress());
		soapMethod.addProperty("GuestExplain", cost.getReason());
		soapMethod.addProperty("ExpectMoney", cost.getMoney());
		soapMethod.addProperty("remark", cost.getRemark());
		// Each name must match the InsertGuestEntertainCost parameter exactly. The person list
		// goes out as GuestDetail, while getKeqingCostById reads it back from GuestName.
		soapMethod.addProperty("GuestDetail", cost.getPerson_list());
		
		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		String msg = "";
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/InsertGuestEntertainCost", envelopeSoap);
				
				// A fault prints and then breaks, so it yields false, the same as a refused
				// request.
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					
				}else{

					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("客情费用申请: " + msg);
				
					// Only the exact, case-sensitive text "true" counts as success. "True", "1" or
					// an empty reply all give false.
					return "true".equals(msg);
						
				}	
				
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		
		// Covers faults, transport or parse failures and two NullPointerExceptions. A reply other
		// than "true" has already returned false above.
		return false;
	}
	
	/**
	 * 发送其他临时性费用申请
	 * @param cost
	 * @param auditor
	 * @return
	 */
	public boolean sendOtherCost(CostVO cost, String auditor) {
		System.out.println("其他临时性费用申请...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "InsertOtherCost");
		// As in sendKeqingCost, cost is read outside the try, so a null cost reaches the caller as
		// NullPointerException. This operation takes only seller code, reason, time, money and
		// remark, under its own parameter names.
		soapMethod.addProperty("SellerCode", cost.getSeller_code());
		soapMethod.addProperty("AuditMan", auditor);
		soapMethod.addProperty("Applyissues", cost.getReason());
		soapMethod.addProperty("AdvanceDate", cost.getTime());
		soapMethod.addProperty("AdvanceMoney", cost.getMoney());
		soapMethod.addProperty("remark", cost.getRemark());
		
		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		String msg = "";
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/InsertOtherCost", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					// A fault is not retried. It falls through to the break and ends in false.
					System.out.println("发生错误: " + str);
					
				}else{

					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("其他临时性费用申请: " + msg);
					
					// Same exact-match rule against "true" as sendKeqingCost.
					return "true".equals(msg);
						
				}	
				
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		
		return false;
	}
	
	/**
	 * 根据服务端id，获取客情费用详细信息
	 * @param id
	 * @return
	 */
	public CostVO getKeqingCostById(String id) {
		System.out.println("查询等待我审核的客情费用信息...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "GetGuestEntertainCostFile");
		// The parameter is lowercase "id" here but "Id" in getOtherCostById. Each must match its
		// own operation.
		soapMethod.addProperty("id", id);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		String msg = "";
		// Stays null unless a non-empty JSON array arrives, so null covers a fault, a failure and
		// an empty result alike.
		CostVO cost = null;
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/GetGuestEntertainCostFile", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					// Unlike the submit methods, a fault here returns null immediately.
					return null;
				}else{

					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("等待我审核的客情费用: " + msg);
					
					// The reply text must be a JSON array. Otherwise the JSONException is caught
					// by the generic handler while cost is still null, and null is returned.
					JSONArray array = new JSONArray(msg);
					if(array.length() > 0){
						// Only the first element is read and any further rows are ignored. An
						// element that is not an object causes a ClassCastException, which also
						// lands in the generic handler.
						JSONObject obj = (JSONObject) array.get(0);
						
						// cost is assigned before the getString calls. Each call throws
						// JSONException when its key is absent, the generic catch breaks, and the
						// object filled up to that point is what the method returns.
						cost = new CostVO();
						cost.setSeller_code(obj.getString("SellerCode"));
						cost.setSeller_name(obj.getString("ApplySellerName"));
						cost.setServer_id(obj.getString("Id"));
						cost.setTime(obj.getString("GuestDate"));
						cost.setKeqing_type(obj.getString("GuestType"));
						cost.setAddress(obj.getString("Address"));
						cost.setReason(obj.getString("GuestExplain"));
						cost.setMoney(obj.getString("ExpectMoney"));
						// The service's GuestName field fills person_list.
						cost.setPerson_list(obj.getString("GuestName"));
						cost.setRemark(obj.getString("remark"));
					}
					
				}
				
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		} 
		
		return cost;
	}
	
	/**
	 * 根据服务端id，获取其他临时性费用详细信息
	 * @param id
	 * @return
	 */
	public CostVO getOtherCostById(String id) {
		System.out.println("查询等待我审核的其他临时性费用信息...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "GetOtherTemporaryCostFile");
		// Sent as "Id" with a capital I, the name the GetOtherTemporaryCostFile operation uses.
		soapMethod.addProperty("Id", id);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		String msg = "";
		CostVO cost = null;
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/GetOtherTemporaryCostFile", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					// Fault returns null at once, as in getKeqingCostById.
					return null;
				}else{

					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("等待我审核的其他临时性费用: " + msg);
					
					// Same parsing rules as getKeqingCostById: non-array text ends in null, an
					// empty array leaves cost null, and a missing key returns the partly filled
					// object.
					JSONArray array = new JSONArray(msg);
					if(array.length() > 0){
						JSONObject obj = (JSONObject) array.get(0);
						
						cost = new CostVO();
						// Key names differ from the keqing detail: seller code and name come from
						// ApplySellerCode and ApplyEmputy. Type, address and person list are never
						// set here.
						cost.setSeller_code(obj.getString("ApplySellerCode"));
						cost.setSeller_name(obj.getString("ApplyEmputy"));
						cost.setServer_id(obj.getString("Id"));
						cost.setTime(obj.getString("AdvanceDate"));
						cost.setReason(obj.getString("Applyissues"));
						cost.setMoney(obj.getString("AdvanceMoney"));
						cost.setRemark(obj.getString("remark"));
					}
					
				}
				
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		
		return cost;
	}
	
	/**
	 * 获取费用审核级次
	 * @param gestId
	 * @param sellerCode
	 * @param type
	 */
	public String getCostAuditOrder(String gestId, String sellerCode, String type) {
		System.out.println("查询费用审核级次...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "GetAuditAssign");
		// Integer.valueOf runs before the try block, so a non-numeric or null gestId throws
		// NumberFormatException to the caller and no request is made. "12" is sent as the integer
		// 12, giving this property an int type rather than a string.
		soapMethod.addProperty("guestId", Integer.valueOf(gestId));
		soapMethod.addProperty("SellerCode", sellerCode);
		soapMethod.addProperty("Type", type);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		// Starts as null, unlike the "" in getDropDownList, so every fault and failure yields
		// null.
		String msg = null;
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/GetAuditAssign", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}else{

					// The audit level is returned as raw text, with no parsing.
					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("查询费用审核级次: " + msg);
						
				}	
				
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		
		return msg;
	}
	
	/**
	 * 客情费用审批
	 * @param gestId
	 * @param sellerCode
	 * @param auditMan
	 * @return
	 */
	public boolean approveKeqingCost(String gestId, String sellerCode, String auditMan) {
		System.out.println("客情费用审批...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "SubmitGuestCost");
		// Sent under the name "GuesitId". gestId stays a string here, unlike getCostAuditOrder,
		// which converts it to an integer first.
		soapMethod.addProperty("GuesitId", gestId);
		soapMethod.addProperty("SellerCode", sellerCode);
		soapMethod.addProperty("AuditMan", auditMan);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		String msg = "";
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/SubmitGuestCost", envelopeSoap);
				
				// A fault falls through to the break and then to false, as in the submit methods.
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					
				}else{

					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("客情费用审批: " + msg);
					
					// true only for the exact reply "true".
					return "true".equals(msg);
						
				}	
				
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		
		// False also covers transport and parse failures and a second NullPointerException.
		return false;
	}
	
	/**
	 * 其他临时性费用审批
	 * @param otherId
	 * @param sellerCode
	 * @param auditMan
	 * @return
	 */
	public boolean approveOtherCost(String otherId, String sellerCode, String auditMan) {
		System.out.println("其他临时性费用审批...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "SubmitOtherCost");
		// Same flow as approveKeqingCost, with otherId sent to the SubmitOtherCost operation.
		soapMethod.addProperty("otherId", otherId);
		soapMethod.addProperty("SellerCode", sellerCode);
		soapMethod.addProperty("AuditMan", auditMan);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		String msg = "";
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/SubmitOtherCost", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					
				}else{

					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("其他临时性费用审批: " + msg);
					
					// Same exact "true" match, so any other reply text reads as not approved.
					return "true".equals(msg);
						
				}	
				
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		
		return false;
	}	
	
	/**
	 * 查询我的费用总和
	 * @param sellerCode 
	 * @param start 开始日期
	 * @param end 结束日期
	 * @return
	 */
	public String getMyCost(String sellerCode, String start, String end) {
		System.out.println("查询我的费用总和...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "GetMyFeeTotal");
		soapMethod.addProperty("SellerCode", sellerCode);
		// Dates are passed on as given. No format is checked or converted here, so they must
		// already be in the form the service accepts.
		soapMethod.addProperty("startDate", start);
		soapMethod.addProperty("endDate", end);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		// Null is the result for a fault, a failure or two NullPointerExceptions.
		String msg = null;
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/GetMyFeeTotal", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}else{

					// The total arrives as text and is returned unparsed. Callers do any
					// conversion to a number.
					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("查询我的费用: " + msg);
						
				}	
				
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		
		return msg;
	}
	
	/**
	 * 查询我的费用明细
	 * @param sellerCode 
	 * @param start 开始日期
	 * @param end 结束日期
	 * @param type 费用值
	 * @return
	 */
	public String getMyCostDetail(String sellerCode, String start, String end, String type) {
		System.out.println("查询我的费用明细...");
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "GetMyFeeDetail");
		// Echoes the four query arguments to standard output before the request is built.
		System.out.println(sellerCode);
		System.out.println(start);
		System.out.println(end);
		System.out.println(type);
		soapMethod.addProperty("SellerCode", sellerCode);
		soapMethod.addProperty("startDate", start);
		soapMethod.addProperty("endDate", end);
		// The type goes out as FeeValue, while the two progress queries send their type as
		// FeeType.
		soapMethod.addProperty("FeeValue", type);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		String msg = null;
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/GetMyFeeDetail", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}else{

					msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					// Returns the raw detail text after the loop breaks. Null means a fault or a
					// failure.
					System.out.println("查询我的费用明细: " + msg);
						
				}	
				
				break;
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		
		return msg;
	}	
	
	/**
	 * 申请进度查询
	 * @param sellerCode 
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @param type 费用类型
	 */
	public String GetProgressQuery(String sellerCode,String startDate,String endDate,String type){
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "GetFeeApplyProgress");
		System.out.println(sellerCode);
		System.out.println(startDate);
		System.out.println(endDate);
		System.out.println(type);
		soapMethod.addProperty("SellerCode", sellerCode);
		soapMethod.addProperty("startDate", startDate);
		soapMethod.addProperty("endDate", endDate);
		soapMethod.addProperty("FeeType", type);
		
		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		// Both branches inside the try return, so no break is needed after them. The loop only
		// repeats after a NullPointerException.
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/GetFeeApplyProgress", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}else{

					String msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("申请进度查询结果: " + msg);
					// The progress text is returned unchanged, and its format is left to the
					// caller.
					return msg;
					
				}
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}

		// Reached only through exceptions, including a second NullPointerException, since faults
		// return null inside the loop.
		return null;
	}
	
	/**
	 * 核销进度查询
	 * @param sellerCode 
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @param type 费用类型
	 */
	public String GetProgressQueryWrite(String sellerCode,String startDate,String endDate,String type){
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		// Same request shape and control flow as GetProgressQuery, aimed at the
		// GetHxFeeMarkProgress operation. The two differ only in operation name and log text.
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "GetHxFeeMarkProgress");
		System.out.println(sellerCode);
		System.out.println(startDate);
		System.out.println(endDate);
		System.out.println(type);
		soapMethod.addProperty("SellerCode", sellerCode);
		soapMethod.addProperty("startDate", startDate);
		soapMethod.addProperty("endDate", endDate);
		soapMethod.addProperty("FeeType", type);
		
		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/GetHxFeeMarkProgress", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					// A fault returns null directly, the same value as a transport failure.
					return null;
				}else{

					String msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("核销进度查询结果: " + msg);
					return msg;
					
				}
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}

		// Also null after two NullPointerExceptions or any other caught exception.
		return null;
	}
	
	/**
	 * 否决
	 * @param id
	 * @param moduleGuid
	 * @param sellerCode 销售人
	 * @param sellerName 销售人名称
	 * @param opinionContent 意见内容
	 * @param fromTypeName
	 */
	public String SubmitCostReject(String id,String moduleGuid,String sellerCode,String sellerName,String opinionContent,String fromTypeName){
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		// Takes the same six parameters as SubmitCostFinally. Only the operation name separates
		// rejection from final approval.
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "PublicFeeNoAudit");
		soapMethod.addProperty("ID", id);
		soapMethod.addProperty("m_moduleGuid", moduleGuid);
		soapMethod.addProperty("SellerCode", sellerCode);
		soapMethod.addProperty("SellerName", sellerName);
		soapMethod.addProperty("OpinionContent", opinionContent);
		soapMethod.addProperty("FromTypeName", fromTypeName);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/PublicFeeNoAudit", envelopeSoap);
				
				// A fault returns "", the same value as a transport failure, so callers cannot
				// tell the two apart from the result.
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return "";
				}else{

					String msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("公有费用否决: " + msg);
					// The reply text is returned unchanged, and its meaning is left to the caller.
					return msg;
						
				}
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		
		// Reached after a break from any non-NullPointerException error, or after two
		// NullPointerExceptions.
		return "";
	}
	
	/**
	 * 最终审批
	 * @param id
	 * @param moduleGuid
	 * @param sellerCode 销售人
	 * @param sellerName 销售人名称
	 * @param opinionContent 意见内容
	 * @param fromTypeName
	 */
	public String SubmitCostFinally(String id,String moduleGuid,String sellerCode,String sellerName,String opinionContent,String fromTypeName){
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
				
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		// Built the same way as SubmitCostReject but sent to the PublicFeeAudit operation.
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "PublicFeeAudit");
		soapMethod.addProperty("ID", id);
		soapMethod.addProperty("m_moduleGuid", moduleGuid);
		soapMethod.addProperty("SellerCode", sellerCode);
		soapMethod.addProperty("SellerName", sellerName);
		soapMethod.addProperty("OpinionContent", opinionContent);
		soapMethod.addProperty("FromTypeName", fromTypeName);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/PublicFeeAudit", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					// Same "" result for a fault as for a failure, matching SubmitCostReject.
					return "";
				}else{

					String msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("公有最终审批: " + msg);
					// Raw reply text, returned without interpretation.
					return msg;
						
				}
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		return "";
	}
	
	/**
	 * 提交给下级审核人
	 * @param id
	 * @param moduleGuid
	 * @param sellerCode 销售人
	 * @param sellerName 销售人名称
	 * @param SellerCodeNext 下级审核人
	 * @param SellerNameNext 下级审核人名称
	 * @param opinionContent 意见内容
	 * @param fromTypeName
	 */
	public String SubmitCostNext(String id,String moduleGuid,String sellerCode,String sellerName,
			String SellerCodeNext,String SellerNameNext,String opinionContent,String fromTypeName){
		
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
				
		SoapSerializationEnvelope envelopeSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
		
		SoapObject soapMethod = new SoapObject("http://tempuri.org/", "PublicFeeSubmit");
		soapMethod.addProperty("ID", id);
		soapMethod.addProperty("m_moduleGuid", moduleGuid);
		soapMethod.addProperty("SellerCode", sellerCode);
		soapMethod.addProperty("SellerName", sellerName);
		// The next auditor's code and name travel as NextSellerCode and NextSellerName alongside
		// the current seller's pair. The other parameters match SubmitCostReject.
		soapMethod.addProperty("NextSellerCode", SellerCodeNext);
		soapMethod.addProperty("NextSellerName", SellerNameNext);
		soapMethod.addProperty("OpinionContent", opinionContent);
		soapMethod.addProperty("FromTypeName", fromTypeName);

		envelopeSoap.bodyOut = soapMethod;
		envelopeSoap.dotNet = true;
		envelopeSoap.setOutputSoapObject(soapMethod);
		
		for(int i=1; i<=2; i++) {
			try {
				transport.call("http://tempuri.org/PublicFeeSubmit", envelopeSoap);
				
				if(envelopeSoap.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelopeSoap.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					// A fault yields "", the same value as every other failure path.
					return "";
				}else{

					String msg = ((SoapObject) envelopeSoap.bodyIn).getProperty(0).toString();
					System.out.println("销售费用提交: " + msg);
					return msg;
						
				}
				
			} catch (IOException e){
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException ex) {
				Log.e("XmlPullParserException", "exception", ex);
				break;
			} catch (NullPointerException exNu){
				Log.e("NullPointerException", "exception", exNu);
			} catch (Exception ex){
				ex.printStackTrace();
				break;
			}
		}
		// "" covers transport errors, parse errors and repeated NullPointerExceptions, matching
		// the fault path above.
		return "";
	}
}
