/*
 * Stores and syncs new dealer records, both in the local database and on a SOAP web service. The
 * local methods hand a callback to the shared BusinessService, which supplies the database; each
 * callback builds a fresh AgentDealerAddDAO on it, while deleteAll runs a raw delete on
 * T_AGENT_DEALER_ADD_INFO. The remote methods each build one ksoap2 request in the tempuri.org
 * namespace with .NET encoding, send it through the transport from Util.getHttpTransportSE, and
 * read the response's first property as text. Only a NullPointerException causes another attempt;
 * a SOAP fault or any other exception ends the call at once.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAgentDealerAddDAO;
import com.android.yiling.app.database.dao.impl.AgentDealerAddDAO;
import com.android.yiling.app.model.AgentDealerAddVO;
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

public class AgentDealerAddService {
	
	private static final String CLASS_NAME = "AgentDealerAddService";
	/**
	 * Shared singleton from BusinessService.getInstance; it owns the database handle and decides
	 * whether each callback gets readable or writable access.
	 */
	private BusinessService business;
	/**
	 * Reassigned inside every callback, so it always wraps the database handle current for that
	 * call rather than one cached at construction.
	 */
	private IAgentDealerAddDAO agentDealerAddDAO;
	/**
	 * Kept only so each remote call can obtain its HTTP transport from Util.getHttpTransportSE.
	 */
	private Context mContext;

	public AgentDealerAddService(Context context) {
		this.business = BusinessService.getInstance(context);
		this.mContext = context;
	}
	
	/*
	 * 插入一条经销商新增信息
	 */
	public int insert(final AgentDealerAddVO value) {
		// The DAO insert result is a long and is narrowed to int here, so callers see an int even
		// though the DAO returns a long.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				agentDealerAddDAO = new AgentDealerAddDAO(business.getDatabase());
				return (int) agentDealerAddDAO.insert(value);
			}
		});
	}
	
	/*
	 * 更新一条经销商新增信息
	 */
	public int update(final AgentDealerAddVO value){
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				agentDealerAddDAO = new AgentDealerAddDAO(business.getDatabase());
				return agentDealerAddDAO.update(value);
			}
		});
	}
	
	
	/*
	 * 查询未与服务器同步或未完成的经销商新增信息
	 */
	public List<AgentDealerAddVO> getNotSyncData(final String isSynchronized)
	{
		return business.doBusinessWithReadable(new CallBack<List<AgentDealerAddVO>>() {
			@Override
			public List<AgentDealerAddVO> doCallBack() {
				agentDealerAddDAO = new AgentDealerAddDAO(business.getDatabase());
				// The sync-state value is passed straight through to the DAO query, so the caller
				// chooses which state counts as not yet synced.
				return agentDealerAddDAO.queryNotSyncData(isSynchronized);
			}
		});
	}
	
	/*
	 * 删除同步状态为 2 的记录
	 */
	public int deleteAll() {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				// Goes around the DAO and deletes directly by table and column name, so it returns
				// the number of rows whose is_synchronized equals the string "2".
				return business.getDatabase().delete("T_AGENT_DEALER_ADD_INFO", "is_synchronized =?", new String[] {"2"});
			}
		});
	}
	
	/**
	 * 
	 * @Description： 提交新增代理商客户
	 */
	public boolean sendaddAgent(AgentDealerAddVO agent) {
		boolean flag = false;
		// FlushCount counts failed attempts and TimeOutCount caps them, so the service is called
		// at most three times before flag stays false.
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int FlushCount = 0;
		int TimeOutCount = 3;
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "InsertAgentCustomer");
		soapreq.addProperty("SellerCode", agent.getSeller_code());//业务员编号
		soapreq.addProperty("SellerName", agent.getSeller_name());//业务员姓名
		soapreq.addProperty("CstmCode", agent.getAgent_id());//经销商编号
		soapreq.addProperty("Name", agent.getName());//经销商联系人
		soapreq.addProperty("sex", agent.getGender());//经销商联系人性别
		soapreq.addProperty("borndate", agent.getBirthday());//经销商出生日期
		soapreq.addProperty("MingZu", agent.getNation());//经销商民族
		soapreq.addProperty("Zhiwu", agent.getJob_title());//经销商职务
		soapreq.addProperty("Tel", agent.getMobile_phone());//联系人手机
		soapreq.addProperty("Phone", agent.getFixed_phone());//固定电话
		soapreq.addProperty("CustomerResource", agent.getClient_resources());//客户资源
		soapreq.addProperty("XingQu", agent.getHobby());//兴趣爱好
		soapreq.addProperty("Address", agent.getHome_address());//家庭住址
		soapreq.addProperty("CooperationDate", agent.getCooperation_time());//合作日期
		soapreq.addProperty("QtInfo", agent.getOther_information());//其他说明
		soapreq.addProperty("CooperationState", agent.getCooperative_state());//客户合作情况
		// The photo is sent as a Base64 string produced by ImageUtil rather than as raw bytes.
		soapreq.addProperty("Photo", ImageUtil.imageToBase64(agent.getPhoto()));//客户照片
		soapreq.addProperty("AuditMan", agent.getAudit_id());//客户审核
		soapreq.addProperty("AuditManName", agent.getAudit_name());//审核人姓名
		envlop.bodyOut = soapreq;
		// Turns on .NET-style encoding in ksoap2 for the request and response.
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);
		
		// Each branch below either breaks out or raises FlushCount, so the loop cannot spin
		// forever; with three NullPointerExceptions in a row it ends with flag still false.
		while (FlushCount < TimeOutCount){
			try {
				ht.call("http://tempuri.org/InsertAgentCustomer", envlop);
				// A fault reply counts as a definite answer rather than a transient error, so it
				// is not retried.
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					flag = false;
					break;
				}else{
					// If bodyIn is null the cast still succeeds, but getProperty then throws the
					// NullPointerException that the retry branch handles.
					SoapObject result = (SoapObject)envlop.bodyIn;
					String s = result.getProperty(0).toString();
					System.out.println("提交新增代理商客户: " + s);
					// Success needs the exact text "true"; "True", an empty reply or any other
					// value yields false.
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
	 * 
	 * @Description： 获取代理商档案信息明细
	 * CstmCode 经销商档案编号
	 * 
	 * 返回值说明: data  请求代理商的基本信息,
	 *  SellerCode	String	 业务员编号
	 *	CstmCode 	string	 经销商档案编号
	 *	IdentifyNo	String	 业务员身份证号码
	 *	Name		String	 经销商联系人
	 *	sex			String	 经销商联系人性别
	 *	borndate	String	 经销商出生日期
	 *	MinZu		String	 经销商民族
	 *	Zhiwu		String	 经销商职务
	 *	Tel			String	 联系电话
	 *	Phone		String	 固定电话
	 *	CustomerResource  String  客户资源
	 *	XingQu				String  兴趣爱好
	 *	Address		 String	 		家庭住址
	 *	Photo		 Binary 		照片
	 *	CooperationDate	string		合作日期
	 *	CooperationState	string  客户合作情况
	 *	GradeCode		string		经销商等级
	 *	Remark			string		特别说明
	 *	AuditMan		string		审核人员
	 *	QtInfo			string		其他说明
	 * 
	 */
	public String GetAgentDetails(String CstmCode) {
		String data = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int FlushCount = 0;
		// Lookups allow two attempts, so two NullPointerExceptions in a row return null.
		int TimeOutCount = 2;
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "GetCstmInfoByCstmCode");
		soapreq.addProperty("CstmCode", CstmCode);
		envlop.bodyOut = soapreq;
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);
		
		while (FlushCount < TimeOutCount){
			try {
				ht.call("http://tempuri.org/GetCstmInfoByCstmCode", envlop);
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					data = null;
					break;
				}else{
					SoapObject result = (SoapObject)envlop.bodyIn;
					// The first response property is returned as raw text, which the doc comment
					// above describes as the dealer's details, left for the caller to parse.
					String s = result.getProperty(0).toString();
					System.out.println("获取代理商档案信息明细: " + s);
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
	 * 
	 * @Description： 获取代理商拜访资料
	 * CstmCode 	经销商档案编号
	 * 
	 * 返回值说明：
	 * 	返回JSONArray 记录审核记录
	 * 	VisitDate	string	拜访日期
	 * 	Sellercode	string	业务员编号（审核人编号）
	 * 	SellerName	String	审核人姓名
	 * 	Status	int	0待审核，1审核通过，2审核未通过
	 * 	Details	String	审核详细蹶部
	 * 
	 */
	public String GetAgentVisit(String CstmCode) {
		String data = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int FlushCount = 0;
		int TimeOutCount = 2;
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Same request and retry pattern as GetAgentDetails, against the visit-record operation
		// keyed by CstmCode.
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "Get_VisitAgentInfoByCstmCode");
		soapreq.addProperty("CstmCode", CstmCode);
		envlop.bodyOut = soapreq;
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);
		
		while (FlushCount < TimeOutCount){
			try {
				ht.call("http://tempuri.org/Get_VisitAgentInfoByCstmCode", envlop);
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					data = null;
					break;
				}else{
					SoapObject result = (SoapObject)envlop.bodyIn;
					String s = result.getProperty(0).toString();
					System.out.println("获取代理商档案拜访记录: " + s);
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
	 * 
	 * @Description： 获取代理商档案信息明细中的代理商客户信息明细
	 * CstmCode 经销商编号
	 * CustomerId 代理商客户的Id记录
	 * 
	 * 返回值说明:data 请求代理商客户的基本信息,JSONObject
	 * 
	 *  SellerCode	String	 业务员编号
	 *	CstmCode 	string	 经销商档案编号
	 *	IdentifyNo	String	 业务员身份证号码
	 *	Name		String	 客户联系人
	 *	sex			String	 性别
	 *	borndate	String	 出生日期
	 *	MinZu		String	 民族
	 *	Zhiwu		String	 职务
	 *	Tel			String	 联系电话
	 *	Phone		String	 固定电话
	 *	CustomerResource  String  客户资源
	 *	XingQu				String  兴趣爱好
	 *	Address		 String	 		家庭住址
	 *	Photo		 Binary 		照片
	 *	CooperationDate	string		合作日期
	 *	CooperationState	string  业务合作状态
	 *	GradeCode		string		'客户等级代码'
	 *	Remark			string		'特别说明'
	 *	AuditMan		string		'审核人员'
	 *	QtInfo			string		'其他说明'
	 * 
	 */
	public String GetAgentCustomerDetails(String CstmCode, String CustomerId){
		String data = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int FlushCount = 0;
		int TimeOutCount = 2;
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "Get_CustomerContactList");
		soapreq.addProperty("CstmCode", CstmCode);
		// The customer is found by the pair of dealer code and customer id, both sent as request
		// properties.
		soapreq.addProperty("Id", CustomerId);
		
		envlop.bodyOut = soapreq;
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);
		
		while (FlushCount < TimeOutCount){
			try {
				ht.call("http://tempuri.org/Get_CustomerContactList", envlop);
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					data = null;
					break;
				}else{
					SoapObject result = (SoapObject)envlop.bodyIn;
					String s = result.getProperty(0).toString();
					System.out.println("获取代理商客户信息明细: " + s);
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
	 * 
	 * @Description： 修改代理商客户信息
	 * @param agent
	 */
	public boolean sendUpdateAgent(AgentDealerAddVO agent) {
		boolean flag = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		int FlushCount = 0;
		// Updates, like submissions, allow three attempts when only NullPointerExceptions occur.
		int TimeOutCount = 3;
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "UpdateAgentCustomer");
		soapreq.addProperty("SellerCode", agent.getSeller_code());//业务员编号
		soapreq.addProperty("Id", agent.getSeller_name());
		soapreq.addProperty("CstmCode", agent.getAgent_id());//经销商编号
		soapreq.addProperty("Name", agent.getName());//经销商联系人
		soapreq.addProperty("sex", agent.getGender());//经销商联系人性别
		soapreq.addProperty("borndate", agent.getBirthday());//经销商出生日期
		soapreq.addProperty("MingZu", agent.getNation());//经销商民族
		soapreq.addProperty("Zhiwu", agent.getJob_title());//经销商职务
		soapreq.addProperty("Tel", agent.getMobile_phone());//联系人手机
		soapreq.addProperty("Phone", agent.getFixed_phone());//固定电话
		soapreq.addProperty("CustomerResource", agent.getClient_resources());//客户资源
		soapreq.addProperty("XingQu", agent.getHobby());//兴趣爱好
		soapreq.addProperty("Address", agent.getHome_address());//家庭住址
		soapreq.addProperty("CooperationDate", agent.getCooperation_time());//合作日期
		soapreq.addProperty("QtInfo", agent.getOther_information());//其他说明
		soapreq.addProperty("CooperationState", agent.getCooperative_state());//客户合作情况
		soapreq.addProperty("Photo", ImageUtil.imageToBase64(agent.getPhoto()));//客户照片
		soapreq.addProperty("AuditMan", agent.getAudit_id());//客户审核
		
		envlop.bodyOut = soapreq;
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);
		
		// Same loop as sendaddAgent: a fault, I/O error or other exception returns false at once,
		// and only the exact reply "true" returns true.
		while (FlushCount < TimeOutCount){
			try {
				ht.call("http://tempuri.org/UpdateAgentCustomer", envlop);
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					flag = false;
					break;
				}else{
					SoapObject result = (SoapObject)envlop.bodyIn;
					String s = result.getProperty(0).toString();
					System.out.println("修改代理商客户: " + s);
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

}
