/*
 * Stores and reads TerminalJingpinVO rows for a terminal in the local table
 * T_TERMINAL_JINGPIN_INFO, and downloads them from the SOAP operation
 * GetOfficeTerminalByCompeteItem. insertList and getAll run inside BusinessService callbacks that
 * build a TerminalJingpinDAO from business.getDatabase(). hasJingpin counts matching rows with raw
 * SQL instead of going through the DAO. loadJingpinItem parses the JSON reply into VOs, hands them
 * to insertList and reports whether a non-empty reply was parsed.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITerminalJingpinDAO;
import com.android.yiling.app.database.dao.impl.TerminalJingpinDAO;
import com.android.yiling.app.model.TerminalJingpinVO;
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
 * T_TERMINAL_JINGPIN_INFO service
 * 
 */
public class TerminalJingpinService {
	private Context mContext;
	private BusinessService business;
	/**
	 * Reassigned in each callback. hasJingpin builds one too but queries through its own cursor.
	 */
	private ITerminalJingpinDAO terminalJingpinDAO;

	public TerminalJingpinService(Context context) {
		this.business = BusinessService.getInstance(context);
		mContext = context;
	}
	
	/**
	 * Returns 0 when the DAO reports success and 1 otherwise. loadJingpinItem ignores this result.
	 */
	public int insertList(final List<TerminalJingpinVO> list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				terminalJingpinDAO = new TerminalJingpinDAO(business.getDatabase());
				boolean result = terminalJingpinDAO.insertList(list);
				return (result ? 0 : 1);
			}
		});
	}
	

	public List<TerminalJingpinVO> getAll(final String terminalID) {
		return business.doBusinessWithReadable(new CallBack<List<TerminalJingpinVO>>() {
			public List<TerminalJingpinVO> doCallBack() {
				terminalJingpinDAO = new TerminalJingpinDAO(business.getDatabase());
				return terminalJingpinDAO.getAll(terminalID);
			}
		});
	}
	
	/**
	 * 根据终端ID查询是否存在终端竞品
	 * @param terminalID
	 * @return 竞品条数大于0时为true
	 */
	public boolean hasJingpin(final String terminalID) {
		// The callback's Integer count is compared with 0 after the readable call returns. For
		// example, 3 matching rows give 3 and true, and none give 0 and false.
		return business.doBusinessWithReadable(new CallBack<Integer>() {
			public Integer doCallBack() {
				int terminalItemCount = 0;
				SQLiteDatabase database = business.getDatabase();
				// The terminal ID is bound through the ? placeholder rather than concatenated into
				// the SQL text.
				String sql="select count(*) from T_TERMINAL_JINGPIN_INFO where terminal_server_id = ?";
				String[] selectionArgs={terminalID};
				terminalJingpinDAO = new TerminalJingpinDAO(business.getDatabase());
				Cursor cursor = database.rawQuery(sql,selectionArgs);
				// If the cursor has no first row, the count stays 0, which makes hasJingpin return
				// false.
				if (null != cursor && cursor.moveToFirst()) {
					terminalItemCount = cursor.getInt(0);
				}
				cursor.close();
				return terminalItemCount ;
			}
		})>0;
	}
	
	/**
	 * Returns true only after a non-empty reply has been fully parsed and handed to insertList. It
	 * returns false on a fault, a blank or "anyType{}" reply, any IO, XML or JSON error, or two
	 * NullPointerExceptions.
	 */
	public boolean loadJingpinItem(String terminalID){
		System.out.println("获取终端客户竞品信息.....");;
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
    	int CONN_COUNT=0;  
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/","GetOfficeTerminalByCompeteItem"); 
        request.addProperty("TerminalID", terminalID);
        envelope.bodyOut = request;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // 仅在空指针时重试
        while (CONN_COUNT < 2) {  
        	// Only the NullPointerException handler loops back. Every other path returns, so a
        	// second call happens only after that exception.
        	CONN_COUNT++;  
            try { 
            	transport.call("http://tempuri.org/GetOfficeTerminalByCompeteItem", envelope);  
            	if (envelope.bodyIn instanceof SoapFault) {
            		String str = ((SoapFault) envelope.bodyIn).faultstring;
            		System.out.println("发生错误: " + str);
            		return false;
            	}  else {  
                    SoapObject object=(SoapObject)envelope.bodyIn;  
                    String result=object.getProperty(0).toString();
                    System.out.println("获取终端客户竞品信息 = "+result);
                    
                    // A blank reply or the literal text "anyType{}" counts as having no records,
                    // so nothing is parsed or stored.
                    if (StringUtil.isBlank(result) || "anyType{}".equals(result)) {
                    	return false;
                    }
                    
                    List<TerminalJingpinVO> terminalJingpinList = new ArrayList<TerminalJingpinVO>();
                    JSONArray json = new JSONArray(result);
                    for (int i = 0; i < json.length(); i++) { 
                    	JSONObject jsonObject = (JSONObject) json.get(i);
                    	
                    	TerminalJingpinVO vo = new TerminalJingpinVO();
                    	
                    	// The JSON keys differ from the VO field names; for example,
                    	// DistributionBcompanyName fills operator_company. Each getString throws
                    	// JSONException for a missing key, which ends the method with false and
                    	// stores nothing.
                    	vo.setTerminal_server_id(jsonObject.getString("TerminalID"));
                    	vo.setJingpin_name(jsonObject.getString("JinZhenItemName"));
                    	vo.setJingpin_spec(jsonObject.getString("JinZhenItemguige"));
                    	vo.setJingpin_factory(jsonObject.getString("productionFactory"));
                    	vo.setMonth_sale(jsonObject.getString("MonthSale"));
                    	vo.setOperator_name(jsonObject.getString("OperatorName"));
                    	vo.setOperator_tel(jsonObject.getString("OperatorTel"));
                    	vo.setOperator_company(jsonObject.getString("DistributionBcompanyName"));
                    	
                    	terminalJingpinList.add(vo);
                    }
                    
                    // The insert result is not checked, so true is returned even if the DAO
                    // reports a failed insert.
                    insertList(terminalJingpinList);
                    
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
            // Reached after an IO, XML or JSON exception; these failures are not retried.
            return false;
        }
       // Reached only when the second attempt also ends in a NullPointerException.
       return false;
	}
}
