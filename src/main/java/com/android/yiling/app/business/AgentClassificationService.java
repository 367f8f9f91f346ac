/*
 * Keeps agent classification levels in step between a SOAP web service and the local database.
 * loadAgentClass calls the .NET GetDropwnList operation, splits the reply on semicolons, and, when
 * that yields items, hands the whole raw reply to insertList for storage. getAllVisitEffect reads
 * the stored rows back through BusinessService.doBusinessWithReadable. Each database method builds
 * a new DAO over business.getDatabase() inside its callback, so the shared DAO field only holds
 * the one made most recently.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAgentClassificationDAO;
import com.android.yiling.app.database.dao.impl.AgentClassificationDAO;
import com.android.yiling.app.model.AgentClassificationVO;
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

public class AgentClassificationService {
	private BusinessService business;
	private static final String CLASS_NAME = "AgentClassificationService";
	private Context mContext;
	private IAgentClassificationDAO agentClassificationDAO;
	public AgentClassificationService(Context context) {
		this.mContext = context;
		business = BusinessService.getInstance(context);
	}
	public List<AgentClassificationVO> getAllVisitEffect() {
		return business.doBusinessWithReadable(new CallBack<List<AgentClassificationVO>>() {
			@Override
			public List<AgentClassificationVO> doCallBack() {
				agentClassificationDAO = new AgentClassificationDAO(business.getDatabase());
				return agentClassificationDAO.queryAll();
			}
		});
	}

	public int insertList(final String list){
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack(){
				agentClassificationDAO = new AgentClassificationDAO(business.getDatabase());
				// Returns 0 when the DAO reports a successful insert and 1 otherwise; the
				// semicolon-joined string goes to the DAO unchanged.
				return agentClassificationDAO.insertList(list)?0:1;

			}
		});
	}


	/**
	 * 加载代理商分类级别
	 */
	public boolean loadAgentClass(String strName) {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 要调用的方法名称
		String methodName = "GetDropwnList";
		// 声明使用SOAP1.1协议
		int soapEnvelopeVersion = SoapEnvelope.VER11;
		// 创建SoapSerializationEnvelope对象，并指定SOAP协议版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(soapEnvelopeVersion);
		// 创建SoapObject对象
		SoapObject soapObject = new SoapObject("http://tempuri.org/", methodName);
		soapObject.addProperty("strName", strName);
		envelope.bodyOut = soapObject;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		// 仅在空指针异常时重试
		for(int i=1 ;i<=2 ;i++) {
			try {
				String action = "http://tempuri.org/" + methodName;
				ht.call(action, envelope);
				// 取返回的数据
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				// If bodyIn is null, the instanceof test above is false and the cast succeeds, so
				// getProperty throws the NullPointerException that is caught below.
				String result = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
				System.out.println("代理商分类级别:" + result);
				String[] objectArray = result.split(";");
				List<String> classifications = Arrays.asList(objectArray);
				classifications = Arrays.asList(objectArray);
				// For the reply "A;B;C" the list holds 3 items and the full string is stored.
				// split gives an empty array only when the reply holds nothing but semicolons.
				if (classifications != null && classifications.size() > 0) {
					insertList(result);
					return true;
				} else {
					return false;
				}
			} catch(IOException e){
				Log.e("exception", "IOException", e);
				return false;
			} catch(XmlPullParserException e){
				Log.e("exception", "XmlPullParserException", e);
				return false;
			}catch(NullPointerException e){
				Log.e("NullPointerException", "exception", e);
				continue;
			}
			catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
}
