/*
 * Each public method builds a ksoap2 request in the tempuri.org namespace, sends it in a
 * .NET-style SOAP 1.1 envelope over the transport that Util provides, and reads the first property
 * of the reply. GetBusinessCustomerDetails returns that text; the other methods return true only
 * when it is exactly "true". GetBusinessCustomerDetails and sendUpdateBusiness each carry their
 * own copy of the send loop, while the other five fill in the request and hand it to callForTrue
 * with the operation name, which also forms the SOAPAction. The only shared state is the context
 * used to obtain the transport.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.model.BusinessAddVO;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SOAP calls for business-company contacts (Get_CustomerContactList, UpdateAgentCustomer), for a new
 * pharmacy record (PharmacyRecordAdd) and for the pharmacy change audit (submitPharmacyAuditFile,
 * PublicFeeSubmit, PublicFeeAudit, PublicFeeNoAudit). Every method blocks until the call finishes,
 * so it must run off the UI thread.
 */
public class BusinessAddService {

	/**
	 * Log tag used by callForTrue.
	 */
	private static final String CLASS_NAME = "BusinessAddService";
	/**
	 * Used only to obtain the transport for each call.
	 */
	private Context mContext;

	public BusinessAddService(Context context) {
		this.mContext = context;
	}

	/**
	 * 根据商业编号、商业名称查询商业客户信息明细
	 * @param CstmCode 商业编号
	 * @param CstmName 商业名称
	 * @return 服务器返回的JSON文本，失败为null
	 */
	public String GetBusinessCustomerDetails(String CstmCode, String CstmName) {
		String data = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// FlushCount counts NullPointerException retries; with TimeOutCount 2 this method makes at
		// most two attempts, one fewer than the others.
		int FlushCount = 0;
		int TimeOutCount = 2;
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "Get_CustomerContactList");
		soapreq.addProperty("CstmCode", CstmCode);
		soapreq.addProperty("CstmName", CstmName);

