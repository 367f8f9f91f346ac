/*
 * Stores TerminalManageVO rows locally through TerminalManageDAO and wraps two SOAP operations.
 * Database work runs in BusinessService callbacks that build the DAO from business.getDatabase().
 * loadTerminalManage calls GetDropwnList and only reports whether the reply splits into at least
 * one piece; it stores nothing. getTerminalManage calls GetTerminalManage and returns the raw
 * reply text, or null. Both network methods retry once, and only after a NullPointerException.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITerminalManageDAO;
import com.android.yiling.app.database.dao.impl.TerminalManageDAO;
import com.android.yiling.app.model.TerminalManageVO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 终端管理层 service
 * 
 */
public class TerminalManageService {
	private static final String CLASS_NAME = "TerminalManageService";
	private Context mContext;
	private BusinessService business;
	private ITerminalManageDAO terminalManageDAO;

	public TerminalManageService(Context context) {
		this.business = BusinessService.getInstance(context);
		mContext = context;
	}
	
	/**
	 * Returns 0 when TerminalManageDAO.insertList reports true and 1 otherwise.
	 */
	public int insertList(final List<TerminalManageVO> list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				terminalManageDAO = new TerminalManageDAO(business.getDatabase());
				boolean result = terminalManageDAO.insertList(list);
				return (result ? 0 : 1);
			}
		});
	}
	
	

	/**
	 * Delegates to the DAO's getDanWei with the given id unchanged.
	 */
	public List<TerminalManageVO> getAll(final String id) {
		return business.doBusinessWithReadable(new CallBack<List<TerminalManageVO>>() {
			public List<TerminalManageVO> doCallBack() {
				terminalManageDAO = new TerminalManageDAO(business.getDatabase());
				return terminalManageDAO.getDanWei(id);
			}
		});
	}
	
	/**
	 * Returns true on a normal reply unless the text consists only of semicolons. Faults, IO or
	 * XML errors, and two NullPointerExceptions give false. Other exceptions propagate to the
	 * caller.
	 */
	public boolean loadTerminalManage(String strName){
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
    	int CONN_COUNT=0;  
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/","GetDropwnList"); 
        request.addProperty("strName", strName);
        envelope.bodyOut = request;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // 仅在空指针时重试
        while (CONN_COUNT < 2) {  
        	CONN_COUNT++;  
            try { 
            	transport.call("http://tempuri.org/GetDropwnList", envelope);  
            	if (envelope.bodyIn instanceof SoapFault) {
            		String str = ((SoapFault) envelope.bodyIn).faultstring;
            		System.out.println("发生错误: " + str);
            		return false;
            	}  else {  
                    SoapObject object=(SoapObject)envelope.bodyIn;  
                    String result=object.getProperty(0).toString();
                    System.out.println("获取拜访效果信息 = "+result);
                    // String.split drops trailing empty pieces. So "a;b" gives 2 elements and
                    // true, "" gives one empty element and true, and ";;" gives 0 elements and
                    // false.
                    String[] reString = result.split(";");
                    // Arrays.asList never returns null, so the size test alone decides the result.
                    List<String> list = Arrays.asList(reString);
                    if (null != list && list.size() > 0) {
						return true;
					}else{
						return false;
					}
                } 
            } catch (IOException e) { 
        		Log.e("exception", "IOException", e);  
            } catch (XmlPullParserException e) {
        		Log.e("exception", "XmlPullParserException", e);  
            }catch (NullPointerException e) {
            	Log.e("NullPointerException", "XmlPullParserException", e);  
            	continue;
        	}  
            // Reached after an IO or XML exception; the method returns false without a second
            // attempt.
            return false;
        }
		return false;
	}
	
	/**
	 * The seller_code argument is sent as the TerminalID property of the request.
	 */
	public String getTerminalManage(String seller_code){
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
    	int CONN_COUNT=0;  
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/","GetTerminalManage"); 
        request.addProperty("TerminalID", seller_code);
        envelope.bodyOut = request;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // 仅在空指针时重试
        while (CONN_COUNT < 2) {  
        	CONN_COUNT++;  
            try { 
            	transport.call("http://tempuri.org/GetTerminalManage", envelope);  
            	if (envelope.bodyIn instanceof SoapFault) {
            		String str = ((SoapFault) envelope.bodyIn).faultstring;
            		System.out.println("发生错误: " + str);
            		return null;
            	}  else {  
                    SoapObject object=(SoapObject)envelope.bodyIn;  
                    String result=object.getProperty(0).toString();              								
                    System.out.println("seller_code = " + seller_code);
                    System.out.println("获取终端管理层人员信息 = "+result);
					// The text is returned without a blank check or parsing; interpreting it is
					// left to the caller.
					return result;										   
                } 
            } catch (IOException e) { 
        		Log.e("exception", "IOException", e);  
            } catch (XmlPullParserException e) {
        		Log.e("exception", "XmlPullParserException", e);  
            }catch (NullPointerException e) {
            	Log.e("NullPointerException", "XmlPullParserException", e);  
            	continue;
        	}  
            // Exits the loop after an IO or XML exception, so the method falls through to null.
            break;
        }
		return null;
	}
	  
}
