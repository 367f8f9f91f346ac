/*
 * Keeps a local copy of a seller's company customers, reads it back through several queries, and
 * asks the same SOAP web service for certificate expiry data. Database methods pass a CallBack to
 * the shared BusinessService, which picks read or write access and supplies the database. Each
 * callback builds a new CompanyCustomerDAO into the shared field. loadCompanyCustomer and
 * loadBusinessData both call GetBcompanyInfo and copy each JSON element field by field into a
 * CompanyCustomerVO. The first only adds the rows with insertList; the second replaces the table
 * through updatePharmacy and returns the list. GetBcompanyZhengJian returns the raw response text
 * without parsing it.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ICompanyCustomerDAO;
import com.android.yiling.app.database.dao.impl.CompanyCustomerDAO;
import com.android.yiling.app.model.CompanyCustomerVO;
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
 * 客户服务
 */
public class CompanyCustomerService {
	private BusinessService business;
	/**
	 * Replaced with a new CompanyCustomerDAO in every callback, so it holds only the DAO of the
	 * latest call.
	 */
	private ICompanyCustomerDAO companyCustomerDAO;
	private Context mContext;
	private static final String CLASS_NAME = "CompanyCustomerService";
	
	public CompanyCustomerService(Context context) {
		business = BusinessService.getInstance(context);
		mContext = context;
	}
	
