/*
 * Keeps a local SQLite table of agent sales customers and syncs it with a SOAP web service. Local
 * reads and writes are wrapped in CallBack objects handed to the shared BusinessService, which
 * supplies the database; each callback builds a new AgentCustomerDAO over that database and stores
 * it in a shared field. The network methods build a ksoap2 request and read the first response
 * property, either as a JSON array of customers or as a plain result string. Some of them write
 * the parsed rows back through insertList or updatePharmacy. Each network call is made at most
 * twice, and only a NullPointerException triggers the second attempt.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAgentCustomerDAO;
import com.android.yiling.app.database.dao.impl.AgentCustomerDAO;
import com.android.yiling.app.model.AgentCustomerVO;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 代理商销售客户数据业务层
 */
public class AgentCustomerService {
	private static final String					CLASS_NAME					= AgentCustomerService.class.getSimpleName();
	/**
	 * Reassigned inside every callback with a DAO over the database returned at that moment. The
	 * constructor does not set it, so it stays null until the first local-data method runs.
	 */
	private IAgentCustomerDAO	agentCustomerDAO;
	private BusinessService						business;
	private Context mContext;
			

	/**
	 * Keeps only the BusinessService singleton and the context. The network methods reuse the
	 * context to build transports, and updatePharmacy uses it to create a second service.
	 */
	public AgentCustomerService(Context context) {
		this.business = BusinessService.getInstance(context);
		this.mContext = context;
	}

