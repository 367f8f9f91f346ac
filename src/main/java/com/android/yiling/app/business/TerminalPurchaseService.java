/*
 * Keeps terminal purchasing-staff records in step between a SOAP web service and the local
 * database. Local reads and writes run inside BusinessService writable or readable callbacks. Each
 * callback builds a new TerminalPurchaseDAO on business.getDatabase(), so the terminalPurchaseDAO
 * field only holds the last one built. loadTerminalPurchases returns the service's raw reply text.
 * loadTerminalPurchase parses the reply as a JSON array of TerminalPurchaseVO objects and stores
 * them through insertList. Both network methods build a .NET-style SOAP 1.1 envelope and try again
 * only when a NullPointerException is thrown.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITerminalPurchaseDAO;
import com.android.yiling.app.database.dao.impl.TerminalPurchaseDAO;
import com.android.yiling.app.model.TerminalPurchaseVO;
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

public class TerminalPurchaseService{

	private final static String CLASS_NAME=TerminalPurchaseService.class.getSimpleName();
	private BusinessService business ;
	private ITerminalPurchaseDAO terminalPurchaseDAO;
	private Context mContext;
	public TerminalPurchaseService(Context context){
		this.business= BusinessService.getInstance(context);
		this.mContext = context;
	}
	
	/**
	 * Returns 0 when the DAO reports success and 1 when it reports failure, so callers must not
	 * read the result as a row count. The DAO is built inside the callback so that it uses
	 * business.getDatabase() as it stands during the writable callback.
	 */
	public int insertList(final List<TerminalPurchaseVO> list){
   	int result= business.doBusinessWithWritable(new CallBack<Integer>() {
			
			@Override
			public Integer doCallBack() {
				terminalPurchaseDAO=new TerminalPurchaseDAO(business.getDatabase());
				return !terminalPurchaseDAO.insertList(list) ? 1 : 0;
			}
		});
		return result;
   }
	
	/**
	 * Looks up records for the given seller through the DAO's getDanWei query inside a readable
	 * callback and returns that list unchanged.
	 */
	public List<TerminalPurchaseVO> getAll(final String seller){
		
		 List<TerminalPurchaseVO> result=business.doBusinessWithReadable(new CallBack<List<TerminalPurchaseVO>>() {
				
				@Override
				public List<TerminalPurchaseVO> doCallBack() {
					terminalPurchaseDAO=new TerminalPurchaseDAO(business.getDatabase());
					return terminalPurchaseDAO.getDanWei(seller);
				}
			});
			return result;
	}
	
	  /**
	  	 * 获取采购部门人员信息
	  	 * @param terminalID
	  	 * @return 服务端返回的内容，失败时为 null
	  	 */
	    public String loadTerminalPurchases(final String terminalID){
			// result starts empty but is returned only after a successful reply; every failure
			// path returns null instead.
			String result="";
			String nameSpace  = "http://tempuri.org/";
			String methodName = "GetDropwnList";
			HttpTransportSE transportSE = Util.getHttpTransportSE(mContext);
			SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			SoapObject soapObject =  new SoapObject(nameSpace, methodName);
			soapObject.addProperty("TerminalID", terminalID);
			
            soapSerializationEnvelope.bodyOut = soapObject;
            // dotNet makes ksoap2 encode the request in the style .NET web services expect; the
            // SOAP action passed to call below is the namespace followed by the method name.
            soapSerializationEnvelope.dotNet = true;
            soapSerializationEnvelope.setOutputSoapObject(soapObject);
   		// count only advances on a NullPointerException, so that is the one failure retried, at
   		// most twice in total. An IOException or XmlPullParserException falls through to the
   		// break, and the method returns null.
   		int count=1;
   		while(count<=2){
   			try {
   				
   				Object object = null;
   				
   				transportSE.call(nameSpace+methodName, soapSerializationEnvelope);
   				object = soapSerializationEnvelope.bodyIn;
   						
   				// A SOAP fault ends the method at once with null and no retry.
   				if (object instanceof SoapFault) {
   					String str = ((SoapFault) object).faultstring;
   					System.out.println("发生错误: " + str);
   					
   					return null;
   				}
   				
   				// The first property of the response body holds the reply text. A null bodyIn
   				// passes the instanceof check and makes this line throw NullPointerException,
   				// which leads to the retry.
   				result = ((SoapObject) object).getProperty(0).toString();
   				System.out.println("seller_code = "+terminalID);
   				System.out.println("获取采购部门人员信息 = " + result);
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
    
    public boolean loadTerminalPurchase(final String date){
   	// Stays false until a non-empty reply has been parsed and handed to insertList; the method
   	// returns it on every path.
   	boolean isTegjsy=false;
		String nameSpace  = "http://tempuri.org/";
		String methodName = "GetDropwnList";
		HttpTransportSE transportSE = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapObject =  new SoapObject(nameSpace, methodName);
		
		// Unlike loadTerminalPurchases, this call sends the date argument under the strName
		// property to the same GetDropwnList method.
		soapObject.addProperty("strName", date);
		
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
		// As in loadTerminalPurchases, only a NullPointerException causes the second attempt.
		// IOException, XmlPullParserException and JSONException all reach the return after the
		// try, with false.
		int count=1;
		while(count<=2){
			try {
				
				Object object = null;
				transportSE.call(nameSpace+methodName, soapSerializationEnvelope);
				object = soapSerializationEnvelope.bodyIn;
						
				if (object instanceof SoapFault) {
					String str = ((SoapFault) object).faultstring;
					System.out.println("发生错误: " + str);
					
					return isTegjsy;
				}
				
				String result = ((SoapObject) object).getProperty(0).toString();
				System.out.println("获取拜访内容信息 = " + result);
					// A blank reply or the text anyType{} counts as no data: nothing is stored and
					// false is returned.
					if(!StringUtil.isBlank(result)&&!("anyType{}".equals(result))){
    				List<TerminalPurchaseVO> listTerminal=new ArrayList<TerminalPurchaseVO>();
    				JSONArray jsonArray=new JSONArray(result);
    				for(int i=0;i<jsonArray.length();i++){
    					// Each array element must be an object that carries every key read below.
    					// getString throws JSONException on a missing key, which abandons the
    					// whole batch before anything is inserted.
    					JSONObject jsonObect=(JSONObject) jsonArray.get(i);
    					TerminalPurchaseVO terminalPurchaseVO=new TerminalPurchaseVO();
    					terminalPurchaseVO.setSid(jsonObect.getString("Id"));
    					terminalPurchaseVO.setTerminalID(jsonObect.getString("TerminalID"));
    					terminalPurchaseVO.setPurchaseName(jsonObect.getString("PurchaseName"));
    					terminalPurchaseVO.setDeptName(jsonObect.getString("DeptName"));
    					terminalPurchaseVO.setTel(jsonObect.getString("Tel"));
    					terminalPurchaseVO.setEmpduty(jsonObect.getString("Empduty"));
    					terminalPurchaseVO.setBirthday(jsonObect.getString("Birthday"));
    					terminalPurchaseVO.setTasteHobby(jsonObect.getString("TasteHobby"));
    					terminalPurchaseVO.setCustomerRelation(jsonObect.getString("CustomerRelation"));
    					listTerminal.add(terminalPurchaseVO);
    				}
    				// The insert result is ignored, so true here means the reply was parsed, not
    				// that the rows were written.
    				insertList(listTerminal);
    				isTegjsy= true;
			}
				return isTegjsy;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				
			}catch (NullPointerException e){
				Log.e("NullPointerException", "XmlPullParserException", e);
				count++;
				continue;
			}catch (JSONException e) {
				e.printStackTrace();
			}
			return isTegjsy;
		}
		return isTegjsy;
	}

}
