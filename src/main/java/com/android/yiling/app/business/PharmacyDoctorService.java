/*
 * Mirrors a seller's doctor records from the GetPatientsSitDoctorInfo SOAP method into the local
 * T_PHARMACY_DOCTOR_INFO table and serves reads from it. Each database method passes a CallBack to
 * BusinessService's readable or writable path and, inside it, builds a PharmacyDoctorDAO over
 * business.getDatabase(), keeping it in the pharmacyDAO field. The loadPharmacyDoctor overloads
 * decode the JSON array in the first response property into PharmacyDoctorVO objects and store
 * them through insertList or insert. updatePharmacy swaps the table contents via deleteAll
 * followed by insertList.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.PharmacyDoctorVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPharmacyDoctorDAO;
import com.android.yiling.app.database.dao.impl.PharmacyDoctorDAO;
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
 * 
 * @explain 坐堂医生信息业务处理类
 */
public class PharmacyDoctorService {
	private static final String CLASS_NAME = "PharmacyService";
	/**
	 * Overwritten at the start of each callback that uses it, so its value only reflects the most
	 * recent call.
	 */
	private IPharmacyDoctorDAO pharmacyDAO;
	private Context mContext;
	private BusinessService business;
	
	public PharmacyDoctorService(Context context) {
		business = BusinessService.getInstance(context);
		mContext = context;
	}
	
