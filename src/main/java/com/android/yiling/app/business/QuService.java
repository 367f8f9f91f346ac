/*
 * Serves county lists. Local queries and batch inserts run in BusinessService callbacks, each of
 * which builds a QuDAO on the database business holds. loadQu fetches the counties for one id from
 * a SOAP service and parses the JSON reply into QuVo objects. loadQu does not store what it
 * fetches; storing it takes a separate call to insertList.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.QuVo;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IQuDAO;
import com.android.yiling.app.database.dao.impl.QuDAO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.text.ParseException;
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

public class QuService {

    private static final String CLASS_NAME = "QuService";

	private Context mContext;
    private BusinessService business;
    /**
     * Every callback reassigns this field, so it holds the DAO built for the latest call.
     */
    private IQuDAO quDAO;
    /**
     * 城市ID
     */
    private final String CITY_ID = "CityID";
    /**
     * 省份ID
     */
    private final String PROVINCE_ID = "ProvinceID";
    /**
     * 城市名称
     */
    private final String CITY_NAME = "CityName";
    
    public QuService(Context context) {
    	mContext = context;
		business = BusinessService.getInstance(context);
	}

    /**
     * 查询一个省中的所有市
     * @return
     */
    public List<QuVo> getCities(final String provinceId) {
    	// Returns whatever QuDAO.getQu yields for the given province id, run inside a readable
    	// callback.
    	return business.doBusinessWithReadable(new CallBack<List<QuVo>>() {
			@Override
			public List<QuVo> doCallBack() {
				quDAO = new QuDAO(business.getDatabase());
				return quDAO.getQu(provinceId);
			}
		});
    }
    
    /**
     * 查询单个城市信息
     * @param id
     * @return
     */
    public QuVo getCityName(final String id) {
    	return business.doBusinessWithReadable(new CallBack<QuVo>() {
			@Override
			public QuVo doCallBack() {
				quDAO = new QuDAO(business.getDatabase());
				return quDAO.getQuById(id);
			}
		});
    }
    
    /**
     * 插入城市信息
     * @param list
     * @return
     */
    public int insertList(final List<QuVo> list) {
    	// Returns 0 when the DAO reports a successful batch and 1 otherwise, not a count of rows.
    	return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				quDAO = new QuDAO(business.getDatabase());
				return quDAO.insertList(list) ? 0 : 1;
			}
		});
    }
    
	/**
	 * 加载区县列表
	 * 
	 * @return
	 */
    public List<QuVo> loadQu(String provinceId) {
    	// Starts as an empty list, so every failure path returns an empty list rather than null.
    	List<QuVo> quVo = new ArrayList<QuVo>();
    	String nameSpace = "http://tempuri.org/";
        String methodName = "GetCountyList";
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        // The provinceId argument is sent under the property name CityId.
        rpc.addProperty("CityId", provinceId);
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // Up to three attempts, and only a NullPointerException leads to another try; success, a
        // SoapFault or any other exception ends the loop. E.g. three NullPointerExceptions in a
        // row return the empty list after the third attempt.
        for (int i = 1; i <= 3; i++) {
			try {
				httpTransportSE.call(nameSpace + methodName, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					break;
				} else {
					// 获取返回的数据
					SoapObject object2 = (SoapObject) envelope.bodyIn;
					String quNames = object2.getProperty(0).toString();
					// If parsing fails, the exception is caught below before this assignment, so
					// quVo stays empty.
					quVo = parserJson(quNames);
					break;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			} catch (ParseException e) {
				e.printStackTrace();
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
            	e.printStackTrace();
            	break;
            }
		}
    	return quVo;
    }
    
    //解析json数据 
    private List<QuVo> parserJson(String body) throws JSONException, ParseException {
        // Each element must carry CityID, CountyID, CountyName and ProvinceID; otherwise getString
        // throws JSONException and loadQu keeps its empty list.
        JSONArray jsonArray = new JSONArray(body);  
        List<QuVo> quList =new ArrayList<QuVo>();  
        for (int i = 0; i < jsonArray.length(); i++) {  
            JSONObject jo = jsonArray.getJSONObject(i);
            QuVo vo = new QuVo();  
            vo.setCityID(jo.getString(CITY_ID));  
            vo.setCountyID(jo.getString("CountyID"));
            vo.setCountyName(jo.getString("CountyName"));
            vo.setProvinceID(jo.getString(PROVINCE_ID));
            quList.add(vo);  
        }  
        return quList; 
    }

}
