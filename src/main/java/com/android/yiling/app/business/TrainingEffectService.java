/*
 * Stores meeting-training effect data locally and fetches it from the GetDropwnList SOAP method.
 * loadTrainingEffect sends the seller code and receives a semicolon-separated text reply. It
 * passes that whole text to insertList, which writes it through a TrainingEffectDAO built inside a
 * BusinessService writable callback. getAllVisitEffect reads everything back through a readable
 * callback. Each callback replaces the shared trainingEffectDAO field with a new DAO on
 * business.getDatabase().
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITrainingEffectDAO;
import com.android.yiling.app.database.dao.impl.TrainingEffectDAO;
import com.android.yiling.app.model.TrainingEffectVO;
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

public class TrainingEffectService {

	private final static String CLASS_NAME=TrainingEffectService.class.getSimpleName();
	private BusinessService business;
	private ITrainingEffectDAO trainingEffectDAO;
	private Context mContext;
	
	public TrainingEffectService(Context context){
		this.mContext = context;
		business = BusinessService.getInstance(context);
	}
	/**
	 * 获取数据
	 * @return
	 */
	public List<TrainingEffectVO> getAllVisitEffect(){
		
		// Returns the DAO's queryAll list unchanged; the DAO is created inside the callback so
		// that it uses business.getDatabase() at that moment.
		List<TrainingEffectVO> result=business.doBusinessWithReadable(new CallBack<List<TrainingEffectVO>>() {
			
			@Override
			public List<TrainingEffectVO> doCallBack() {
				trainingEffectDAO=new TrainingEffectDAO(business.getDatabase());
				return trainingEffectDAO.queryAll();
			}
		});
		return result;
	}
	/**
	 * 插入
	 */
	
	public int insertList(final String list){
   	
   	// The raw reply string is handed to the DAO in one piece; the result is 0 when the DAO reports
   	// success and 1 on failure.
   	int result= business.doBusinessWithWritable(new CallBack<Integer>() {
			
			@Override
			public Integer doCallBack() {
				trainingEffectDAO=new TrainingEffectDAO(business.getDatabase());
				return !trainingEffectDAO.insertList(list) ? 1 : 0;
			}
		});
		return result;
   }
	/**
	 * 从后台获取数据发回手机上
	 * @param sellerCode
	 * @return
	 */
	public boolean loadTrainingEffect(final String sellerCode){
	    String methodName="GetDropwnList";
		 HttpTransportSE ht=  Util.getHttpTransportSE(mContext);
		 SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 SoapObject request=new SoapObject("http://tempuri.org/", methodName);
		 // The seller code is sent under the strName property.
		 request.addProperty("strName",sellerCode);
         sse.bodyOut = request;
         sse.dotNet = true;
         sse.setOutputSoapObject(request);
         String result = null;
        int count=1;
        // Only a NullPointerException retries, for two attempts at most. IOException,
        // XmlPullParserException or any other exception go to the break, and the method returns
        // false.
        while(count<=2){
    	try {
    	 ht.call( "http://tempuri.org/"+methodName,sse);
    	 Object object = null;
			object = sse.bodyIn;
		 if (object instanceof SoapFault) {
 					SoapFault bodyIn = (SoapFault)sse.bodyIn;
 					String str  = bodyIn.faultstring ;
 					System.out.println("发生错误: " + str);
 					return false;
 				}
		 result = ((SoapObject) object).getProperty(0).toString(); 
		 System.out.println("会议培训效果:" + result);
			
			// split always yields at least one element: for example, "a;b" gives two and an empty
			// reply gives one. So the size check passes, and the full reply is stored once its
			// text has been read.
			String[]  strings = result.split(";");
			
			Arrays.asList(strings);
			List<String> effectresultList = Arrays.asList(strings);
			if(effectresultList!=null && effectresultList.size()>0){
				insertList(result);
				return true;
				
			}
			
    	} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
			
		}catch (NullPointerException e){
			Log.e("NullPointerException", "exception", e);
			count++;
			continue;
		}catch(Exception e){
			e.printStackTrace();
		}
    	break;
        }
		return false;
	}
	
}
