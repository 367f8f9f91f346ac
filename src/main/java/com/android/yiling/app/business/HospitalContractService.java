/*
 * Keeps a local table of hospital contract states filled from a SOAP service and reads it back.
 * loadHospitalContract calls the same GetDropwnList method as the category service, with the
 * caller's string as strName, and passes the whole reply to insertList. insertList writes it
 * through a HospitalContractDAO inside BusinessService's writable callback, and getAllVisitEffect
 * reads all rows through the readable callback. Each callback creates a fresh DAO over
 * business.getDatabase() and stores it in the shared field.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IHospitalContractDAO;
import com.android.yiling.app.database.dao.impl.HospitalContractDAO;
import com.android.yiling.app.model.HospitalContractVO;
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
 * 医院签约状态
 */
public class HospitalContractService {
	/**
	 * Reassigned by every callback, so it only ever refers to the DAO of the most recent call.
	 */
	private IHospitalContractDAO hospitalContractDAO;
	private static final String CLASS_NAME = HospitalContractService.class.getSimpleName();
	private BusinessService business;
	private Context mContext;
	
	public HospitalContractService(Context context) {
		mContext = context;
		this.business = BusinessService.getInstance(context);
		
	}
	
	/**
	 * 获取本地所有
	 */
	public  List<HospitalContractVO>  getAllVisitEffect(){
		return business.doBusinessWithReadable(new CallBack<List<HospitalContractVO>>() {

			@Override
			public List<HospitalContractVO> doCallBack() {
				hospitalContractDAO  = new HospitalContractDAO(business.getDatabase());
				return hospitalContractDAO.queryAll();
			}
		});
	}
	
	


	/**
	 * Returns 0 when the DAO's insertList reports true and 1 when it reports false.
	 */
	public int insertList(final String data) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				hospitalContractDAO  = new HospitalContractDAO(business.getDatabase());
				if (!hospitalContractDAO.insertList(data)) {
					return 1;
				} else {
					return 0;
				}
			}
		});
	}
	/**
	 * 从服务器获取可供销售人员选择的医院签约状态
	 */
	public boolean loadHospitalContract(String in) {
		final String nameSpace = "http://tempuri.org/";
		final String method = "GetDropwnList";
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		// 使用SOAP1.1协议创建envelop对象
		SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 获得SoapObject对象
		SoapObject request = new SoapObject(nameSpace, method);
		request.addProperty("strName", in);
		// 调用SoapSerializationEnvelope对象的setOutputSoapObject方法来设置SOAP请求信息
		envelop.bodyOut = request;
		// 设置与.NET提供的WebService保持较好的兼容性（比如参数问题）
		envelop.dotNet = true;
		envelop.setOutputSoapObject(request);
		boolean flag = false;
		// 仅在返回null时重试，最多2次
		for (int i = 1; i <= 2; i++) {
			try {
			     transport.call(nameSpace + method, envelop);
			    
				 // On a SOAP fault the faultstring is printed and the loop ends, leaving flag
				 // false.
				 if(envelop.bodyIn instanceof SoapFault){
		 			String str=((SoapFault)envelop.bodyIn).faultstring;
		 			System.out.println( "发生错误: "+str);
		                  break;
		 		}else{
			 		// NullPointerException is thrown here when bodyIn or its first property is
			 		// null, and that exception alone triggers the retry.
			 		String str=((SoapObject)envelop.bodyIn).getProperty(0).toString();
			 		System.out.println("医院签约状态:" + str);
			 		String[] strs = str.split(";");
		            // A split always yields at least one item, such as two for "A;B" and one for
		            // "", so insertList receives the unsplit reply whenever one is read.
		            List<String> list = Arrays.asList(strs);
		            if(list != null && list.size() > 0)
		            {
		            	insertList(str);
		            	// Set after insertList runs, regardless of the code insertList returned.
		            	flag = true;
		            }
		    	}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (NullPointerException e) {
	    		//下载的医院信息返回null
				Log.e("NullPointerException", "exception", e);
				// The only path to a second attempt; all other outcomes hit the break below,
				// capping the calls at two.
				continue;
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return flag;
	}
}
