/*
 * Stores and reads TerminalProductVO rows for a terminal in the local table
 * T_TERMINAL_PRODUCT_INFO, and downloads them from the SOAP operation GetOfficeTerminalBySaleItem.
 * insertList and getAll run inside BusinessService callbacks that build a TerminalProductDAO from
 * business.getDatabase(). hasProduct counts rows directly with raw SQL. loadSaleItem parses the
 * JSON reply into VOs, passes them to insertList and reports success once they are handed over.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITerminalProductDAO;
import com.android.yiling.app.database.dao.impl.TerminalProductDAO;
import com.android.yiling.app.model.TerminalProductVO;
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
 * T_TERMINAL_PRODUCT_INFO service
 * 
 */
public class TerminalProductService {
	private static final String CLASS_NAME = "TerminalProductService";
	private Context mContext;
	private BusinessService business;
	/**
	 * Reassigned inside each callback, so no DAO outlives the callback that built it.
	 */
	private ITerminalProductDAO terminalProductDAO;

	public TerminalProductService(Context context) {
		this.business = BusinessService.getInstance(context);
		mContext = context;
	}
	
	/**
	 * Returns 0 when TerminalProductDAO.insertList reports true and 1 when it reports false.
	 * loadSaleItem ignores this value.
	 */
	public int insertList(final List<TerminalProductVO> list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				terminalProductDAO = new TerminalProductDAO(business.getDatabase());
				boolean result = terminalProductDAO.insertList(list);
				return (result ? 0 : 1);
			}
		});
	}
	

	/**
	 * The terminal ID goes to the DAO unchanged; the filtering happens in
	 * TerminalProductDAO.getAll.
	 */
	public List<TerminalProductVO> getAll(final String terminalID) {
		return business.doBusinessWithReadable(new CallBack<List<TerminalProductVO>>() {
			public List<TerminalProductVO> doCallBack() {
				terminalProductDAO = new TerminalProductDAO(business.getDatabase());
				return terminalProductDAO.getAll(terminalID);
			}
		});
	}
	
	/**
	 * 根据终端ID查询是否存在终端在销品
	 * @param terminalID
	 * @return 在销品条数大于0时为true
	 */
	public boolean hasProduct(final String terminalID) {
		// The Integer count from the callback is compared with 0. For example, 2 stored products
		// give true, and an unknown terminal ID gives 0 and false.
		return business.doBusinessWithReadable(new CallBack<Integer>() {
			public Integer doCallBack() {
				int terminalItemCount = 0;
				SQLiteDatabase database = business.getDatabase();
				// The ID is bound through the ? placeholder, so any quote characters in it do not
				// alter the SQL text.
				String sql="select count(*) from T_TERMINAL_PRODUCT_INFO where terminal_server_id = ?";
				String[] selectionArgs={terminalID};
				terminalProductDAO = new TerminalProductDAO(business.getDatabase());
				Cursor cursor = database.rawQuery(sql,selectionArgs);
				// If there is no first row, the count stays 0.
				if (null != cursor && cursor.moveToFirst()) {
					terminalItemCount = cursor.getInt(0);
				}
				cursor.close();
				return terminalItemCount ;
			}
		})>0;
	}
	
	/**
	 * 终端客户在售品种信息
	 */
	public boolean loadSaleItem(String terminalID){
		// Returns true only after a non-empty reply has been parsed and passed to insertList. It
		// returns false on a fault, a blank or "anyType{}" reply, IO, XML or JSON errors, or two
		// NullPointerExceptions.
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
    	int CONN_COUNT=0;  
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/","GetOfficeTerminalBySaleItem"); 
        request.addProperty("TerminalID", terminalID);
        envelope.bodyOut = request;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // 仅在空指针时重试
        while (CONN_COUNT < 2) {  
        	// The loop runs at most twice, and a second pass happens only via the continue in the
        	// NullPointerException handler; every other path returns.
        	CONN_COUNT++;  
            try { 
            	transport.call("http://tempuri.org/GetOfficeTerminalBySaleItem", envelope);  
            	if (envelope.bodyIn instanceof SoapFault) {
            		String str = ((SoapFault) envelope.bodyIn).faultstring;
            		System.out.println("发生错误: " + str);
            		return false;
            	}  else {  
                    SoapObject object=(SoapObject)envelope.bodyIn;  
                    String result=object.getProperty(0).toString();
                    System.out.println("获取终端在销品信息 = "+result);
                    
                    // A blank reply or the literal "anyType{}" counts as no records, so the method
                    // returns before creating any list.
                    if (StringUtil.isBlank(result) || "anyType{}".equals(result)) {
                    	return false;
                    }
                    
                    List<TerminalProductVO> terminalProductList = new ArrayList<TerminalProductVO>();
                    JSONArray json = new JSONArray(result);
                    for (int i = 0; i < json.length(); i++) { 
                    	JSONObject jsonObject = (JSONObject) json.get(i);
                    	
                    	TerminalProductVO vo = new TerminalProductVO();
                    	
                    	// The JSON keys differ from the VO field names; for example, Itemid fills
                    	// product_id and DevelopmentMonth fills develop_time. A missing key makes
                    	// getString throw JSONException, and the method then returns false with
                    	// nothing stored.
                    	vo.setTerminal_server_id(jsonObject.getString("TerminalID"));
                    	vo.setProduct_id(jsonObject.getString("Itemid"));
                    	vo.setProduct_name(jsonObject.getString("Itemname"));
                    	vo.setDevelop_time(jsonObject.getString("DevelopmentMonth"));
                    	vo.setOperator_name(jsonObject.getString("OperatorName"));
                    	vo.setOperator_tel(jsonObject.getString("OperatorTel"));
                    	vo.setDistribution_company(jsonObject.getString("DistributionBcompanyId"));
                    	vo.setFirst_fahuo_company(jsonObject.getString("BcompanyName"));
                    	vo.setFirst_agent_name(jsonObject.getString("AgentName"));
                    	
                    	terminalProductList.add(vo);
                    }
                    
                    // True follows whatever the insert reports, because its 0 or 1 result is
                    // discarded.
                    insertList(terminalProductList);
                    
                    return true;
                } 
            } catch (IOException e) { 
        		Log.e("exception", "IOException", e);  
            } catch (XmlPullParserException e) {
        		Log.e("exception", "XmlPullParserException", e);  
            }catch (NullPointerException e) {
            	Log.e("NullPointerException", "XmlPullParserException", e);  
            	continue;
        	}catch (JSONException e) { 
				e.printStackTrace();
            }
            // Reached after an IO, XML or JSON exception; no second attempt is made for these.
            return false;
        }
		// Reached only when both attempts end in a NullPointerException.
		return false;
	}
}
