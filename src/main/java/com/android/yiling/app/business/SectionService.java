/*
 * Caches department names fetched from a SOAP service. loadSection asks the service for a
 * drop-down list by name and hands the raw reply string to insertList, which runs a SectionDAO
 * insert inside a writable BusinessService callback. getAllSetion reads the stored entries back
 * through a readable callback.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ISectionDAO;
import com.android.yiling.app.database.dao.impl.SectionDAO;
import com.android.yiling.app.model.SectionVO;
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

public class SectionService {

    private static final String CLASS_NAME = "SectionService";

	private Context mContext;
    private BusinessService business;
    /**
     * Every callback reassigns this field, so it holds the DAO built for the latest call.
     */
    private ISectionDAO sectionDAO;
    
    public SectionService(Context context) {
    	mContext = context;
		business = BusinessService.getInstance(context);
	}
    
    /**
     * 查询所有科室信息,id为主键
     * @return
     */
    public List<SectionVO> getAllSetion() {
    	return business.doBusinessWithReadable(new CallBack<List<SectionVO>>() {
			@Override
			public List<SectionVO> doCallBack() {
				sectionDAO = new SectionDAO(business.getDatabase());
				return sectionDAO.queryAll();
			}
		});
    }
    
   /**
    * 插入科室信息
    * @param list
    * @return
    */
    public int insertList(final String list) {
    	// Takes the unsplit reply string, not a list; returns 0 when the DAO reports true and 1
    	// otherwise.
    	return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				sectionDAO = new SectionDAO(business.getDatabase());
				return sectionDAO.insertList(list) ? 0 : 1;
			}
		});
    }
    
	/**
	 * 加载科室信息
	 * 
	 * @return
	 */
    public boolean loadSection(String strName) {
    	String nameSpace = "http://tempuri.org/";
        String methodName = "GetDropwnList";
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        // strName selects which drop-down list the service returns.
        rpc.addProperty("strName", strName);
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // At most two attempts, and only a NullPointerException continues to a retry. A successful
        // read and I/O or XML errors all reach return result after the first attempt, and any
        // other exception breaks out to return false.
        for (int i = 1; i <= 2; i++) {
        	boolean result = false;
			try {
				httpTransportSE.call(nameSpace + methodName, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					break;
				} else {
					// 获取返回的数据
					SoapObject response = (SoapObject) envelope.bodyIn;
					String strDetp = response.getProperty(0).toString();
					System.out.println("科室:" + strDetp);
					// The reply is split on semicolons; split always yields at least one element,
					// so the size check passes once a reply is read. E.g. "A;B" splits into two
					// names, yet insertList receives "A;B" whole.
					String [] sectionNames = strDetp.split(";");
		            Arrays.asList(sectionNames);
		            List list = Arrays.asList(sectionNames);
					if(list!=null&&list.size() > 0){
						insertList(strDetp);
						result = true;
					}
				}
			} catch (IOException e) {
				// I/O and XML errors are only logged; control then reaches return result with
				// false and no retry.
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;
            } catch (Exception e) {
            	e.printStackTrace();
            	break;
            }
			return result;
		}
    	return false;
    }
}
