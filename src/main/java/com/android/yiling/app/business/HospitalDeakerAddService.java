/*
 * Creates and edits hospital customer records, both in a local table through HospitalDeakerAddDAO
 * and on a SOAP service. insert, update, getNotSyncData and deleteAll run inside BusinessService's
 * writable or readable callbacks. sendaddAgent and UpdateHosp copy a HospitalDeakerAddVO field by
 * field into a request and report success only for a reply of "true". GetHospDetails, GetHospVisit
 * and GetHospCustomerDetails return the reply's first property as raw text, while loadHospInfo
 * turns a JSON array reply into VOs. Each remote method builds a SOAP 1.1 envelope with dotNet
 * set, retries only after a NullPointerException, and returns false or null on a SOAP fault.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IHospitalDeakerAddDAO;
import com.android.yiling.app.database.dao.impl.HospitalDeakerAddDAO;
import com.android.yiling.app.model.HospitalDeakerAddVO;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.util.Util_NumberFormat;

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

public class HospitalDeakerAddService {
	/**
	 * Replaced by each DAO-based callback with a new DAO over business.getDatabase(); deleteAll
	 * works on the database directly and leaves it alone.
	 */
	private IHospitalDeakerAddDAO hospitalDeakerAddDAO;
	private static final String CLASS_NAME = HospitalDeakerAddService.class.getSimpleName();
	private BusinessService business;
	private Context mContext;
	
	public HospitalDeakerAddService(Context context) {
		this.business = BusinessService.getInstance(context);
		this.mContext = context;
	}
	
	/**
	 * 新增
	 * @param value
	 * @return
	 */
	public int insert(final HospitalDeakerAddVO value) {
		// The DAO's insert result is cast to int before being handed back through the writable
		// callback.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				hospitalDeakerAddDAO = new HospitalDeakerAddDAO(business.getDatabase());
				return (int)hospitalDeakerAddDAO.insert(value);
			}
		});
	} 
	
	/**
	 * 更新
	 * @param value
	 * @return
	 */
	public int update(final HospitalDeakerAddVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				hospitalDeakerAddDAO = new HospitalDeakerAddDAO(business.getDatabase());
				return hospitalDeakerAddDAO.update(value);
			}
		});
	} 
	
	/**
	 * 查询出未同步完的数据
	 * @return
	 */
	public List<HospitalDeakerAddVO> getNotSyncData(final String isSynchronized) {
		return business.doBusinessWithReadable(new CallBack<List<HospitalDeakerAddVO>>() {
			@Override
			public List<HospitalDeakerAddVO> doCallBack() {
				hospitalDeakerAddDAO = new HospitalDeakerAddDAO(business.getDatabase());
				// The caller's flag is passed unchanged to queryNotSyncData, which decides which
				// rows match it.
				return hospitalDeakerAddDAO.queryNotSyncData(isSynchronized);
			}
		});
	}
	
	/**
	 * 删除数据
	 */
	public int deleteAll()
	{
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				// Only rows whose is_synchronized column equals "2" are deleted, not every row;
				// the delete call's result is returned as flag.
				int flag = business.getDatabase().delete("T_HOSPITAL_DEALER_ADD_INFO", "is_synchronized =?", 
						new String[]{"2"});
				return flag;
			}
		});
	}
	
	/** 
	 * 提交新增医院客户信息
	 */        
	public boolean sendaddAgent(HospitalDeakerAddVO data) { 
		 final String nameSpace = "http://tempuri.org/";
		 final String method = "InsertHospCustomerInfo";
		 HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		 // 使用SOAP1.1协议创建envelop对象
		 SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 // 获得SoapObject对象
		 SoapObject request = new SoapObject(nameSpace,method);
		 
				// Each VO getter fills one named request property; for example getName() goes
				// under vipname and getHosp_id() under HospId.
				request.addProperty("SellerCode",data.getSeller_code());
				request.addProperty("SellerName", data.getSeller_name());
				request.addProperty("vipname", data.getName());
				request.addProperty("sex", data.getGender());
				request.addProperty("borndate", data.getBirthday());
				request.addProperty("MingZu", data.getNation());
				request.addProperty("HospId", data.getHosp_id());
				request.addProperty("keshiName", data.getKeShi());
				request.addProperty("Zhiwu", data.getPost());
				request.addProperty("zhicheng", data.getJob_title());
				request.addProperty("shehuizhiwu", data.getSocialFun());
				request.addProperty("mobile", data.getMobile_phone());
				request.addProperty("hometel", data.getFixed_phone());
				request.addProperty("email", data.getEmail());
				request.addProperty("Address", data.getAddress());
				request.addProperty("XingQu", data.getHobby());
				// These counts are converted before the retry loop's try block, so a value from
				// BackZoro that is not an integer throws NumberFormatException out of
				// sendaddAgent; getClinicNum() is first turned into text with +"".
				request.addProperty("guanchuangshu", Integer.valueOf(Util_NumberFormat.BackZoro(data.getBednumNum())));
				request.addProperty("MenZhenQty", Integer.valueOf(Util_NumberFormat.BackZoro(data.getClinicNum()+"")));
				request.addProperty("QtInfo",data.getOther_information());
				// imageToBase64 is called twice, and a null result is sent as an empty string, so
				// Photo is never null.
				request.addProperty("Photo",ImageUtil.imageToBase64(data.getPhoto())== null ? "" : ImageUtil.imageToBase64(data.getPhoto()));
				request.addProperty("AuditMan",data.getAudit_id());
				request.addProperty("AuditManName",data.getAudit_name());
				
				envelop.bodyOut = request;
				envelop.dotNet = true;
				envelop.setOutputSoapObject(request);
				// 设置与.NET提供的WebService保持较好的兼容性（比如参数问题）
				
				// 仅在返回null时重试，最多3次
				for (int i = 1; i <= 3; i++) {
					// At most three calls are made; only a NullPointerException, for example from
					// a null bodyIn or first property, leads to another attempt, and every other
					// outcome returns or reaches the break.
					try {

						 transport.call(nameSpace+method, envelop);
					    
						 // A SOAP fault prints its faultstring and leaves the loop, so the method
						 // returns false.
						 if(envelop.bodyIn instanceof SoapFault){
				 			String str=((SoapFault)envelop.bodyIn).faultstring;
				 			System.out.println( "发生错误: "+str);
				                 break;
				 		}else{
					 		String str=((SoapObject)envelop.bodyIn).getProperty(0).toString();
					 		System.out.println( "提交新增医院客户: "+str);
					 		// Success needs the first property to be exactly "true"; a reply such
					 		// as "True" or "1" counts as failure and ends the method at once
					 		// without a retry.
					 		if ("true".equals(str)) {
								return true;// 提交新增医院客户成功
							} else {
								return false;// 提交新增医院客户失败
							}
					     
				    	}
					} catch (IOException e) {
						Log.e("IOException", "exception", e);
					} catch (NullPointerException e) {
			    		//下载的医院信息返回null
						Log.e("NullPointerException", "exception", e);
						continue;
					} catch (Exception e) {
						// Any other exception, including XmlPullParserException, which has no
						// branch of its own here, is printed and stops the loop.
						e.printStackTrace();
					}
					break;
				}
				// Reached after a fault, an IOException or other caught exception, or three
				// NullPointerExceptions.
				return false;
	} 
	
	
	
	/** 
	 * 查询医院档案信息
	 */        
	public String GetHospDetails(String hospId) { 
		 final String nameSpace = "http://tempuri.org/";
		 final String method = "GetHospInfoByHospId";
		 HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		 // 使用SOAP1.1协议创建envelop对象
		 SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 // 获得SoapObject对象
		 SoapObject request = new SoapObject(nameSpace,method);
		 // The id is sent as HospId; at most two calls are made, and the second happens only after
		 // a NullPointerException.
		 request.addProperty("HospId",hospId);
		 envelop.bodyOut = request;
		 envelop.dotNet = true;
		 envelop.setOutputSoapObject(request);
				// 仅在返回null时重试，最多2次
				for (int i = 1; i <= 2; i++) {
					try {

						 transport.call(nameSpace+method, envelop);
					    
						 if(envelop.bodyIn instanceof SoapFault){
				 			String str=((SoapFault)envelop.bodyIn).faultstring;
				 			System.out.println( "发生错误: "+str);
				                 break;
				 		}else{
					 		// The first property is returned as raw text with no check for blank
					 		// or "anyType{}", unlike loadHospInfo, so parsing is left to the
					 		// caller.
					 		String str=((SoapObject)envelop.bodyIn).getProperty(0).toString();
					 		System.out.println( "获取医院档案信息明细: "+str);
					 		return str;
					     
				    	}
					} catch (IOException e) {
						Log.e("IOException", "exception", e);
					} catch (XmlPullParserException e) {
						Log.e("XmlPullParserException", "exception", e);
					} catch (NullPointerException e) {
			    		//下载的医院信息返回null
						Log.e("NullPointerException", "exception", e);
						continue;
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				// null means a SOAP fault, a caught exception, or two NullPointerExceptions in a
				// row.
				return null;
	} 
	
	
	/** 
	 * 查询医院拜访记录
	 */        
	public String GetHospVisit(String hospId) { 
		 final String nameSpace = "http://tempuri.org/";
		 final String method = "Get_VisitHospInfoByHospId";
		 HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		 // 使用SOAP1.1协议创建envelop对象
		 SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 // 获得SoapObject对象
		 SoapObject request = new SoapObject(nameSpace,method);
		 // Same request and retry shape as GetHospDetails but calling Get_VisitHospInfoByHospId;
		 // the first property comes back unparsed, or null on a fault, a caught exception or two
		 // NullPointerExceptions.
		 request.addProperty("HospId",hospId);
		 envelop.bodyOut = request;
		 envelop.dotNet = true;
		 envelop.setOutputSoapObject(request);
				// 仅在返回null时重试，最多2次
				for (int i = 1; i <= 2; i++) {
					try {

						 transport.call(nameSpace+method, envelop);
					    
						 if(envelop.bodyIn instanceof SoapFault){
				 			String str=((SoapFault)envelop.bodyIn).faultstring;
				 			System.out.println( "发生错误: "+str);
				                 break;
				 		}else{
					 		String str = ((SoapObject)envelop.bodyIn).getProperty(0).toString();
					 		System.out.println( "获取医院档案拜访记录: "+str);
					 		return str;
				    	}
					} catch (IOException e) {
						Log.e("IOException", "exception", e);
					} catch (XmlPullParserException e) {
						Log.e("XmlPullParserException", "exception", e);
					} catch (NullPointerException e) {
			    		//下载的医院信息返回null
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
	 * 查询医院联系人
	 */
	public List<HospitalDeakerAddVO> loadHospInfo(String hospId) 
	{
	  String nameSpace = "http://tempuri.org/";
	  String method="GetVipInfoByHospId";
	  HttpTransportSE transport = Util.getHttpTransportSE(mContext);
	  // 使用SOAP1.1协议创建envelop对象
	  SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	  //=====获得SoapObject对象===============
	  SoapObject request = new SoapObject(nameSpace, method);
	  request.addProperty("HospId", hospId);
	  //调用SoapSerializationEnvelope对象的setOutputSoapObject方法来设置SOAP请求信息
	  envelop.bodyOut = request;
	  // 设置与.NET提供的WebService保持较好的兼容性（比如参数问题）
	  envelop.dotNet = true;
	  envelop.setOutputSoapObject(request);
	  // Stays null unless a reply is read, so null signals a failed call, while an empty list
	  // means the reply was blank or "anyType{}".
	  List<HospitalDeakerAddVO> list = null;
	  // 仅在返回null时重试，最多2次
	  for (int i = 1; i <= 2; i++) 
	  {
	   try 
	   {
 		  transport.call(nameSpace+method, envelop);
	      if(envelop.bodyIn instanceof SoapFault){
	      	String str=((SoapFault)envelop.bodyIn).faultstring;
	      	System.out.println( "发生错误: "+str);
	      	// A SOAP fault returns null at once, with no second attempt.
	      	return null;
	      }
		  //获取服务器响应返回的SoapObject
	      SoapObject result = (SoapObject) envelop.bodyIn;
	      //获取服务器响应返回的SoapObject中的第一个参数，并转换为Sting类型
	      String requestStr =  result.getProperty(0).toString();
	      
	      System.out.println("获取医院联系人："+requestStr);
	      // Blank text and "anyType{}" both lead to the empty list below rather than to a JSON
	      // parse.
	      if(!StringUtil.isBlank(requestStr) && !"anyType{}".equals(requestStr))
			{
				// The list exists before parsing starts, so a JSONException part-way returns the
				// VOs already added; if the second element lacks "vipname", for example, the list
				// holds only the first.
				list=new ArrayList<HospitalDeakerAddVO>();
				JSONArray array = new JSONArray(requestStr);
				for (int j = 0; j < array.length(); j++) {
					// Each element must be a JSON object; any other element throws
					// ClassCastException, which no catch here handles, out of the method.
					JSONObject o = (JSONObject) array.get(j);
					HospitalDeakerAddVO vo = new HospitalDeakerAddVO();
					// VIPID goes into seller_code, vipname into name and hospId into hosp_id;
					// [{"VIPID":"7","vipname":"A","hospId":"3"}] gives one VO with those three
					// values and its other fields untouched.
					vo.setSeller_code(o.getString("VIPID"));
					vo.setName(o.getString("vipname"));
					vo.setHosp_id(o.getString("hospId"));
					list.add(vo);
				}
			}else{
				list= new ArrayList<HospitalDeakerAddVO>();
			}
	    } catch (IOException e) {
	    	Log.e("exception", "IOException", e);
		 } catch (XmlPullParserException e) {
		 	Log.e("exception", "XmlPullParserException", e);
		 } catch (NullPointerException e) {
		    //下载的医院信息返回null
		 	 Log.e("NullPointerException", "XmlPullParserException", e);
		 	 // Only a NullPointerException starts the second attempt; if both attempts hit one,
		 	 // list is still null when returned.
		 	 continue;
		 } catch (JSONException e) {
			// A JSONException is only printed; the loop then breaks and whatever list holds is
			// returned.
			e.printStackTrace();
		 }
	   break;
	 }  
	 return list;
	}
	
	
	/**
	 * 根据客户ID查询客户信息明细
	 * @param vipId
	 * @return
	 */
	public String GetHospCustomerDetails(String vipId) {
		 final String nameSpace = "http://tempuri.org/";
		 final String method = "GetVipInfoByVipId";
		 HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		 // 使用SOAP1.1协议创建envelop对象
		 SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 // 获得SoapObject对象
		 SoapObject request = new SoapObject(nameSpace,method);
		 // Sends the customer id as vipId to GetVipInfoByVipId and, like GetHospDetails, returns
		 // the first property unparsed, or null on a fault, a caught exception or two
		 // NullPointerExceptions.
		 request.addProperty("vipId",vipId);
		 envelop.bodyOut = request;
		 envelop.dotNet = true;
		 envelop.setOutputSoapObject(request);
				// 仅在返回null时重试，最多2次
				for (int i = 1; i <= 2; i++) {
					try {

						 transport.call(nameSpace+method, envelop);
					    
						 if(envelop.bodyIn instanceof SoapFault){
				 			String str=((SoapFault)envelop.bodyIn).faultstring;
				 			System.out.println( "发生错误: "+str);
				                 break;
				 		}else{
					 		String str=((SoapObject)envelop.bodyIn).getProperty(0).toString();
					 		System.out.println( "获取医院客户信息明细: "+str);
					 		return str;
				    	}
					} catch (IOException e) {
						Log.e("IOException", "exception", e);
					} catch (XmlPullParserException e) {
						Log.e("XmlPullParserException", "exception", e);
					} catch (NullPointerException e) {
			    		//下载的医院信息返回null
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
	 * 维护医院客户信息
	 */        
	public boolean UpdateHosp(HospitalDeakerAddVO data) { 
		 final String nameSpace = "http://tempuri.org/";
		 final String method = "UpdateHospCustomerInfo";
		 HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		 // 使用SOAP1.1协议创建envelop对象
		 SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 // 获得SoapObject对象
		 SoapObject request = new SoapObject(nameSpace,method);
		 
				request.addProperty("SellerCode",data.getSeller_code());
				request.addProperty("SellerName", data.getSeller_name());
				// VIPID takes its value from getAudit_id(); apart from it the request carries the
				// same properties as sendaddAgent, minus AuditMan and AuditManName.
				request.addProperty("VIPID",data.getAudit_id());
				request.addProperty("vipname", data.getName());
				request.addProperty("sex", data.getGender());
				request.addProperty("borndate", data.getBirthday());
				request.addProperty("MingZu", data.getNation());
				request.addProperty("HospId", data.getHosp_id());
				request.addProperty("keshiName", data.getKeShi());
				request.addProperty("Zhiwu", data.getPost());
				request.addProperty("zhicheng", data.getJob_title());
				request.addProperty("shehuizhiwu", data.getSocialFun());
				request.addProperty("mobile", data.getMobile_phone());
				request.addProperty("hometel", data.getFixed_phone());
				request.addProperty("email", data.getEmail());
				request.addProperty("Address", data.getAddress());
				request.addProperty("XingQu", data.getHobby());
				// As on the insert path, BackZoro sends a null or blank count as 0; a non-numeric
				// count makes this method return false before any request is sent.
				int bednumNum;
				int clinicNum;
				try {
					bednumNum = Integer.valueOf(Util_NumberFormat.BackZoro(data.getBednumNum()));
					clinicNum = Integer.valueOf(Util_NumberFormat.BackZoro(data.getClinicNum()));
				} catch (NumberFormatException e) {
					Log.e("NumberFormatException", "exception", e);
					return false;
				}
				request.addProperty("guanchuangshu", bednumNum);
				request.addProperty("MenZhenQty", clinicNum);
				request.addProperty("QtInfo",data.getOther_information());
				// Unlike sendaddAgent, the Base64 result is sent as returned, with no empty-string
				// substitution when it is null.
				request.addProperty("Photo",ImageUtil.imageToBase64(data.getPhoto()));
				
				envelop.bodyOut = request;
				envelop.dotNet = true;
				envelop.setOutputSoapObject(request);
				// 设置与.NET提供的WebService保持较好的兼容性（比如参数问题）
				
				// 仅在返回null时重试，最多3次
				for (int i = 1; i <= 3; i++) {
					// Follows sendaddAgent's rules: up to three calls, a new attempt only after a
					// NullPointerException, and true only for a reply of exactly "true".
					try {

					     transport.call(nameSpace+method, envelop);
					    
						 if(envelop.bodyIn instanceof SoapFault){
				 			String str=((SoapFault)envelop.bodyIn).faultstring;
				 			System.out.println( "发生错误: "+str);
				                 break;
				 		}else{
					 		String str=((SoapObject)envelop.bodyIn).getProperty(0).toString();
					 		System.out.println( "维护医院客户: "+str);
					 		if ("true".equals(str)) {
								return true;// 维护医院客户成功
							} else {
								return false;// 维护医院客户失败
							}
					     
				    	}
					} catch (IOException e) {
						Log.e("IOException", "exception", e);
					} catch (NullPointerException e) {
			    		//下载的医院信息返回null
						Log.e("NullPointerException", "exception", e);
						continue;
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				// Reached after a SOAP fault, any caught exception other than
				// NullPointerException, or three NullPointerExceptions.
				return false;
	} 
}