	/**
	 * 向内部维护的表插入数据
	 * 方法名：insertList
	 * 1代表错误  0代表成功
	 */
	public int insertList(final List<AgentCustomerVO> list) {
		// Maps the DAO's boolean onto the int codes described above: false gives 1 and true gives
		// 0. The callback's value is what this method returns.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				agentCustomerDAO = new AgentCustomerDAO(business.getDatabase());
				boolean isTrue = agentCustomerDAO.insertList(list);
				if(!isTrue){
					return 1;
				}else{
					return 0;
				}
			}
		});
	}

	/**
	 * 功能：根据销售经理code选出其名下的所有代理商销售客户
	 */
	public List<AgentCustomerVO> getAll(final String sellerCode) {
		return business.doBusinessWithReadable(new CallBack<List<AgentCustomerVO>>() {
			@Override
			public List<AgentCustomerVO> doCallBack() {
				agentCustomerDAO = new AgentCustomerDAO(business.getDatabase());
				// Only the customers filtered by the given seller code are returned, and the DAO's
				// list is passed back unchanged.
				List<AgentCustomerVO> listVO = agentCustomerDAO.getAllAgent(sellerCode);
				return listVO;
			}
		});
	}

	/**
	 * 功能：选出所有代理商销售客户
	 */
	public List<AgentCustomerVO> getAllNumber() {
		return business.doBusinessWithReadable(new CallBack<List<AgentCustomerVO>>() {
			@Override
			public List<AgentCustomerVO> doCallBack() {
				agentCustomerDAO = new AgentCustomerDAO(business.getDatabase());
				// Runs the same queryAll as getAllAgentCustomer, so the two methods return the
				// same data.
				List<AgentCustomerVO> listVO = agentCustomerDAO.queryAll();
				return listVO;
			}
		});
	}

	/**
	 * 功能：根据关键字搜索代理商销售客户
	 */
	public List<AgentCustomerVO> getByKeywords(final String keywords) {
		return business.doBusinessWithReadable(new CallBack<List<AgentCustomerVO>>() {
			@Override
			public List<AgentCustomerVO> doCallBack() {
				agentCustomerDAO = new AgentCustomerDAO(business.getDatabase());
				List<AgentCustomerVO> listVO = agentCustomerDAO.queryByKeywords(keywords);
				return listVO;
			}
		});
	}
	
	/**
	 * 功能：更新代理商销售客户
	 */
	public int update(final AgentCustomerVO vo) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				agentCustomerDAO = new AgentCustomerDAO(business.getDatabase());
				// Returns the DAO's int as is, whereas insertList converts a boolean into 0 or 1.
				return agentCustomerDAO.update(vo);
			}
		});
	}
	/**
	 * 功能：获取所有首营代理商销售客户名称
	 * String[]：名称集合，无数据时返回null
	 */
	public String[] getAllAgentCustomerName() {
		return business.doBusinessWithReadable(new CallBack<String[]>() {
			@Override
			public String[] doCallBack() {
				SQLiteDatabase database = business.getDatabase();
				agentCustomerDAO = new AgentCustomerDAO(business.getDatabase());
				// Queries the table directly instead of going through the DAO. It keeps distinct
				// names only, and only from rows whose if_first_customer column equals the literal
				// '是'. For example, three matching rows that share two names give a two-element
				// array.
				String sql = "select distinct name from T_AGENT_CUSTOMER_INFO where if_first_customer = '是'";
				Cursor cursor = database.rawQuery(sql, null);
				List<String> pharmacyName = null;
				if (cursor != null) {
					pharmacyName = new ArrayList<String>();
					while (cursor.moveToNext()) {
						String name = cursor.getString(0);
						pharmacyName.add(name);
					}
				}
				cursor.close();
				// No matching rows gives null rather than a zero-length array, so callers have to
				// check for null before using the result.
				if (pharmacyName != null && pharmacyName.size() > 0) {
					String[] strings = new String[pharmacyName.size()];
					pharmacyName.toArray(strings);
					return strings;
				}
				return null;
			}
		});
	}

	/**
	 * 功能：获取所有代理商销售客户信息
	 */
	public List<AgentCustomerVO> getAllAgentCustomer() {
		return business.doBusinessWithReadable(new CallBack<List<AgentCustomerVO>>() {
			@Override
			public List<AgentCustomerVO> doCallBack() {
				agentCustomerDAO = new AgentCustomerDAO(business.getDatabase());
				List<AgentCustomerVO> listVO = agentCustomerDAO.queryAll();
				return listVO;
			}
		});
	}

	/**
	 * 清空表内数据
	 */
	public int deleteAll() {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				// A null where clause deletes every row, and the returned count is the number of
				// rows removed.
				return business.getDatabase().delete("T_AGENT_CUSTOMER_INFO", null,
						null);
			}
		});
	}

	/**
	 * 更新代理商销售客户（清空后重新插入）
	 */
	public void updatePharmacy(List<AgentCustomerVO> listVO) {
		// The early return means a null or empty download never clears the rows already stored.
		if(listVO == null || listVO.size() == 0){
			return;
		}
		
		// Delete and insert run as two separate business calls, in that order. If insertList
		// reports failure, the delete is not undone, and neither result is returned to the caller.
		AgentCustomerService service = new AgentCustomerService(mContext);
		service.deleteAll();
		
		service.insertList(listVO);
	}

	/**
	 * 获取代理商销售客户所有用户信息
	 */
	public boolean loadAgentCustomer(final String sellerCode) {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		//命名空间
		String NAMESPACE = "http://tempuri.org/";
		//调用的方法名称
		String METHOD_NAME = "GetAgentInfo";
		
		SoapObject soapReq = new SoapObject(NAMESPACE, METHOD_NAME);
		soapReq.addProperty("SellerCode", sellerCode);
		//请求内容
		envelope.bodyOut = soapReq;
		// The ksoap2 dotNet flag makes the request follow the encoding style that .NET web
		// services expect.
		envelope.dotNet = true;
		
		List<AgentCustomerVO> list = null;
		envelope.setOutputSoapObject(soapReq);
		boolean isSuccess = false;
		// 仅在空指针异常时重试
		for (int i = 1; i <= 2; i++) {
			try {
				// The SOAP action is the namespace joined directly to the method name.
				ht.call(NAMESPACE + METHOD_NAME, envelope);
				// On a SOAP fault the loop ends with isSuccess still false, and nothing is stored.
				if (envelope.bodyIn instanceof SoapFault) {
					System.out.println("发生错误: " + ((SoapFault) envelope.bodyIn).faultstring);
					break;
				}
				SoapObject response = (SoapObject) envelope.bodyIn;
				// The first property holds the JSON text. "anyType{}" is how ksoap2 renders an
				// empty element, so it is treated the same as a blank result.
				String result = response.getProperty(0).toString();
				System.out.println("获取代理商客户信息 = " + result);
				if(!StringUtil.isBlank(result) && !"anyType{}".equals(result)){
					list = new ArrayList<AgentCustomerVO>();
					// Each array element becomes one VO, so "[{..},{..}]" yields two rows. A
					// missing key makes getString throw JSONException, which ends the loop before
					// insertList runs, so nothing is stored and false is returned.
					JSONArray jsonArray = new JSONArray(result);
					for(int j = 0; j < jsonArray.length(); j++){
						// An element that is not a JSON object throws ClassCastException. That
						// exception is not caught here and reaches the caller.
						JSONObject jsonObject = (JSONObject) jsonArray.get(j);
						AgentCustomerVO avo = new AgentCustomerVO();
						avo.setSellerCode(jsonObject.getString("SellerCode"));
						avo.setCstmCode(jsonObject.getString("CstmCode"));
						avo.setProvinceID(jsonObject.getString("ProvinceID"));
						avo.setProvinceName(jsonObject.getString("ProvinceName"));
						avo.setCityID(jsonObject.getString("CityID"));
						avo.setCityName(jsonObject.getString("CityName"));
						avo.setCstmName(jsonObject.getString("CstmName"));
						avo.setCstmNature(jsonObject.getString("CstmNature"));
						avo.setCstmClass(jsonObject.getString("CstmClass"));
						avo.setOfficeaddress(jsonObject.getString("officeaddress"));
						avo.setOfficetel(jsonObject.getString("officetel"));
						avo.setOfficeFAX(jsonObject.getString("officeFAX"));
						avo.setBusAddress(jsonObject.getString("BusAddress"));
						avo.setBusTel(jsonObject.getString("BusTel"));
						avo.setBusFax(jsonObject.getString("BusFax"));
						avo.setJingying_man(jsonObject.getString("jingying_man"));
						avo.setJingying_tel(jsonObject.getString("jingying_tel"));
						avo.setCooperationState(jsonObject.getString("CooperationState"));
						avo.setCstmAddress(jsonObject.getString("CstmAddress"));
						avo.setSzCompany(jsonObject.getString("SzCompany"));
						list.add(avo);
					}
					// Appends to the table without clearing it first, and the result of insertList
					// is ignored. So "[]" still returns true, and so does a failed insert.
					insertList(list);
					isSuccess = true;
				}
				break;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException", e);
				continue;
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
		}
		  
		return isSuccess;
		
	}
	/**
	 * 获取代理商销售客户所有用户信息(用于更新客户档案)
	 * @param sellerCode
	 */
	public List<AgentCustomerVO> loadAgentCustomerDown(final String sellerCode) {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		//命名空间
		String NAMESPACE = "http://tempuri.org/";
		//调用的方法名称
		String METHOD_NAME = "GetAgentInfo";
		
		SoapObject soapReq = new SoapObject(NAMESPACE, METHOD_NAME);
		soapReq.addProperty("SellerCode", sellerCode);
		//请求内容
		envelope.bodyOut = soapReq;
		envelope.dotNet = true;
		
		// The returned list takes one of four states. It is null after a fault, an I/O or XML
		// error, or two NullPointerExceptions. It is empty for a blank response, partly filled
		// after a JSONException, and complete on success.
		List<AgentCustomerVO> list = null;
		envelope.setOutputSoapObject(soapReq);
		for (int i = 1; i <= 2; i++) {
			try {
				ht.call(NAMESPACE + METHOD_NAME, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					System.out.println("发生错误: " + ((SoapFault) envelope.bodyIn).faultstring);
					break;
				}
				SoapObject response = (SoapObject) envelope.bodyIn;
				String result = response.getProperty(0).toString();
				System.out.println("获取代理商客户信息 = " + result);
				if(!StringUtil.isBlank(result) && !"anyType{}".equals(result)){
					list = new ArrayList<AgentCustomerVO>();
					JSONArray jsonArray = new JSONArray(result);
					for(int j = 0; j < jsonArray.length(); j++){
						JSONObject jsonObject = (JSONObject) jsonArray.get(j);
						AgentCustomerVO avo = new AgentCustomerVO();
						avo.setSellerCode(jsonObject.getString("SellerCode"));
						avo.setCstmCode(jsonObject.getString("CstmCode"));
						avo.setProvinceID(jsonObject.getString("ProvinceID"));
						avo.setProvinceName(jsonObject.getString("ProvinceName"));
						avo.setCityID(jsonObject.getString("CityID"));
						avo.setCityName(jsonObject.getString("CityName"));
						avo.setCstmName(jsonObject.getString("CstmName"));
						avo.setCstmNature(jsonObject.getString("CstmNature"));
						avo.setCstmClass(jsonObject.getString("CstmClass"));
						avo.setOfficeaddress(jsonObject.getString("officeaddress"));
						avo.setOfficetel(jsonObject.getString("officetel"));
						avo.setOfficeFAX(jsonObject.getString("officeFAX"));
						avo.setBusAddress(jsonObject.getString("BusAddress"));
						avo.setBusTel(jsonObject.getString("BusTel"));
						avo.setBusFax(jsonObject.getString("BusFax"));
						avo.setJingying_man(jsonObject.getString("jingying_man"));
						avo.setJingying_tel(jsonObject.getString("jingying_tel"));
						avo.setCooperationState(jsonObject.getString("CooperationState"));
						avo.setCstmAddress(jsonObject.getString("CstmAddress"));
						avo.setSzCompany(jsonObject.getString("SzCompany"));
						list.add(avo);
					}
					// Replaces the whole table with the downloaded rows. An empty array is skipped
					// by updatePharmacy's guard, so it leaves the stored rows in place.
					updatePharmacy(list);
					break;
				}
				else{
					// A blank or "anyType{}" response returns an empty list rather than null. This
					// lets callers tell "no data" apart from a failed call.
					list = new ArrayList<AgentCustomerVO>();
					break;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException", e);
				continue;
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
	/**
	 * 建立渠道客户档案(上传)
	 */
	public boolean updateAgentCustomer(String agentInfo, String agentOperationItem, String agentOperationTerminal,String sellerCode) {
		System.out.println("完善渠道客户档案...");
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 命名空间
		String NAMESPACE = "http://tempuri.org/";
		// 调用的方法名称
		String METHOD_NAME = "InsertAgentInfo";
		//新建一个SoapObject对象
		SoapObject soapReq = new SoapObject(NAMESPACE, METHOD_NAME);
		// All four strings are sent exactly as the caller passes them; this method does not check
		// or encode their contents.
		soapReq.addProperty("AgentInfo", agentInfo);
		soapReq.addProperty("AgentOperationItem", agentOperationItem);
		soapReq.addProperty("AgentOperationTerminal", agentOperationTerminal);
		soapReq.addProperty("SellerCode", sellerCode);
		//请求内容
		envelope.bodyOut = soapReq;
		envelope.dotNet = true;
		
		envelope.setOutputSoapObject(soapReq);
		boolean isSuccess = false;
		for (int i = 1; i <= 2; i++) {
			try {
				ht.call(NAMESPACE + METHOD_NAME, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+str);
					// A SOAP fault returns false at once and skips any retry.
					return false;
				}
				else {
					SoapObject response = (SoapObject) envelope.bodyIn;
					String result = response.getProperty(0).toString();
					System.out.println("完善渠道客户档案 = " + result);
					// Only the exact string "true" counts as success. A reply such as "True" or
					// "1" leaves isSuccess false.
					if("true".equals(result) && "true".equals(result)){
						isSuccess = true;
					}
					break;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				// Only this exception leads to a second call. If the second call also fails this
				// way, the loop ends and false is returned.
				Log.e("NullPointerException", "XmlPullParserException", e);
				continue;
			}
		}
		return isSuccess;
	}
	/**
	 * 更新渠道客户档案
	 */
	public boolean updateAgentCustomers(String agentInfo, String agentOperationItem, String agentOperationTerminal,String sellerCode) {
		// Follows the same flow as updateAgentCustomer but calls UpdateAgentInfo; success again
		// requires the exact reply "true".
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		//命名空间
		String NAMESPACE = "http://tempuri.org/";
		//调用的方法名称
		String METHOD_NAME = "UpdateAgentInfo";
		//新建一个SoapObject对象
		SoapObject soapReq = new SoapObject(NAMESPACE, METHOD_NAME);
		soapReq.addProperty("AgentInfo", agentInfo);
		soapReq.addProperty("AgentOperationItem", agentOperationItem);
		soapReq.addProperty("AgentOperationTerminal", agentOperationTerminal);
		soapReq.addProperty("SellerCode", sellerCode);
		//请求内容
		envelope.bodyOut = soapReq;
		envelope.dotNet = true;
		
		envelope.setOutputSoapObject(soapReq);
		boolean isSuccess = false;
		for (int i = 1; i <= 2; i++) {
			try {
				ht.call(NAMESPACE + METHOD_NAME, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+str);
					return false;
				}
				else {
					SoapObject response = (SoapObject) envelope.bodyIn;
					String result = response.getProperty(0).toString();
					System.out.println("更新渠道客户档案 = " + result);
					if("true".equals(result) && "true".equals(result)){
						isSuccess = true;
					}
					break;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException", e);
				continue;
			}
		}
		return isSuccess;
	}
	/**
	 * 功能：获取代理商销售客户拜访记录
	 * @param startDate :开始日期
	 * @param endDate ：截至日期
	 * @param agentId ：业务员编号
	 */
	public String GetVisitingRecord(final String startDate,final String endDate,final String agentId) {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		//命名空间
		String NAMESPACE = "http://tempuri.org/";
		//调用的方法名称
		String METHOD_NAME = "GetAgentVisitRecord";
		
		SoapObject soapReq = new SoapObject(NAMESPACE, METHOD_NAME);
		soapReq.addProperty("startDate", startDate);
		soapReq.addProperty("endDate", endDate);
		soapReq.addProperty("AgentID", agentId);
		//请求内容
		envelope.bodyOut = soapReq;
		envelope.dotNet = true;
		
		envelope.setOutputSoapObject(soapReq);
		// Stays null unless a call gets a non-fault response. That response text is returned
		// without any blank or "anyType{}" check, so an empty server reply reaches the caller as
		// "anyType{}".
		String result = null;
		for (int i = 1; i <= 2; i++) {
			try {
				ht.call(NAMESPACE + METHOD_NAME, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+str);
					return null;
				}
				else {
					SoapObject response = (SoapObject) envelope.bodyIn;
					result = response.getProperty(0).toString();
					System.out.println("拜访记录结果: " + result);
					break;
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
			}catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return result;
	}
	/**
	 * 功能：获取客户信息（通过客户编号）
	 * @param cstmCode :客户编号
	 */
	public List<AgentCustomerVO> loadCustomerInfo(final String cstmCode) {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetCustomerInfoByCstmCode";

		SoapObject soapReq = new SoapObject(NAMESPACE, METHOD_NAME);
		soapReq.addProperty("CstmCode", cstmCode);
		envelope.bodyOut = soapReq;
		envelope.dotNet = true;
		
		List<AgentCustomerVO> list = null;
		envelope.setOutputSoapObject(soapReq);
		for (int i = 1; i <= 2; i++) {
			try {
				ht.call(NAMESPACE + METHOD_NAME, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					System.out.println("发生错误: " + ((SoapFault) envelope.bodyIn).faultstring);
					break;
				}
				SoapObject response = (SoapObject) envelope.bodyIn;
				String result = response.getProperty(0).toString();
				System.out.println("获取代理商代表 = " + result);
				// A blank or "anyType{}" reply yields an empty list. A fault, an I/O or XML error,
				// or two NullPointerExceptions yield null.
				if(!StringUtil.isBlank(result) && !"anyType{}".equals(result)){
					list = new ArrayList<AgentCustomerVO>();
					JSONArray jsonArray = new JSONArray(result);
					for(int j = 0; j < jsonArray.length(); j++){
						JSONObject jsonObject = (JSONObject) jsonArray.get(j);
						AgentCustomerVO avo = new AgentCustomerVO();
						// This response uses different keys, which are mapped as follows: CstmCode
						// to sellerCode, Name to cstmName, Tel to busTel, and Id to cstmCode. All
						// other fields keep their defaults, and the rows are returned without
						// being stored locally.
						avo.setSellerCode(jsonObject.getString("CstmCode"));
						avo.setCstmName(jsonObject.getString("Name"));
						avo.setBusTel(jsonObject.getString("Tel"));
						avo.setCstmCode(jsonObject.getString("Id"));
						list.add(avo);
					}
					// A JSONException on a later element leaves the list partly filled, and that
					// partial list is what gets returned.
					break;
				}
				else{
					list = new ArrayList<AgentCustomerVO>();
					break;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException", e);
				continue;
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
		}
		return list;
	}
}
