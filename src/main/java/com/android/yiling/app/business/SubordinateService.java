/*
 * Keeps a local SQLite list of a seller's direct subordinates and fetches that list from the SOAP
 * operation GetManagerBySellerCode. Local reads and writes go through the shared BusinessService:
 * each method hands it a CallBack whose doCallBack builds a SubordinateDAO on
 * business.getDatabase(). GetSubordinate turns the JSON reply into SubordinateVO objects and
 * stores them through insertList. GetSubordinateS sends the same request but returns the raw reply
 * text. Both network methods try the call at most twice, and they try again only after a
 * NullPointerException.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ISubordinateDAO;
import com.android.yiling.app.database.dao.impl.SubordinateDAO;
import com.android.yiling.app.model.SubordinateVO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SubordinateService {
	private static final String CLASS_NAME = "SubordinateService";
	private Context mContext;
	private BusinessService business;
	/**
	 * Reassigned to a new DAO inside every callback and read only within that same callback, so it
	 * holds whichever DAO was built last.
	 */
	private ISubordinateDAO subordinateDAO;

	/**
	 * Keeps the context because the network methods need it to build their HTTP transport through
	 * Util.
	 */
	public SubordinateService(Context context) {
		this.business = BusinessService.getInstance(context);
		mContext = context;
	}

	
	/**
	 * 获取全部列表
	 * @return
	 */
	public List<SubordinateVO> getAllUsers() {
		// The DAO is created inside the callback rather than in the constructor, so it is bound to
		// the database that business returns at the moment the callback runs.
		return business.doBusinessWithReadable(new CallBack<List<SubordinateVO>>() {
			public List<SubordinateVO> doCallBack() {
				subordinateDAO = new SubordinateDAO(business.getDatabase());
				return subordinateDAO.queryAll();
			}
		});
	}

	
	/**
	 * Returns 0 when SubordinateDAO.insertList reports true and 1 when it reports false.
	 * GetSubordinate discards this value.
	 */
	public int insertList(final List<SubordinateVO> list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				subordinateDAO = new SubordinateDAO(business.getDatabase());
				boolean result = subordinateDAO.insertList(list);
				return (result ? 0 : 1);
			}
		});
		
	}
	
	/**
	 * 关键字搜索
	 * @param keyword
	 * @return
	 */
	public List<SubordinateVO> getUsersByKeyword(final String keyword) {
		// The keyword is passed to the DAO unchanged; any matching rule lives in
		// SubordinateDAO.getUsersByKeyword.
		return business.doBusinessWithReadable(new CallBack<List<SubordinateVO>>() {
			public List<SubordinateVO> doCallBack() {
				subordinateDAO = new SubordinateDAO(business.getDatabase());
				return subordinateDAO.getUsersByKeyword(keyword);
			}
		});
		
	}
	
	/**
	 * 获取直接下级列表   （存储到SQLite）
	 */
	public void GetSubordinate(String seller_code){
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
    	int CONN_COUNT=0;  
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The namespace and operation name here must agree with the soapAction string passed to
        // transport.call below.
        SoapObject request = new SoapObject("http://tempuri.org/","GetManagerBySellerCode");   //方法名
        request.addProperty("SellerCode", seller_code);
        envelope.bodyOut = request;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        
        // 仅在空指针时重试
        do{  
        	// CONN_COUNT is 1 after the first pass and 2 after the second. A continue after a
        	// second NullPointerException therefore ends the loop, because 2 < 2 is false.
        	CONN_COUNT++;  
            try { 
            	transport.call("http://tempuri.org/GetManagerBySellerCode", envelope);  
            	// On a fault, only the fault string is printed and nothing is stored. Control then
            	// reaches the break after the try, so a fault is not retried.
            	if (envelope.bodyIn instanceof SoapFault) {
            		String str = ((SoapFault) envelope.bodyIn).faultstring;
            		System.out.println("发生错误: " + str);
            	}  else {  
                    SoapObject object=(SoapObject)envelope.bodyIn;  
                    // The first property of the reply body is expected to be text holding a JSON
                    // array of subordinate objects.
                    String result=object.getProperty(0).toString();
                    System.out.println("直属下级查询结果: "+result);
                    
                    // Malformed JSON throws a JSONException, which falls to the generic Exception
                    // handler. The loop then stops and nothing is stored.
                    JSONArray json = new JSONArray(result);
                    List<SubordinateVO> list=new ArrayList<SubordinateVO>();
                    for (int i = 0; i < json.length(); i++) { 
                    	// getString throws when any of the three keys is missing, so one
                    	// incomplete element drops the whole list, not just that entry.
                    	JSONObject subordinate = (JSONObject) json.get(i);
                    	SubordinateVO subordinateVO=new SubordinateVO();
                    	subordinateVO.setSellerCode(subordinate.getString("SellerCode"));
                    	subordinateVO.setSellerName(subordinate.getString("SellerName"));
                    	subordinateVO.setEmpDuty(subordinate.getString("EmpDuty"));
                    	list.add(subordinateVO);
                    }
                    // Rows are written only after every element has parsed, so a partly parsed
                    // reply never reaches the database.
                    insertList(list);
                    break;
                } 
            } catch (IOException e) { 
        		Log.e("IOException", "exception", e);  
            } catch (XmlPullParserException e) {
        		Log.e("XmlPullParserException", "exception", e);  
            }catch (NullPointerException e) {
            	Log.e("NullPointerException", "exception", e);  
            	// This is the only path that loops back. Every other handler falls through to the
            	// break below.
            	continue;
			}catch (Exception e) { 
				e.printStackTrace();
            }      
            break;
        }while(CONN_COUNT<2);  
	}
	
	/**
	 * 获取直接下级列表   （返回result）
	 */
	public String GetSubordinateS(String seller_code){
		// Sends the same request as GetSubordinate but neither parses nor stores the reply.
		// Returns null after a fault, any caught exception or two NullPointerExceptions.
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
    	int CONN_COUNT=0;  
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/","GetManagerBySellerCode");   //方法名
        request.addProperty("SellerCode", seller_code);
        envelope.bodyOut = request;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        String result=null;
        // 仅在空指针时重试
        do{  
        	CONN_COUNT++;  
            try { 
            	transport.call("http://tempuri.org/GetManagerBySellerCode", envelope);  
            	if (envelope.bodyIn instanceof SoapFault) {
            		String str = ((SoapFault) envelope.bodyIn).faultstring;
            		System.out.println("发生错误: " + str);
            	}  else {  
                    SoapObject object=(SoapObject)envelope.bodyIn;  
                    // Assigned only when the reply is not a fault, so result stays null on every
                    // failure path.
                    result=object.getProperty(0).toString();
                    System.out.println("直属下级查询结果: "+result);
                    break;
                } 
            } catch (IOException e) { 
        		Log.e("IOException", "exception", e);  
            } catch (XmlPullParserException e) {
        		Log.e("XmlPullParserException", "exception", e);  
            }catch (NullPointerException e) {
            	Log.e("NullPointerException", "exception", e);  
            	continue;
			}catch (Exception e) { 
				e.printStackTrace();
            }      
            break;
        }while(CONN_COUNT<2);  
        return result;
	}
}
