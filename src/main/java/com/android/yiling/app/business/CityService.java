/*
 * Fetches the city list from a SOAP web service, turns the JSON it returns into CityVO objects,
 * stores them locally and reads cities back from the local database. Each database method passes a
 * CallBack to the shared BusinessService, which chooses read or write access and supplies the
 * database. Each callback builds a fresh CityDAO on that database and keeps it in the cityDAO
 * field. loadCity is the network path: it calls the service, hands the response text to
 * parserJson, then passes a non-empty result to insertList.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ICityDAO;
import com.android.yiling.app.database.dao.impl.CityDAO;
import com.android.yiling.app.model.CityVO;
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

public class CityService {
	/**
	 * JSON keys read from every array element in parserJson; if any element lacks one of them,
	 * getString throws JSONException and the whole load fails.
	 */
	private final String CITY_ID = "CityID";          // 市编号
	private final String PROVINCE_ID = "ProvinceID";  // 省编号
	private final String CITY_NAME = "CityName";      // 市名称
	private BusinessService business;
	/**
	 * Overwritten with a new CityDAO inside every callback, so it only holds the DAO of the latest
	 * database call.
	 */
	private ICityDAO cityDAO;
	private Context mContext;
	private static final String CLASS_NAME = "CityService";
	
	public CityService(Context context) {
		mContext = context;
		business = BusinessService.getInstance(context);
	}
	/**
	 * 根据省份编号获取市
	 * @param provinceId
	 * @return
	 */
	public List<CityVO> getCities(final String provinceId) {
		// Runs with read access; the list comes straight from the DAO's province query.
		return business.doBusinessWithReadable(new CallBack<List<CityVO>>() {
			@Override
			public List<CityVO> doCallBack() {
				cityDAO = new CityDAO(business.getDatabase());
				return cityDAO.getCities(provinceId);
			}
		});
	}
	/**
	 * 根据CityId获取实体资料
	 */
	public CityVO getCityName(final String id){
		return business.doBusinessWithReadable(new CallBack<CityVO>() {
			@Override
			public CityVO doCallBack() {
				cityDAO = new CityDAO(business.getDatabase());
				return cityDAO.getCityById(id);
			}
		});		
	}
	/**
	 * 批量插入
	 * @param list
	 * @return 成功返回0，失败返回1
	 */
	public int insertList(final List<CityVO> list) {
		// Maps the DAO's boolean to the documented code: true becomes 0, false becomes 1.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				cityDAO = new CityDAO(business.getDatabase());
				return cityDAO.insertList(list) ? 0 : 1;
			}
		});
	}
	
	/**
	 * 加载市
	 * @return 取到并保存了市数据时返回true
	 */
	public boolean loadCity() {
		String methodName = "GetCitiesList";
		String nameSpace = "http://tempuri.org/";
		HttpTransportSE httpTranstation = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(nameSpace, methodName);
		envelope.bodyOut = request;
		// Builds a SOAP 1.1 request with no parameters, using ksoap2's dotNet mode.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Only a NullPointerException increments times and retries, so at most three calls are
		// made; any other exception, or an empty parsed list, reaches the break after a single
		// call and false is returned.
		int times=1;
		while(times<=3){
			try {			
				String action = "http://tempuri.org/" + methodName;
				httpTranstation.call(action, envelope);

				// A SOAP fault ends the load at once with false, without retrying.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				
				SoapObject ret = (SoapObject) envelope.bodyIn;
				List<CityVO> citys = null;
				// The first property of the response body carries the JSON array text.
				citys = parserJson(ret.getProperty(0).toString());
				if (citys != null && citys.size() > 0) {
					// The insert result is not checked: true is returned once a non-empty list has
					// been passed on.
					insertList(citys);
					return true;
				}
			} catch (java.io.IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception",e);
				times++;//可能网络不稳，多加载几次
				continue;
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return false;
	}
	
	/**
	 * 解析市信息
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	private List<CityVO> parserJson(String json) throws JSONException,
			ParseException {
		// For example [{"CityID":"1","ProvinceID":"2","CityName":"A"}] yields one CityVO, while []
		// yields an empty list, which loadCity treats as no data.
		JSONArray array = new JSONArray(json);
		List<CityVO> list = new ArrayList<CityVO>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			CityVO city = new CityVO();
			city.setCity_id(obj.getString(CITY_ID));
			city.setProvince_id(obj.getString(PROVINCE_ID));
			city.setCity_name(obj.getString(CITY_NAME));
			list.add(city);
		}
		return list;
	}
}