		// bodyOut and setOutputSoapObject set the same body; dotNet makes ksoap2 write the
		// parameters the way a .NET service expects.
		envlop.bodyOut = soapreq;
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);

		// Every outcome except a NullPointerException leaves the loop at once; if both attempts
		// throw one, data stays null.
		while (FlushCount < TimeOutCount){
			try {
				ht.call("http://tempuri.org/Get_CustomerContactList", envlop);
				// A SOAP fault means the server answered with an error, so it is not retried.
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					data = null;
					break;
				}else{
					SoapObject result = (SoapObject)envlop.bodyIn;
					// The reply's first property holds the JSON text, which is returned unparsed.
					String s = result.getProperty(0).toString();
					System.out.println("获取商业客户信息明细: " + s);
					data = s;
					break;
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				data = null;
				break;
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
				data = null;
				break;
			}catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				FlushCount++;
				continue;
			}catch (Exception e) {
				e.printStackTrace();
				data = null;
				break;
			}
		}
		return data;
	}

	/**
	 * 修改商业客户信息
	 * @param business
	 */
	public boolean sendUpdateBusiness(BusinessAddVO business) {
		boolean flag = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int FlushCount = 0;
		// Three attempts, the same limit as callForTrue.
		int TimeOutCount = 3;
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "UpdateAgentCustomer");
		soapreq.addProperty("SellerCode", business.getSeller_code());//业务员编号
		// The record Id travels in seller_name (UpdateBusinCustomerActivity puts it there).
		soapreq.addProperty("Id", business.getSeller_name());
		soapreq.addProperty("CstmCode", business.getBusiness_id());//商业编号
		soapreq.addProperty("Name", business.getName());//联系人
		soapreq.addProperty("sex", business.getGender());//性别
		soapreq.addProperty("borndate", business.getBirthday());//出生日期
		soapreq.addProperty("MingZu", business.getNation());//民族
		soapreq.addProperty("Zhiwu", business.getJob_title());//职务
		soapreq.addProperty("Tel", business.getMobile_phone());//联系人手机
		soapreq.addProperty("Phone", business.getFixed_phone());//固定电话
		soapreq.addProperty("XingQu", business.getHobby());//兴趣爱好
		soapreq.addProperty("Address", business.getHome_address());//家庭住址
		soapreq.addProperty("CooperationDate", business.getCooperation_time());//合作日期
		soapreq.addProperty("QtInfo", business.getOther_information());//其他说明
		// The photo is sent as Base64 text made from the value held in the VO.
		soapreq.addProperty("Photo", ImageUtil.imageToBase64(business.getPhoto()));//客户照片
		soapreq.addProperty("AuditMan", business.getAudit_id());//客户审核

		envlop.bodyOut = soapreq;
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);

		while (FlushCount < TimeOutCount){
			try {
				// The SOAPAction is the namespace plus the operation name, as in every call in
				// this class.
				ht.call("http://tempuri.org/UpdateAgentCustomer", envlop);
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					flag = false;
					break;
				}else{
					SoapObject result = (SoapObject)envlop.bodyIn;
					String s = result.getProperty(0).toString();
					System.out.println("修改商业客户: " + s);
					// Only the exact lowercase "true" counts; "True" or "1" would give false.
					if ("true".equals(s)){
						flag = true;
					}else {
						flag = false;
					}
					break;
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				flag = false;
				break;
			}catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				FlushCount++;
				continue;
			}catch (Exception e) {
				e.printStackTrace();
				flag = false;
				break;
			}
		}
		return flag;
	}

	/**
	 * 新增药店档案
	 * @param json NewHospitalVO.getJSON
	 */
	public boolean addPharmacy(String json) {
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "PharmacyRecordAdd");
		soapreq.addProperty("entityJson", json);
		// The label is used only in the console line that prints the reply.
		return callForTrue(soapreq, "PharmacyRecordAdd", "新增药店档案");
	}

	/**
	 * 提交药店信息维护（送上级审核）
	 * @param json PharmacyVO.getJSON
	 * @param sellerCode 提交人
	 * @param sellerName 提交人名称
	 * @param auditCode 审核人
	 * @param auditName 审核人名称
	 */
	public boolean updatePharmacy(String json, String sellerCode, String sellerName,
			String auditCode, String auditName) {
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "submitPharmacyAuditFile");
		soapreq.addProperty("entityJson", json);
		soapreq.addProperty("SellerCode", sellerCode);
		soapreq.addProperty("SellerName", sellerName);
		soapreq.addProperty("AuditCode", auditCode);
		soapreq.addProperty("AuditName", auditName);
		// auditCode and auditName name the superior who receives the change for review.
		return callForTrue(soapreq, "submitPharmacyAuditFile", "提交药店信息维护");
	}

	/**
	 * 提交给下级审核人
	 * @param id
	 * @param moduleGuid
	 * @param sellerCode 审核人
	 * @param sellerName 审核人名称
	 * @param sellerCodeNext 下级审核人
	 * @param sellerNameNext 下级审核人名称
	 * @param opinionContent 意见内容
	 */
	public boolean updatePharmacyNext(String id, String moduleGuid, String sellerCode, String sellerName,
			String sellerCodeNext, String sellerNameNext, String opinionContent) {
		// PublicFeeAudit and PublicFeeNoAudit below take the same fields as this call, except for
		// the next auditor, and differ from each other only in the operation name.
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "PublicFeeSubmit");
		soapreq.addProperty("ID", id);
		// ID and m_moduleGuid identify the record being audited and are passed through unchanged.
		soapreq.addProperty("m_moduleGuid", moduleGuid);
		soapreq.addProperty("SellerCode", sellerCode);
		soapreq.addProperty("SellerName", sellerName);
		soapreq.addProperty("NextSellerCode", sellerCodeNext);
		soapreq.addProperty("NextSellerName", sellerNameNext);
		soapreq.addProperty("OpinionContent", opinionContent);
		soapreq.addProperty("FromTypeName", "Android");
		return callForTrue(soapreq, "PublicFeeSubmit", "提交下级审核");
	}

	/**
	 * 最终审批（批准）
	 * @param id
	 * @param moduleGuid
	 * @param sellerCode 审核人
	 * @param sellerName 审核人名称
	 * @param opinionContent 意见内容
	 */
	public boolean updatePharmacyFinal(String id, String moduleGuid, String sellerCode, String sellerName,
			String opinionContent) {
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "PublicFeeAudit");
		soapreq.addProperty("ID", id);
		soapreq.addProperty("m_moduleGuid", moduleGuid);
		soapreq.addProperty("SellerCode", sellerCode);
		soapreq.addProperty("SellerName", sellerName);
		soapreq.addProperty("OpinionContent", opinionContent);
		soapreq.addProperty("FromTypeName", "Android");
		return callForTrue(soapreq, "PublicFeeAudit", "最终审批");
	}

	/**
	 * 否决（驳回）
	 * @param id
	 * @param moduleGuid
	 * @param sellerCode 审核人
	 * @param sellerName 审核人名称
	 * @param opinionContent 意见内容
	 */
	public boolean updatePharmacyBack(String id, String moduleGuid, String sellerCode, String sellerName,
			String opinionContent) {
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "PublicFeeNoAudit");
		soapreq.addProperty("ID", id);
		soapreq.addProperty("m_moduleGuid", moduleGuid);
		soapreq.addProperty("SellerCode", sellerCode);
		soapreq.addProperty("SellerName", sellerName);
		soapreq.addProperty("OpinionContent", opinionContent);
		soapreq.addProperty("FromTypeName", "Android");
		return callForTrue(soapreq, "PublicFeeNoAudit", "否决");
	}

	/**
	 * Sends the request and succeeds only on the exact reply "true". A NullPointerException is
	 * retried, up to three attempts; any other failure returns false at once.
	 */
	private boolean callForTrue(SoapObject soapreq, String method, String label) {
		// Stays false unless a reply arrives and equals "true", so running out of retries also
		// yields false.
		boolean flag = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int FlushCount = 0;
		int TimeOutCount = 3;
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envlop.bodyOut = soapreq;
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);

		// Example: NullPointerException three times raises FlushCount to 3 and ends the loop with
		// false; one NullPointerException and then a "true" reply returns true on the second pass.
		while (FlushCount < TimeOutCount){
			try {
				ht.call("http://tempuri.org/" + method, envlop);
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					flag = false;
					break;
				}else{
					SoapObject result = (SoapObject)envlop.bodyIn;
					String s = result.getProperty(0).toString();
					System.out.println(label + ": " + s);
					// Any reply other than exactly "true", including "false" or an empty body,
					// gives false.
					flag = "true".equals(s);
					break;
				}
			} catch (IOException e) {
				Log.e(CLASS_NAME, "IOException", e);
				flag = false;
				break;
			}catch (NullPointerException e) {
				Log.e(CLASS_NAME, "NullPointerException", e);
				FlushCount++;
				continue;
			}catch (Exception e) {
				e.printStackTrace();
				flag = false;
				break;
			}
		}
		return flag;
	}
}
