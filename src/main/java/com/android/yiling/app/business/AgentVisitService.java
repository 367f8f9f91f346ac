/*
 * Stores agent visit records in a local table and submits them to SOAP services. insert, update
 * and getNotSyncData go through an AgentVisitDAO that is created inside a BusinessService callback
 * and kept in the shared agentVisitDAO field. deleteAll works on the database directly and removes
 * only rows already marked by their is_synchronized value. sendGoods and sendStrangeVisit build
 * one request from an AgentVisitVO, with the photo encoded as Base64. They report success only
 * when the server answers exactly true, and they try up to three times. GetAgentVisit fetches
 * visit records for a seller and a time range as raw text, trying up to twice. In every network
 * loop only a NullPointerException leads to another attempt.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAgentVisitDAO;
import com.android.yiling.app.database.dao.impl.AgentVisitDAO;
import com.android.yiling.app.model.AgentVisitVO;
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

/**
 * AgentVisitService.java
 * 渠道客户拜访业务对象处理类
 *
 */
public class AgentVisitService {

	private static final String CLASS_NAME = AgentVisitService.class.getSimpleName(); // 类名

	/**
	 * Shared helper from BusinessService.getInstance; every local operation runs in one of its
	 * readable or writable callbacks and takes the database from getDatabase().
	 */
	private BusinessService business; // 业务对象

	/**
	 * Used only to build the SOAP transport through Util.getHttpTransportSE in the network
	 * methods.
	 */
	private Context mContext;

	// 渠道客户拜访信息数据访问
	private IAgentVisitDAO agentVisitDAO;

	public AgentVisitService(Context mContext) {
		this.business = BusinessService.getInstance(mContext);
		this.mContext = mContext;
	}

