/*
 * Keeps a dealer's main products in sync with a SOAP service. loadOperationProduct fetches the
 * product list as a JSON array, maps each element to an AgentProductVO and saves the batch through
 * insertList, which runs inside a writable BusinessService callback. loadOperationProducts sends
 * the same request but hands back the raw reply without saving. getAll and hasProduct read the
 * stored rows for one dealer id.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAgentProductDAO;
import com.android.yiling.app.database.dao.impl.AgentProductDAO;
import com.android.yiling.app.model.AgentProductVO;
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

public class AgentProductService {
	private static final String CLASS_NAME = "AgentProductService";
	private BusinessService business;
	private IAgentProductDAO agentProductDAO;
	private Context mContext;
	
	public AgentProductService(Context context) {
		this.business = BusinessService.getInstance(context);
		this.mContext = context;
	}
	
	/**
	 * 保存代理商操作产品列表
	 * @param list
	 * @return
	 */
	public int insertList(final List<AgentProductVO> list) {
		// Inverts the DAO's boolean: 0 means the list was saved, 1 means the DAO reported failure.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				agentProductDAO = new AgentProductDAO(business.getDatabase());
				boolean agentProductFlag = agentProductDAO.insertList(list);
				int ret = 0;
				if (agentProductFlag == false) {
					ret = 1;
				}
				return ret;
			}
		});
	}
	
	/**
	 * 获取某个代理商的所有产品
	 * @param agentID
	 * @return
	 */
	public List<AgentProductVO> getAll(final String agentID) {
		return business.doBusinessWithReadable(new CallBack<List<AgentProductVO>>() {
			@Override
			public List<AgentProductVO> doCallBack() {
				agentProductDAO = new AgentProductDAO(business.getDatabase());
				return agentProductDAO.getAll(agentID);
			}
		});
	}
	
	/**
	 * 是否有产品
	 * @param agentID
	 * @return
	 */
	public boolean hasProduct(final String agentID) {
		// Counts matching rows with a raw query rather than through the DAO; a count above zero
		// becomes true.
		int ret = business.doBusinessWithReadable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				SQLiteDatabase db = business.getDatabase();
				String[] params = { agentID };
				agentProductDAO = new AgentProductDAO(business.getDatabase());
				Cursor rs = db.rawQuery("select count(*) from T_AGENT_PRODUCT_INFO where agent_id = ?", params);
				int count = 0;
				// If the cursor has no first row, count stays 0 and the method returns false.
				if (rs != null && rs.moveToFirst()) {
					count = rs.getInt(0);
				}
				rs.close();
				return count;
			}
		});
		
		return (ret > 0);
	}
	
	/**
	 * 获取并保存代理商操作产品列表
	 */
	public boolean loadOperationProduct(String agentId) {
		System.out.println("获取渠道客户主要操作品种信息...");
		HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "GetOfficeAgentOperationItem");
		soapreq.addProperty("AgentID", agentId);
		envlop.bodyOut = soapreq;
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);
		boolean ret = false;
		// Two passes in all; only a NullPointerException reaches the second one, and every other
		// outcome breaks out.
		for (int i = 1; i <= 2; i++){ //重试一次
			try {
				httpTransportSE.call("http://tempuri.org/GetOfficeAgentOperationItem", envlop);
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					ret = false;
					break;
				} else {
					SoapObject result = (SoapObject)envlop.bodyIn;
					String s = result.getProperty(0).toString();
					System.out.println("获取渠道客户主要操作品种信息  = " + s);
					// An empty reply or the text "anyType{}" counts as no data and returns false
					// without touching the database.
					if(StringUtil.isBlank(s) || "anyType{}".equals(s)){
						ret = false;
					}else{
						List<AgentProductVO> list = new ArrayList<AgentProductVO>();
						// Each element must carry Id, AgentID, Itemid, Factory, YearSale and
						// Itemguige; a missing key throws JSONException, which ends the method
						// with false. Since insertList runs only after the whole array is read, a
						// bad element means nothing is saved.
						JSONArray jz = new JSONArray(s);
						for(int j = 0; j < jz.length(); j++){
							JSONObject o = (JSONObject)jz.get(j);
				    		
				    		AgentProductVO agentProductVO = new AgentProductVO();
				    		agentProductVO.setServer_id(o.getString("Id"));
				    		agentProductVO.setAgent_id(o.getString("AgentID"));
				    		agentProductVO.setItem_id(o.getString("Itemid"));
				    		agentProductVO.setFactory(o.getString("Factory"));
				    		agentProductVO.setYear_sale(o.getString("YearSale"));
				    		agentProductVO.setItem_spec(o.getString("Itemguige"));
				    		
				    		list.add(agentProductVO);
						}
						// The return code of insertList is not checked, so ret becomes true once
						// the list has been parsed and handed over.
						insertList(list);
						ret = true;
					}
					break;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException", e);
				continue;
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
		}
		return ret;
	}
	
	/**
	 * 代理商操作产品列表
	 */
	public String loadOperationProducts(String agentId) {
		System.out.println("获取渠道客户主要操作品种信息...");
		HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		SoapObject soapreq = new SoapObject("http://tempuri.org/", "GetOfficeAgentOperationItem");
		soapreq.addProperty("AgentID", agentId);
		envlop.bodyOut = soapreq;
		envlop.dotNet = true;
		envlop.setOutputSoapObject(soapreq);
		String ret = null;
		// Same two-pass retry as loadOperationProduct, but the reply is returned unparsed and
		// nothing is stored.
		for (int i = 1; i <= 2; i++){ //重试一次
			try {
				httpTransportSE.call("http://tempuri.org/GetOfficeAgentOperationItem", envlop);
				if (envlop.bodyIn instanceof SoapFault){
					String str = ((SoapFault)envlop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					// A fault's message comes back through the same return value as a normal
					// reply, so callers get text in both cases and null only after I/O or parse
					// errors or two NullPointerExceptions.
					ret = str;
				} else {
					SoapObject result = (SoapObject)envlop.bodyIn;
					String s = result.getProperty(0).toString();
					System.out.println("获取渠道客户主要操作品种信息  = " + s);
					ret = s;
				}
				break;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			}catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException", e);
				continue;
			}
		}
		return ret;
	}

}
