/*
 * Records meeting-training sessions on the device and exchanges them with a SOAP web service.
 * insert, update and getNotSyncData go through BusinessService writable or readable callbacks.
 * Each builds a new TrainingSessionFillDAO on business.getDatabase() and stores it in the shared
 * trainingSessionFillDAO field, while deleteAll calls delete on that database directly.
 * GetTrainSessFill and GetTrainFillDetails return the raw reply text of a list query and a detail
 * query, or null on failure. sendTrainFill uploads one session with its photo and reports whether
 * the service answered "true". Each network method retries only after a NullPointerException.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITrainingSessionFillDAO;
import com.android.yiling.app.database.dao.impl.TrainingSessionFillDAO;
import com.android.yiling.app.model.TrainingSessionFillVO;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class TrainingSessionFillService {

	private final static String CLASS_NAME=TrainingSessionFillService.class.getSimpleName();
	private ITrainingSessionFillDAO trainingSessionFillDAO;
	private BusinessService business ;
	private Context mContext;
	public TrainingSessionFillService(Context context){
		this.business = BusinessService.getInstance(context);
		this.mContext = context;
	}
	/**
	 * 插入数据
	 * @param value
	 * @return
	 */
	public int insert(final TrainingSessionFillVO value){
		// The DAO's insert result is cast to int before being returned through the callback.
		int result = business.doBusinessWithWritable(new CallBack<Integer>() {
			
			@Override
			public Integer doCallBack() {
				trainingSessionFillDAO = new TrainingSessionFillDAO(business.getDatabase());
				return (int) (trainingSessionFillDAO.insert(value));
			}
		});
		return result;
	}
	
	public int update(final TrainingSessionFillVO value){
		
		// Returns the DAO's update result directly, without conversion.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			
			@Override
			public Integer doCallBack() {
				trainingSessionFillDAO = new TrainingSessionFillDAO(business.getDatabase());
				return trainingSessionFillDAO.update(value);
			}
		});
	
		
	}
	
	public List<TrainingSessionFillVO> getNotSyncData(final String sellerCode){
		
		// Returns the records that the DAO's queryNotSyncData selects for the seller code.
		return business.doBusinessWithReadable(new CallBack<List<TrainingSessionFillVO>>() {
			
			@Override
			public List<TrainingSessionFillVO> doCallBack() {
				trainingSessionFillDAO = new TrainingSessionFillDAO(business.getDatabase());
				return trainingSessionFillDAO.queryNotSyncData(sellerCode);
			}
		});
		
	}
	
	/**
	 * 删除全部已经提交的数据
	 * @return
	 */
	public int deleteAll(){
		int result=business.doBusinessWithWritable(new CallBack<Integer>() {
			
			@Override
			public Integer doCallBack() {
				
				// Only rows whose is_synchronized column equals "2" are deleted; rows with any
				// other value stay. The count that delete reports is returned.
				return business.getDatabase().delete("T_TRAIN_SESSION_INFO", "is_synchronized =?", new String[]{"2"});
			}
		});
		return result;
	}
	
	/**
	 * 从后台获取会议培训列表
	 * @param sellerCode
	 * @return
	 */
	public String GetTrainSessFill(final String sellerCode,final String startTime,final String endTime){
	    String methodName="GetMeetTrainListBySellerCode";
		 HttpTransportSE ht=  Util.getHttpTransportSE(mContext);
		 SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 SoapObject request=new SoapObject("http://tempuri.org/", methodName);
		 // The seller code and both time bounds are passed as given, with no format check here.
		 request.addProperty("SellerCode",sellerCode);
		 request.addProperty("startTime",startTime);
		 request.addProperty("endTime",endTime);
         sse.bodyOut = request;
         sse.dotNet = true;
         sse.setOutputSoapObject(request);
         String result = null;
        int count=1;
        // count advances only on a NullPointerException, so that alone gets a second try.
        // IOException, XmlPullParserException and other exceptions reach the break, and the method
        // returns null.
        while(count<=2){
    	try {
    	 ht.call( "http://tempuri.org/"+methodName,sse);
    	 Object object = null;
			object = sse.bodyIn;
		 // A SOAP fault returns null at once, without a retry.
		 if (object instanceof SoapFault) {
 					SoapFault bodyIn = (SoapFault)sse.bodyIn;
 					String str  = bodyIn.faultstring ;
 					System.out.println("发生错误: " + str);
 					return null;
 				}
		 // The first property of the body is the reply. A null body makes this line throw
		 // NullPointerException, which leads to the retry.
		 result = ((SoapObject) object).getProperty(0).toString(); 
		 System.out.println("获取会议培训记录: " + result);
		 return result;
    	} catch (IOException e) {
			Log.e("IOException", "exception", e);
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", "exception", e);
			
		}catch (NullPointerException e){
			Log.e("NullPointerException", "exception", e);
			count++;
			continue;
		}catch(Exception e){
			e.printStackTrace();
		}
    	break;
        }
		return null;
	}
	/**
	 * 从后台获取会议培训记录详情
	 * @param id
	 * @return
	 */
	public String GetTrainFillDetails(final String id){
	    String methodName="Get_MeetTrainingInfoById";
		 HttpTransportSE ht=  Util.getHttpTransportSE(mContext);
		 SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 SoapObject request=new SoapObject("http://tempuri.org/", methodName);
		 // The record id is sent under the Id property, and the reply text is returned without
		 // parsing.
		 request.addProperty("Id",id);
       sse.bodyOut = request;
       sse.dotNet = true;
       sse.setOutputSoapObject(request);
       String result = null;
      int count=1;
      // Same retry rule as GetTrainSessFill: two attempts, with count advanced only by a
      // NullPointerException.
      while(count<=2){
  	try {
  	 ht.call( "http://tempuri.org/"+methodName,sse);
  	 Object object = null;
			object = sse.bodyIn;
		 if (object instanceof SoapFault) {
				SoapFault bodyIn = (SoapFault)sse.bodyIn;
				String str  = bodyIn.faultstring ;
				System.out.println("发生错误: " + str);
				return null;
			}
		 result = ((SoapObject) object).getProperty(0).toString(); 
		 System.out.println("获取会议培训记录详情: " + result);
		 return result;
  	} catch (IOException e) {
			Log.e("IOException", "exception", e);
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", "exception", e);
			
		}catch (NullPointerException e){
			Log.e("NullPointerException", "exception", e);
			count++;
			continue;
		}catch(Exception e){
			e.printStackTrace();
		}
  	break;
      }
		return null;
	}
	/**
	 * 把数据发送到后台
	 * 
	 * @param fillVO
	 * @return
	 */
	public boolean sendTrainFill(TrainingSessionFillVO fillVO) {

		String methodname = "InsertMeetTrainingInfo";

		// Holds the reply text; the method's result depends only on whether that text is exactly
		// "true".
		String result = "false";
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		// The request is built before the try below. An exception from a getter, from
		// Integer.valueOf or from ImageUtil.imageToBase64 therefore reaches the caller instead of
		// being caught.
		SoapObject soapObject = new SoapObject("http://tempuri.org/", methodname);
			// 设定传入的参数
			soapObject.addProperty("SellerCode", fillVO.getSeller_code());
			soapObject.addProperty("Lot", fillVO.getLon_itude());
			soapObject.addProperty("Lat", fillVO.getLat_itude());
			soapObject.addProperty("Address", fillVO.getAddress());
			soapObject.addProperty("FillDate", fillVO.getFill_time());
			soapObject.addProperty("StartDate", fillVO.getStart_time());
			soapObject.addProperty("EndDate", fillVO.getEnd_time());
			soapObject.addProperty("Place", fillVO.getTrain_address());
			soapObject.addProperty("Title", fillVO.getTrain_theme());
			soapObject.addProperty("XingShi", fillVO.getTrain_type());
			// Number is sent as an Integer; the other values are passed as the VO returns them.
			soapObject.addProperty("Number", Integer.valueOf(fillVO.getParticipant()));
			soapObject.addProperty("Unit", fillVO.getCompany());
			soapObject.addProperty("SpeakPerson", fillVO.getSpeaker());
			soapObject.addProperty("YsFee", fillVO.getExpense());
			soapObject.addProperty("SjFee", fillVO.getActual());
			soapObject.addProperty("MeetContent", fillVO.getContent());
			soapObject.addProperty("MeetEffect", fillVO.getEffect());
			soapObject.addProperty("remark", fillVO.getRemark());
			// The photo is sent as the value ImageUtil.imageToBase64 makes of getPhoto().
			soapObject.addProperty("Photo", ImageUtil.imageToBase64(fillVO.getPhoto()));

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// SoapEnvelope.VER11表示SOAP协议的版本，

			envelope.bodyOut = soapObject;
			envelope.dotNet = true;// 是否是dotnet开发的WebService
			envelope.setOutputSoapObject(soapObject);// envelope写入并传入SoapObject对象

		int count = 1;
		// Allows up to three attempts, but count only grows on a NullPointerException. Any other
		// exception breaks out of the loop, and the method returns false.
		while (count <= 3) {
			try {
				// 这里传入两个参数，第一个表示namespace+methodName
				// 第二个表示SOAP请求中的Envlope对象

				ht.call("http://tempuri.org/" + methodname, envelope);
				Object object = null;
				object = envelope.bodyIn;

				// A SOAP fault returns false without a retry.
				if (object instanceof SoapFault) {
					SoapFault bodyIn = (SoapFault) envelope.bodyIn;
					String str = bodyIn.faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}

				result = ((SoapObject) object).getProperty(0).toString();
				System.out.println("提交会议培训: " + result);
				// Any reply other than the exact text "true", including "True" or a padded "true",
				// falls to the break and returns false with no retry.
				if (result.equals("true")) {
					return true;
				}


			}  catch (IOException e) {
				Log.e("IOException", "exception", e);
			}catch (NullPointerException e){
				Log.e("NullPointerException", "exception", e);
				count++;
				continue;
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
				
		return false;
	}
}