	/**
	 * Returns 0 when the DAO's insertList reports true and 1 otherwise; loadPharmacyDoctor ignores
	 * this code.
	 */
	public int insertList(final List<PharmacyDoctorVO> list) {
		return  business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PharmacyDoctorDAO(business.getDatabase());
				
				if (pharmacyDAO.insertList(list)) {
					return 0;
				} else {
					return 1;
				}
			}
		});
	}




	/**
	 * The sellerCode filter is applied by the DAO's getAllPharmacyDoctor; the list is returned
	 * exactly as the DAO built it.
	 */
	public List<PharmacyDoctorVO> getAll(final String sellerCode) {
		List<PharmacyDoctorVO> list = business.doBusinessWithReadable(new CallBack<List<PharmacyDoctorVO>>() {
			@Override
			public List<PharmacyDoctorVO> doCallBack() {
				pharmacyDAO = new PharmacyDoctorDAO(business.getDatabase());
				return pharmacyDAO.getAllPharmacyDoctor(sellerCode);
			}
		});

		return list;
	}

    /**
     * Runs the same query as getAllPharmacyDoctor(); both return queryAll's result.
     */
    public List<PharmacyDoctorVO> getAllNumber() {
        List<PharmacyDoctorVO> list = business.doBusinessWithReadable(new CallBack<List<PharmacyDoctorVO>>() {
            @Override
            public List<PharmacyDoctorVO> doCallBack() {
                pharmacyDAO = new PharmacyDoctorDAO(business.getDatabase());
                return pharmacyDAO.queryAll();
            }
        });

        return list;
    }
	public List<PharmacyDoctorVO> getByKeywords(final String keywords) {
		List<PharmacyDoctorVO> list = business.doBusinessWithReadable(new CallBack<List<PharmacyDoctorVO>>() {
			@Override
			public List<PharmacyDoctorVO> doCallBack() {
				pharmacyDAO = new PharmacyDoctorDAO(business.getDatabase());
				return pharmacyDAO.queryByKeywords(keywords);
			}
		});
		return list;
	}

	/**
	 * The DAO's long id is cast to int, so values past Integer.MAX_VALUE wrap.
	 */
	public int insert(final PharmacyDoctorVO value) {
		return  business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PharmacyDoctorDAO(business.getDatabase());
				long id = pharmacyDAO.insert(value);
				return (int) id;
			}
		});
	}

	/**
	 * Applies the same narrowing cast as insert to the DAO's update result.
	 */
	public int update(final PharmacyDoctorVO value) {
		return  business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PharmacyDoctorDAO(business.getDatabase());
				long id = pharmacyDAO.update(value);
				return (int) id;
			}
		});
	}

	/**
	 * Bypasses the DAO with raw SQL for distinct Name values where State is '1'. Names X, X, Y
	 * yield two entries, and no matching rows yield null rather than a zero-length array.
	 */
	public String[] getAllPharmacyName() {
		String[] pharmacyNames = business.doBusinessWithReadable(new CallBack<String[]>() {
			@Override
			public String[] doCallBack() {
				SQLiteDatabase db = business.getDatabase();
				pharmacyDAO = new PharmacyDoctorDAO(business.getDatabase());
				String sql = "select distinct Name from T_PHARMACY_DOCTOR_INFO" + 
						" where State = '1'";
				Cursor cursor = db.rawQuery(sql, null);
				List<String> names = null;
				if (null != cursor) {
					names = new ArrayList<String>();
					while (null != cursor && cursor.moveToNext()) {
						String name = cursor.getString(0);
						names.add(name);
					}
				}
				cursor.close();
				if (null != names && names.size() > 0) {
					String[] ps = new String[names.size()];
					names.toArray(ps);
					return ps;
				}
				return null;
			}
		});
		return pharmacyNames;
	}
	
	public List<PharmacyDoctorVO> getAllPharmacyDoctor() {
		List<PharmacyDoctorVO> list = business.doBusinessWithReadable(new CallBack<List<PharmacyDoctorVO>>() {
			@Override
			public List<PharmacyDoctorVO> doCallBack() {
				pharmacyDAO = new PharmacyDoctorDAO(business.getDatabase());
				return pharmacyDAO.queryAll();
			}
		});
		return list;
	}

	/**
	 * The null where clause clears every row; the count comes from SQLiteDatabase.delete.
	 */
	public int deleteAll() {
		return  business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				SQLiteDatabase db = business.getDatabase();
				return db.delete("T_PHARMACY_DOCTOR_INFO", null, null);
			}
		});
	}
	
	/**
	 * 同步坐堂医生列表
	 */
	public void updatePharmacy(List<PharmacyDoctorVO> pharmacyInfos) {
		// Null or empty input leaves the table as it is instead of deleting everything.
		if (null == pharmacyInfos || pharmacyInfos.size() == 0) {
			return;
		}

		// deleteAll runs before insertList, each in its own writable call, so the table ends with
		// exactly the passed list when both succeed.
		PharmacyDoctorService business = new PharmacyDoctorService(mContext);
		business.deleteAll();
		business.insertList(pharmacyInfos);
	}
	
	
	/**
	 * Requests every doctor for a seller with empty paging and Name fields, then adds the parsed
	 * records with insertList on top of existing rows. Returns true once any parsed array,
	 * including an empty one, has been passed on; faults, blank bodies and transport, XML or JSON
	 * errors give false.
	 */
	public boolean loadPharmacyDoctor(String sellerCode){
		Boolean result = false;

		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		final String nameSpace = "http://tempuri.org/";
		String methodName = "GetPatientsSitDoctorInfo";
		// 指定WebService的命名空间和调用的方法名
		SoapObject request = new SoapObject(nameSpace, methodName);
		request.addProperty("SellerCode",sellerCode);
		request.addProperty("pageSize", "");
		request.addProperty("pageIndex", "");
		request.addProperty("Name", "");
		
		

		// 将SoapObject对象设置为 SoapSerializationEnvelope 对象
		envelope.bodyOut = request;
		// .NET开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		// 仅在空指针时重试，其他错误直接返回
		for (int i = 1; i <= 2; i++) {
			try {
				// 调用WebService
				ht.call(nameSpace + methodName, envelope);
				// Fault messages go to stdout and end the method without a retry.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				SoapObject response = (SoapObject) envelope.bodyIn;
				String jsonInfo = response.getProperty(0).toString();
				System.out.println("\u83b7\u53d6\u5750\u5802\u533b\u751f\u4fe1\u606f = " + jsonInfo);
				// A blank string or the text anyType{} counts as no data and leaves result false.
				if (StringUtil.isBlank(jsonInfo) || "anyType{}".equals(jsonInfo)) break;	
				
				List<PharmacyDoctorVO> pharmacyDoctors = new ArrayList<PharmacyDoctorVO>();
				JSONArray array = new JSONArray(jsonInfo);
				for(int j = 0; j < array.length(); j++){
					// optString returns an empty string for any absent key, so a record with
					// missing fields still parses.
					JSONObject json = (JSONObject) array.get(j);
					PharmacyDoctorVO pd = new PharmacyDoctorVO();

					pd.setBirthday(json.optString("Birthday"));
					pd.setChuZhenDate(json.optString("ChuZhenDate"));
					pd.setCooperationDate(json.optString("CooperationDate"));
					pd.setCreateTime(json.optString("CreateTime"));
					pd.setDetailJson(json.optString("DetailJson"));
					pd.setDTime(json.optString("DTime"));
					pd.setId(json.optString("Id"));
					pd.setName(json.optString("Name"));
					pd.setRemark(json.optString("Remark"));
					pd.setSellerCode(json.optString("SellerCode"));
					pd.setSex(json.optString("Sex"));
					pd.setShanChangBing(json.optString("ShanChangBing"));
					pd.setTel(json.optString("Tel"));
					pd.setZhiCheng(json.optString("ZhiCheng"));
					pd.setZhiWu(json.optString("ZhiWu"));
					
					pharmacyDoctors.add(pd);
				}
				// Success is reported whatever status code insertList returns.
				this.insertList(pharmacyDoctors);
				
				result = true;
				break;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException", e);
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}

		}
		return result;
	}
	
	/**
	 * Sends the name as the Name filter and keeps only the first parsed doctor, storing it with
	 * insert; other records in the response are dropped.
	 */
	public boolean loadPharmacyDoctor(String sellerCode, String name){
		Boolean result = false;

		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		final String nameSpace = "http://tempuri.org/";
		String methodName = "GetPatientsSitDoctorInfo";
		// 指定WebService的命名空间和调用的方法名
		SoapObject request = new SoapObject(nameSpace, methodName);
		request.addProperty("SellerCode",sellerCode);
		request.addProperty("pageSize", "");
		request.addProperty("pageIndex", "");
		request.addProperty("Name", name);
		
		

		// 将SoapObject对象设置为 SoapSerializationEnvelope 对象
		envelope.bodyOut = request;
		// .NET开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		// 仅在空指针时重试，其他错误直接返回
		for (int i = 1; i <= 2; i++) {
			try {
				// 调用WebService
				ht.call(nameSpace + methodName, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				SoapObject response = (SoapObject) envelope.bodyIn;
				String jsonInfo = response.getProperty(0).toString();
				System.out.println("\u83b7\u53d6\u5750\u5802\u533b\u751f\u4fe1\u606f = " + jsonInfo);
				if (StringUtil.isBlank(jsonInfo) || "anyType{}".equals(jsonInfo)) break;	
				
				List<PharmacyDoctorVO> pharmacyDoctors = new ArrayList<PharmacyDoctorVO>();
				JSONArray array = new JSONArray(jsonInfo);
				for(int j = 0; j < array.length(); j++){
					JSONObject json = (JSONObject) array.get(j);
					PharmacyDoctorVO pd = new PharmacyDoctorVO();

					pd.setBirthday(json.optString("Birthday"));
					pd.setChuZhenDate(json.optString("ChuZhenDate"));
					pd.setCooperationDate(json.optString("CooperationDate"));
					pd.setCreateTime(json.optString("CreateTime"));
					pd.setDetailJson(json.optString("DetailJson"));
					pd.setDTime(json.optString("DTime"));
					pd.setId(json.optString("Id"));
					pd.setName(json.optString("Name"));
					pd.setRemark(json.optString("Remark"));
					pd.setSellerCode(json.optString("SellerCode"));
					pd.setSex(json.optString("Sex"));
					pd.setShanChangBing(json.optString("ShanChangBing"));
					pd.setTel(json.optString("Tel"));
					pd.setZhiCheng(json.optString("ZhiCheng"));
					pd.setZhiWu(json.optString("ZhiWu"));
					
					pharmacyDoctors.add(pd);
				}
				// With no records this overload returns false, while the list overload returns
				// true for an empty array.
				if (pharmacyDoctors.isEmpty()) break;
				this.insert(pharmacyDoctors.get(0));
				
				result = true;
				break;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException", e);
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}

		}
		return result;
	}
}