	/**
	 * 保存数据
	 * 
	 * @param agentVisit
	 *            渠道客户拜访实体类对象
	 */
	public int insert(final AgentVisitVO agentVisit) {
		// Runs in a writable callback and narrows the DAO insert result to int with a cast before
		// returning it unchanged.
		return business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				agentVisitDAO = new AgentVisitDAO(business.getDatabase());

				return (int) agentVisitDAO.insert(agentVisit);
			}
		});
	}

	/**
	 * 修改拜访信息
	 */
	public int update(final AgentVisitVO agentVisit) {
		// Returns whatever count the DAO update reports, inside a writable callback.
		return business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				agentVisitDAO = new AgentVisitDAO(business.getDatabase());

				return agentVisitDAO.update(agentVisit);
			}
		});
	}
	
	
	
	/**
	 * 查询渠道客户拜访所有未同步数据
	 */
	public List<AgentVisitVO> getNotSyncData(final String agentId) {

		// Reads in a readable callback; which rows count as not synchronized for the agent is
		// decided by the DAO's queryNotSyncData.
		return business.doBusinessWithReadable(new CallBack<List<AgentVisitVO>>() {
			@Override
			public List<AgentVisitVO> doCallBack() {
				agentVisitDAO = new AgentVisitDAO(business.getDatabase());
				return agentVisitDAO.queryNotSyncData(agentId);
			}
		});
	}

	/**
	 * 删除渠道客户拜访所有已经同步的数据
	 */
	public int deleteAll() {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				// Deletes directly through the database rather than the DAO; only rows whose
				// is_synchronized equals the string 2 are removed. The return is the number of
				// rows deleted, which is 0 when none match.
				return business.getDatabase().delete("T_AGENT_VISIT_INFO", "is_synchronized =?", new String[] { "2" });
			}
		});
	}

	/**
	 * 提交渠道客户拜访信息
	 * 
	 * @param agentVisit
	 *            代理商拜访实体对象
	 * @return true：成功
	 */
	public boolean sendGoods(AgentVisitVO agentVisit) {
		// The transport and envelope are built once and reused by every attempt in the loop below.
		HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
		String methodName = "InsertVisitAgentInfo";
		String nameSpace = "http://tempuri.org/";
		// 创建SoapObject对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapObject = new SoapObject(nameSpace, methodName);
		soapObject.addProperty("SellerCode", agentVisit.getSellerCode());// 业务代表工号
		soapObject.addProperty("Lot", agentVisit.getLon_itude());// 经度
		soapObject.addProperty("Lat", agentVisit.getLat_itude());// 纬度
		soapObject.addProperty("Address", agentVisit.getAddress());// 详细地址
		soapObject.addProperty("DeptName", agentVisit.getDept_name());// 事业部
		soapObject.addProperty("FillDate", agentVisit.getDq_time());// 填单日期
		soapObject.addProperty("VisitDate", agentVisit.getVisit_time());// 拜访日期
		soapObject.addProperty("CstmCode", agentVisit.getAgent_id());// 渠道客户拜访代码
		// Name and phone are joined with a comma into one field, e.g. name A and phone B become
		// A,B; a null part appears as the text null.
		soapObject.addProperty("VisitContact", agentVisit.getVisit_name() + "," + agentVisit.getPhone());// 拜访联系人
		soapObject.addProperty("Item", agentVisit.getProduct_id());//拜访品规
		soapObject.addProperty("XfSellerCode", agentVisit.getDefend_id());// 协访业务代表工号
		soapObject.addProperty("VisitContent", agentVisit.getVisit_content());// 拜访内容描述
		soapObject.addProperty("VisitEffect", agentVisit.getVisit_effect());// 拜访效果
		soapObject.addProperty("VisitExplain", agentVisit.getVisit_explain());// 拜访说明
		// The photo travels inside the request as a Base64 string produced by ImageUtil.
		soapObject.addProperty("Photo", ImageUtil.imageToBase64(agentVisit.getPhoto()));
		soapObject.addProperty("VisitContentType", agentVisit.getVisitContentType());

		envelope.bodyOut = soapObject;
		// 设置与.NET提供的webservice保持较好的兼容性
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		boolean result = false;
		// 仅在空指针异常时重试
		for (int i = 1; i <= 3; i++) {
			// Up to three attempts, but only a NullPointerException reaches continue. That handler
			// sits before the general Exception handler, which would otherwise absorb it and stop
			// the loop. XmlPullParserException falls under the general handler.
			try {
				httpTransportSE.call(nameSpace + methodName, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					break;
				} else {
					SoapObject response = (SoapObject) envelope.bodyIn;
					String responseStr = response.getProperty(0).toString();
					System.out.println("提交代理商拜访: " + responseStr);
					// Only the exact reply text true counts as success; any other reply, such as
					// false or an empty string, ends the loop with false and no retry.
					if ("true".equals(responseStr)) {
						result = true;
						break;
					} else {
						break;
					}
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after IOException or any other exception that is not a NullPointerException;
			// the loop stops without retrying.
			break;
		}

		return result;
	}


	/**
	 * 读取表渠道客户拜访信息
	 * 
	 * @param sellerCode
	 *             所属业务代表工号
	 * @param startTime  起始时间
	 * @param endTime    结束时间
	 */
	public String GetAgentVisit(String sellerCode,String startTime,String endTime) {

		// Returns the raw first property of the reply and leaves parsing to the caller. A SOAP
		// fault, an IO or XML error, or two NullPointerExceptions in a row give null.
		HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
		String methodName = "Get_VisitAgentInfo";
		String nameSpace = "http://tempuri.org/";
		// 创建SoapObject对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject soapObject = new SoapObject(nameSpace, methodName);
		soapObject.addProperty("SellerCode", sellerCode);
		soapObject.addProperty("startTime", startTime);
		soapObject.addProperty("endTime", endTime);

		envelope.bodyOut = soapObject;
		// 设置与.NET提供的webservice保持较好的兼容性
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		// 仅在空指针异常时重试
		for (int i = 1; i <= 2; i++) {
			try {
				httpTransportSE.call(nameSpace + methodName, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					break;
				} else {
					// A null bodyIn throws NullPointerException here, which triggers the second
					// attempt.
					SoapObject response = (SoapObject) envelope.bodyIn;
					String responseStr = response.getProperty(0).toString();
					System.out.println("获取代理商拜访记录: " + responseStr);
					return responseStr;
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
		return null;
	}
	
	/**
	 * 提交陌生拜访信息
	 * 
	 * @param agentVisit
	 *            代理商拜访实体对象
	 * @return true：成功
	 */
	public boolean sendStrangeVisit(AgentVisitVO agentVisit) {
		// Compared with sendGoods, this sends the product name instead of its id, sends the visit
		// name and phone as separate Name and Tel fields, and omits CstmCode and XfSellerCode. Its
		// retry and success rules are the same.
		HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
		String methodName = "InsertVisitAgentStrangeInfo";
		String nameSpace = "http://tempuri.org/";
		// 创建SoapObject对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapObject = new SoapObject(nameSpace, methodName);
		soapObject.addProperty("SellerCode", agentVisit.getSellerCode());// 业务代表工号
		soapObject.addProperty("Lot", agentVisit.getLon_itude());// 经度
		soapObject.addProperty("Lat", agentVisit.getLat_itude());// 纬度
		soapObject.addProperty("Address", agentVisit.getAddress());// 详细地址
		soapObject.addProperty("DeptName", agentVisit.getDept_name());// 事业部
		soapObject.addProperty("FillDate", agentVisit.getDq_time());// 填单日期
		soapObject.addProperty("VisitDate", agentVisit.getVisit_time());// 拜访日期
		soapObject.addProperty("Item", agentVisit.getProduct_name());//拜访品规
		soapObject.addProperty("Name", agentVisit.getVisit_name());//拜访终端
		soapObject.addProperty("Tel", agentVisit.getPhone());// 联系电话
		soapObject.addProperty("VisitContent", agentVisit.getVisit_content());// 拜访内容描述
		soapObject.addProperty("VisitEffect", agentVisit.getVisit_effect());// 拜访效果
		soapObject.addProperty("VisitExplain", agentVisit.getVisit_explain());// 拜访说明
		soapObject.addProperty("Photo", ImageUtil.imageToBase64(agentVisit.getPhoto()));
		soapObject.addProperty("VisitContentType", agentVisit.getVisitContentType());

		envelope.bodyOut = soapObject;
		// 设置与.NET提供的webservice保持较好的兼容性
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		boolean result = false;
		// 仅在空指针异常时重试
		for (int i = 1; i <= 3; i++) {
			// Same loop as sendGoods: three attempts, with only a NullPointerException leading to
			// another one.
			try {
				httpTransportSE.call(nameSpace + methodName, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					break;
				} else {
					SoapObject response = (SoapObject) envelope.bodyIn;
					String responseStr = response.getProperty(0).toString();
					System.out.println("提交代理商陌生拜访: " + responseStr);
					// Success again requires the exact reply text true; any other reply stops the
					// loop with false.
					if ("true".equals(responseStr)) {
						result = true;
						break;
					} else {
						break;
					}
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		return result;
	}
}
