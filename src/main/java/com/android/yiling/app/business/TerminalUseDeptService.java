/*
 * Keeps records of terminal staff in other departments: it reads and writes them locally and
 * fetches them from the GetOtherExpertInfo SOAP method. The local methods run inside
 * BusinessService readable or writable callbacks. Each callback builds a new TerminalUserDeptDAO
 * on business.getDatabase() and stores it in the shared termainalUserDeptDAO field. The two
 * network methods differ in the property they send, SellerCode or TerminalID, and in what they
 * return: loadTerminalUseDept returns a boolean, and loadTerminalUseDepts returns the raw reply
 * text or null.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITermainalUserDeptDAO;
import com.android.yiling.app.database.dao.impl.TerminalUeseDeptVO;
import com.android.yiling.app.database.dao.impl.TerminalUserDeptDAO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class TerminalUseDeptService{

	private final static String CLASS_NAME=TerminalUseDeptService.class.getSimpleName();
	private BusinessService business ;
	private  ITermainalUserDeptDAO termainalUserDeptDAO;
	private Context mContext;
	public TerminalUseDeptService(Context context){
		this.business= BusinessService.getInstance(context);
		mContext = context;
	}
	
	/**
	 * The result is 0 when the DAO insert succeeds and 1 when it fails, the reverse of a success
	 * flag.
	 */
	public int insertList(final List<TerminalUeseDeptVO> list){
   	int result= business.doBusinessWithWritable(new CallBack<Integer>() {
			
			@Override
			public Integer doCallBack() {
				termainalUserDeptDAO=new TerminalUserDeptDAO(business.getDatabase());
				return !termainalUserDeptDAO.insertList(list) ? 1 : 0;
			}
		});
		return result;
   }
	
	/**
	 * Delegates to the DAO's getDanWei query for the seller inside a readable callback and returns
	 * its list unchanged.
	 */
	public List<TerminalUeseDeptVO> getAll(final String seller){
		
		 List<TerminalUeseDeptVO> result=business.doBusinessWithReadable(new CallBack<List<TerminalUeseDeptVO>>() {
				
				@Override
				public List<TerminalUeseDeptVO> doCallBack() {
					termainalUserDeptDAO=new TerminalUserDeptDAO(business.getDatabase());
					return termainalUserDeptDAO.getDanWei(seller);
				}
			});
			return result;
	}
	/**
	 * 获取其他科室人员信息
	 * @param sellerCode
	 * @return
	 */
	public boolean loadTerminalUseDept(final String sellerCode){
   	// istrdsy is returned on every path out of the method; the reply text is only printed.
   	boolean istrdsy=false;
		String nameSpace  = "http://tempuri.org/";
		String methodName = "GetOtherExpertInfo";
		HttpTransportSE transportSE = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapObject =  new SoapObject(nameSpace, methodName);
		soapObject.addProperty("SellerCode",sellerCode);
		
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
		// Only a NullPointerException advances count and tries the call again, up to two attempts.
		// Any other outcome, including a successful reply, leaves through the return after the
		// try.
		int count=1;
		while(count<=2){
			try {
				
				Object object = null;
				
				transportSE.call(nameSpace+methodName, soapSerializationEnvelope);
				object = soapSerializationEnvelope.bodyIn;
						
				// A SOAP fault returns at once without another attempt.
				if (object instanceof SoapFault) {
					String str = ((SoapFault) object).faultstring;
					System.out.println("发生错误: " + str);
					
					return istrdsy;
				}
				
				String result = ((SoapObject) object).getProperty(0).toString();
				System.out.println("获取其他客户信息 = " + result);
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				
			}catch (NullPointerException e){
				Log.e("NullPointerException", "XmlPullParserException", e);
				count++;
				continue;
			}
			return istrdsy;
		}
		return istrdsy;
	}
	/**
	 * 根据TerminalID获取其他科室人员信息
	 * @param terminalID
	 * @return 服务端返回的内容，失败时为 null
	 */
    public String loadTerminalUseDepts(final String terminalID){
		// Starts empty, but only a successful reply is ever returned. A fault, an IOException, an
		// XmlPullParserException or two NullPointerExceptions all end in null.
		String result="";
		String nameSpace  = "http://tempuri.org/";
		String methodName = "GetOtherExpertInfo";
		HttpTransportSE transportSE = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapObject =  new SoapObject(nameSpace, methodName);
		soapObject.addProperty("TerminalID", terminalID);
		
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
		// The loop allows two attempts, and only a NullPointerException, such as a null response
		// body reaching getProperty, causes the second. IOException and XmlPullParserException go
		// to the break.
		int count=1;
		while(count<=2){
			try {
				
				Object object = null;
				
				transportSE.call(nameSpace+methodName, soapSerializationEnvelope);
				object = soapSerializationEnvelope.bodyIn;
						
				if (object instanceof SoapFault) {
					String str = ((SoapFault) object).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				// The reply is the first property of the response body, returned as text without
				// any parsing.
				result = ((SoapObject) object).getProperty(0).toString();
				System.out.println("seller_code = "+terminalID);
				System.out.println("获取使用部门人员信息 = " + result);
				return result;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				
			}catch (NullPointerException e){
				Log.e("NullPointerException", "XmlPullParserException", e);
				count++;
				continue;
			}
			break;
		}
		return null;
	}
	
}
