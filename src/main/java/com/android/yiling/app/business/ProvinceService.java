/*
 * Keeps a local store of provinces in step with a SOAP web service. Local reads and writes go
 * through BusinessService callbacks, and each callback builds a fresh ProvinceDAO on the database
 * that business holds, reassigning the shared provinceDAO field. Each remote method builds a
 * ksoap2 envelope in the same namespace, makes at most two attempts, and reads the first property
 * of the response body as a string. loadProvince chains the remote list, parserJson and
 * insertList, so the fetched provinces end up in the local store. getProvince instead returns the
 * JSON mapped to Area objects and stores nothing.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IProvinceDAO;
import com.android.yiling.app.database.dao.impl.ProvinceDAO;
import com.android.yiling.app.model.Area;
import com.android.yiling.app.model.ProvinceVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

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

public class ProvinceService {

    private static final String CLASS_NAME = "ProvinceService";

	private Context mContext;
    private BusinessService business;
    /**
     * Every callback below reassigns this field, so it holds the DAO built for the latest call.
     */
    private IProvinceDAO provinceDAO;
    /**
     * 省份ID
     */
    private final String PROVINCE_ID = "ProvinceID";
    /**
     * 省份名称
     */
    private final String PROVINCE_NAME = "ProvinceName";
    /**
     * 开号前缀
     */
    private final String PHONE_AREA = "PhoneArea";
	
    /**
     * Keeps the context for building the HTTP transport, and takes the shared BusinessService
     * instance for that context.
     */
    public ProvinceService(Context context) {
    	mContext = context;
		business = BusinessService.getInstance(context);
	}
    
    /**
     * 查询所有省份信息,id为主键
     * @return
     */
    public List<ProvinceVO> getAllProvince() {
    	// The DAO is created inside the callback so that it is bound to the database business
    	// exposes while the readable operation runs.
    	return business.doBusinessWithReadable(new CallBack<List<ProvinceVO>>() {
			@Override
			public List<ProvinceVO> doCallBack() {
				provinceDAO = new ProvinceDAO(business.getDatabase());
				return provinceDAO.queryAll();
			}
		});
    }
    
    /**
     * 查询单个省份信息
     * @param id
     * @return
     */
    public ProvinceVO getProvinceName(final String id) {
    	return business.doBusinessWithReadable(new CallBack<ProvinceVO>() {
			@Override
			public ProvinceVO doCallBack() {
				provinceDAO = new ProvinceDAO(business.getDatabase());
				return provinceDAO.getProvinceById(id);
			}
		});
    }
    
   /**
    * 插入省份信息
    * @param list
    * @return
    */
    public int insertList(final List<ProvinceVO> list) {
    	// Maps the DAO's boolean to a status code: 0 when insertList reports true, 1 otherwise;
    	// e.g. a successful batch returns 0, not a row count.
    	return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				provinceDAO = new ProvinceDAO(business.getDatabase());
				return provinceDAO.insertList(list) ? 0 : 1;
			}
		});
    }
    
	/**
	 * 获取省列表信息
	 * 
	 * @return
	 */
    public List<Area> getProvince() {
    	// The request has no parameters; the SOAP action passed to call is the namespace followed
    	// by the method name.
    	String nameSpace = "http://tempuri.org/";
        String methodName = "GetProvincedefList";
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = rpc;
        // dotNet makes ksoap2 encode the request in the style .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // At most two attempts, and only a NullPointerException lets the loop try again; a
        // SoapFault, an I/O, XML or any other exception ends it, and the method then returns null.
        for (int i = 1; i <= 2; i++) {
			try {
				httpTransportSE.call(nameSpace + methodName, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					break;
				} else {
					// 获取返回的数据
					SoapObject object2 = (SoapObject) envelope.bodyIn;
					// The service returns its result as a JSON string in the first response
					// property.
					String provinces = object2.getProperty(0).toString();
					System.out.println("获取省份信息：" + provinces);
					// JsonUtil maps the string using the generic List<Area> type captured by the
					// TypeToken; nothing is written locally.
					List<Area> provinceVOs = (List<Area>) JsonUtil.fromJson(provinces, new TypeToken<List<Area>>() {}.getType());
					return provinceVOs;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				// There is no break here, so a NullPointerException on the first attempt leads to
				// a second call; if that one also fails, the method returns null.
				Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
            	e.printStackTrace();
            	break;
            }
		}
    	return null;
    }
    
	/**
	 * 加载省列表信息
	 * 
	 * @return
	 */
    public boolean loadProvince() {
    	String nameSpace = "http://tempuri.org/";
        String methodName = "GetProvincedefList";
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // The return at the end of the loop body means the first attempt decides the outcome, with
        // two exceptions: a NullPointerException continues to a retry, and any other unlisted
        // exception breaks out to return false.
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
					SoapObject object2 = (SoapObject) envelope.bodyIn;
					String provinces = object2.getProperty(0).toString();
					System.out.println("获取省份信息：" + provinces);
					List<ProvinceVO> provinceVOs = parserJson(provinces);
					// An empty array such as "[]" leaves result false, so nothing is written and
					// false is returned without a retry.
					if(provinceVOs!=null&&provinceVOs.size() > 0){
						// The 0/1 status from insertList is not checked; true is reported once the
						// insert has been issued.
						insertList(provinceVOs);
						result = true;
					}
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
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

    //解析json数据 
    private List<ProvinceVO> parserJson(String body) throws JSONException, ParseException {
        // Throws JSONException if the body is not a JSON array, or if an element lacks any of the
        // three keys, because getString requires each key.
        JSONArray jsonArray = new JSONArray(body);  
        List<ProvinceVO> provinceList =new ArrayList<ProvinceVO>();  
        for (int i = 0; i < jsonArray.length(); i++) {  
            JSONObject jo = jsonArray.getJSONObject(i);  
            ProvinceVO vo = new ProvinceVO();  
            // E.g. the element {"ProvinceID":"1","ProvinceName":"A","PhoneArea":"0"} becomes one
            // ProvinceVO carrying those three values.
            vo.setProvince_id(jo.getString(PROVINCE_ID));  
            vo.setProvince_name(jo.getString(PROVINCE_NAME));
            vo.setPhone_area(jo.getString(PHONE_AREA));
            provinceList.add(vo);  
        }  
        return provinceList; 
    }
    
	/**
	 * 获取省份名称
	 * 
	 * @return
	 */
	public String GetProvinceName(String sellerCode) {
		System.out.println(sellerCode);
		String nameSpace = "http://tempuri.org/";
		String methodName = "GetProvinceNameBySellerCode";
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        // Sends the seller code as SellerCode; the first property of the response is returned
        // as-is as the province name.
        rpc.addProperty("SellerCode", sellerCode);
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // Same policy as getProvince: null on a fault or on most exceptions, with one retry only
        // after a NullPointerException.
        for (int i = 1; i <= 2; i++) {
			try {
				httpTransportSE.call(nameSpace + methodName, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					break;
				} else {
					// 获取返回的数据
					SoapObject object2 = (SoapObject) envelope.bodyIn;
					String provinceName = object2.getProperty(0).toString();
					System.out.println("查询办事处结果: " + provinceName);
					return provinceName;
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
    	return null;
    }

}