	/**
	 * 批量插入
	 * @param companyCustomerListVO
	 * @return 成功返回0，失败返回1
	 */
	public int insertList(final List<CompanyCustomerVO> companyCustomerListVO) {
		// Returns 0 when the DAO reports success and 1 otherwise.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				companyCustomerDAO = new CompanyCustomerDAO(business.getDatabase());
				return companyCustomerDAO.insertList(companyCustomerListVO) ? 0 : 1;
			}
		});
	}
	
	public List<CompanyCustomerVO> getAll() {
		return business.doBusinessWithReadable(new CallBack<List<CompanyCustomerVO>>() {
			@Override
			public List<CompanyCustomerVO> doCallBack() {
				companyCustomerDAO = new CompanyCustomerDAO(business.getDatabase());
				return companyCustomerDAO.queryAll();
			}
		});
	}
	
	/**
	 * The keywords go unchanged to the DAO, which decides what they match.
	 */
	public List<CompanyCustomerVO> getByKeywords(final String keywords) {
		return business.doBusinessWithReadable(new CallBack<List<CompanyCustomerVO>>() {
			@Override
			public List<CompanyCustomerVO> doCallBack() {
				companyCustomerDAO = new CompanyCustomerDAO(business.getDatabase());
				return companyCustomerDAO.queryByKeywords(keywords);
			}
		});
	}
	
	/**
	 * 根据关键字获取商业公司基本信息
	 * @param keyword
	 * @return
	 */
	public List<CompanyCustomerVO> getBusinByKeyword(final String keyword) {
		// Same pattern as getByKeywords, but a different DAO query decides the matching.
		return business.doBusinessWithReadable(new CallBack<List<CompanyCustomerVO>>() {
			@Override
			public List<CompanyCustomerVO> doCallBack() {
				companyCustomerDAO = new CompanyCustomerDAO(business.getDatabase());
				return companyCustomerDAO.getBusinByKeyword(keyword);
			}
		});
	}
	
	/**
	 * 删除所有本地数据
	 * @return 删除的行数
	 */
	public int deleteAll() {
		return business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				// Deletes on the table with no where clause and no arguments, so every row goes,
				// whatever its seller.
				return business.getDatabase().delete("T_COMPANY_CUSTOMER_INFO", null, null);
			}
		});
	}
	
	/**
	 * 用新数据替换本地数据，列表为空时不做处理
	 * @param list
	 */
	public void updatePharmacy(List<CompanyCustomerVO> list) {
		// A null or empty list returns early, so an empty download never wipes the rows already
		// stored.
		if(list == null || list.size() == 0) {
			return ;
		}
		CompanyCustomerService companyCustomerService = new CompanyCustomerService(mContext);
		// Delete runs before insert, so the table ends up holding only the new list's rows; the
		// two steps are separate writable calls.
		companyCustomerService.deleteAll();
		companyCustomerService.insertList(list);
	}
	
	/**
	 * 加载经销商的商业公司并保存到本地
	 * @return 取到并保存了数据时返回true
	 */
	public boolean loadCompanyCustomer(String sellerCode){
		String methodName = "GetBcompanyInfo";
		String nameSpace = "http://tempuri.org/";
		HttpTransportSE httpTranstation = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject(nameSpace, methodName);
		request.addProperty("SellerCode", sellerCode);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// The loop runs while times is below 3, so NullPointerException retries allow at most two
		// calls; IO, XML and JSON errors break after one call and false is returned.
		int times = 1;
		while(times<3){
			try {			
				String action = "http://tempuri.org/" + methodName;
				httpTranstation.call(action, envelope);
				// A SOAP fault returns false at once, without retrying.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				
				// The first body property is taken as text and echoed to standard output.
				String custs = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
				System.out.println("获取商业客户信息 = "+ custs);
				// A blank string or the literal anyType{} counts as an empty reply: nothing is
				// parsed, the loop breaks and false is returned.
				if(!StringUtil.isBlank(custs) && !"anyType{}".equals(custs)){
					List<CompanyCustomerVO> companyList = new ArrayList<CompanyCustomerVO>();
					JSONArray array = new JSONArray(custs);
					for(int i=0; i<array.length(); i++){
						// Every field is read with getString, so a single element missing any key
						// throws JSONException, which is caught below; nothing from that batch is
						// inserted and false is returned.
						JSONObject jsonobj = (JSONObject) array.get(i);
						CompanyCustomerVO obj = new CompanyCustomerVO();
						obj.setSellerCode(jsonobj.getString("SellerCode"));
						obj.setCstmCode(jsonobj.getString("CstmCode"));
						obj.setProvinceID(jsonobj.getString("ProvinceID"));                               
						obj.setProvinceName(jsonobj.getString("ProvinceName")); 
						obj.setCityID(jsonobj.getString("CityID")); 
						obj.setCityName(jsonobj.getString("CityName")); 
						obj.setCstmName(jsonobj.getString("CstmName")); 
						obj.setCstmNature(jsonobj.getString("CstmNature"));
						obj.setCstmClass(jsonobj.getString("CstmClass")); 
						obj.setOfficeaddress(jsonobj.getString("officeaddress")); 
						obj.setOfficetel(jsonobj.getString("officetel")); 
						obj.setOfficeFAX(jsonobj.getString("officeFAX")); 
						obj.setBusAddress(jsonobj.getString("BusAddress")); 
						obj.setBusTel(jsonobj.getString("BusTel")); 
						obj.setBusFax(jsonobj.getString("BusFax")); 
						obj.setJingying_man(jsonobj.getString("jingying_man")); 
						obj.setJingying_tel(jsonobj.getString("jingying_tel"));	
						obj.setCooperationState(jsonobj.getString("CooperationState"));	
						obj.setZhNumber(jsonobj.getString("ZhNumber"));	
						obj.setZhDate(jsonobj.getString("ZhDate"));	
						obj.setGspNumber(jsonobj.getString("GspNumber"));	
						obj.setGspDate(jsonobj.getString("GspDate"));	
						obj.setJyxkNumber(jsonobj.getString("JyxkNumber"));	
						obj.setJyxkDate(jsonobj.getString("JyxkDate"));	
						obj.setCstmAddress(jsonobj.getString("CstmAddress"));	
						obj.setSzCompany(jsonobj.getString("SzCompany"));	
						companyList.add(obj);
					}
					// Rows are added to whatever is already stored, with no delete first; the
					// insert result is not checked.
					insertList(companyList);
					return true;
				}
				break;
			} catch (java.io.IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			}catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException",e);
				times++;
				continue;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		return false;
	}
	
	/**
	 * 获取代理商商业公司信息
	 * @return
	 */
	public List<CompanyCustomerVO> loadBusinessData(String sellerCode){
		String methodName = "GetBcompanyInfo";
		String nameSpace = "http://tempuri.org/";
		HttpTransportSE httpTranstation = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject(nameSpace, methodName);
		request.addProperty("SellerCode", sellerCode);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		int times = 1;
		// Stays null on a SOAP fault, on IO or XML errors, and when the NullPointerException
		// retries run out; an empty reply gives an empty list instead.
		List<CompanyCustomerVO> backList = null;
		while(times<3){
			try {			
				String action = "http://tempuri.org/" + methodName;
				httpTranstation.call(action, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				
				String custs = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
				System.out.println("获取代理商客户信息 = "+ custs);
				if(!StringUtil.isBlank(custs) && !"anyType{}".equals(custs)){
					// Assigned before parsing, so a JSONException partway through returns the
					// elements parsed so far, without touching the local table.
					backList = new ArrayList<CompanyCustomerVO>();
				
					JSONArray array = new JSONArray(custs);
					for(int i=0; i<array.length(); i++){
						JSONObject jsonobj = (JSONObject) array.get(i);
						CompanyCustomerVO obj = new CompanyCustomerVO();
						obj.setSellerCode(jsonobj.getString("SellerCode"));
						obj.setCstmCode(jsonobj.getString("CstmCode"));
						obj.setProvinceID(jsonobj.getString("ProvinceID"));                               
						obj.setProvinceName(jsonobj.getString("ProvinceName")); 
						obj.setCityID(jsonobj.getString("CityID")); 
						obj.setCityName(jsonobj.getString("CityName")); 
						obj.setCstmName(jsonobj.getString("CstmName")); 
						obj.setCstmNature(jsonobj.getString("CstmNature"));
						obj.setCstmClass(jsonobj.getString("CstmClass")); 
						obj.setOfficeaddress(jsonobj.getString("officeaddress")); 
						obj.setOfficetel(jsonobj.getString("officetel")); 
						obj.setOfficeFAX(jsonobj.getString("officeFAX")); 
						obj.setBusAddress(jsonobj.getString("BusAddress")); 
						obj.setBusTel(jsonobj.getString("BusTel")); 
						obj.setBusFax(jsonobj.getString("BusFax")); 
						obj.setJingying_man(jsonobj.getString("jingying_man")); 
						obj.setJingying_tel(jsonobj.getString("jingying_tel"));	
						obj.setCooperationState(jsonobj.getString("CooperationState"));	
						obj.setZhNumber(jsonobj.getString("ZhNumber"));	
						obj.setZhDate(jsonobj.getString("ZhDate"));	
						obj.setGspNumber(jsonobj.getString("GspNumber"));	
						obj.setGspDate(jsonobj.getString("GspDate"));	
						obj.setJyxkNumber(jsonobj.getString("JyxkNumber"));	
						obj.setJyxkDate(jsonobj.getString("JyxkDate"));	
						obj.setCstmAddress(jsonobj.getString("CstmAddress"));	
						obj.setSzCompany(jsonobj.getString("SzCompany"));	
						backList.add(obj);
					}
					// The local table is replaced only after every element has parsed.
					updatePharmacy(backList);
				}else{
					// An empty reply returns an empty list and leaves the local table unchanged,
					// because updatePharmacy is never reached.
					backList = new ArrayList<CompanyCustomerVO>();
				}	
				break;
			} catch (java.io.IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			}catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException",e);
				times++;
				continue;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		return backList;
	}
	
	/**
	 * 查询商业公司证件到期信息
	 * @param bcompanyId
	 * @return 查询结果，出错时返回null
	 */
	public String GetBcompanyZhengJian(String bcompanyId){
		String methodName = "GetBcompanyZhengZahoList";
		String nameSpace = "http://tempuri.org/";
		HttpTransportSE httpTranstation = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject(nameSpace, methodName);
		request.addProperty("BcompanyId", bcompanyId);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		int times = 1;
		// Allows at most two calls, and only when a NullPointerException occurs; any other
		// exception, including those caught by the general handler, ends after one call with null.
		while(times<=2){
			try {			
				String action = "http://tempuri.org/" + methodName;
				httpTranstation.call(action, envelope);

				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				
				SoapObject ret = (SoapObject) envelope.bodyIn;
				String data = null;
				// The first response property is returned as plain text, unparsed, for the caller
				// to interpret.
				data = ret.getProperty(0).toString();
				System.out.println("商业公司证件到期查询结果: " + data);
				return data;
			} catch (java.io.IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			}catch (NullPointerException e) {
				Log.e("NullPointerException", "exception",e);
				times++;
				continue;
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return null;
	}
}
