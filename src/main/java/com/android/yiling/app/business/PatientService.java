/*
 * Keeps a local patient table in step with the GetPatientsInfo SOAP method and wraps reads and
 * writes of that table. Every database method hands a CallBack to the shared BusinessService,
 * choosing its readable or writable path, and inside the callback builds a PatientDAO over
 * business.getDatabase(), storing it in the pharmacyDAO field. The loadPatients overloads parse
 * the JSON array held in the first response property into PatientInfoVO objects and write them
 * through insertList or insert, so the network path ends in the same callback-wrapped writes.
 * updatePharmacy replaces the table contents by calling deleteAll and then insertList.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.PatientInfoVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPatientDAO;
import com.android.yiling.app.database.dao.impl.PatientDAO;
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
 * @explain 患者信息业务处理类
 */
public class PatientService {
	private static final String CLASS_NAME = "PharmacyService";
	/**
	 * Reassigned by every callback before it is read, so it only holds the DAO from the latest
	 * call.
	 */
	private IPatientDAO pharmacyDAO;
	private Context mContext;
	private BusinessService business;
	
	/**
	 * The context is kept for building the SOAP transport in loadPatients and a second service in
	 * updatePharmacy.
	 */
	public PatientService(Context context) {
		business = BusinessService.getInstance(context);
		mContext = context;
	}
	
	/**
	 * Maps the DAO's boolean into a status code: 0 when insertList reports success and 1 when it
	 * reports failure, so callers must test for 0.
	 */
	public int insertList(final List<PatientInfoVO> list) {
		return  business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PatientDAO(business.getDatabase());
				
				if (pharmacyDAO.insertList(list)) {
					return 0;
				} else {
					return 1;
				}
			}
		});
	}




	/**
	 * Filtering by sellerCode happens inside the DAO's getAllPatientInfo; this method only
	 * supplies the readable callback and returns the list it yields.
	 */
	public List<PatientInfoVO> getAll(final String sellerCode) {
		List<PatientInfoVO> list = business.doBusinessWithReadable(new CallBack<List<PatientInfoVO>>() {
			@Override
			public List<PatientInfoVO> doCallBack() {
				pharmacyDAO = new PatientDAO(business.getDatabase());
				return pharmacyDAO.getAllPatientInfo(sellerCode);
			}
		});

		return list;
	}

    /**
     * Runs the same queryAll as getAllPatient and returns its result unchanged.
     */
    public List<PatientInfoVO> getAllNumber() {
        List<PatientInfoVO> list = business.doBusinessWithReadable(new CallBack<List<PatientInfoVO>>() {
            @Override
            public List<PatientInfoVO> doCallBack() {
                pharmacyDAO = new PatientDAO(business.getDatabase());
                return pharmacyDAO.queryAll();
            }
        });

        return list;
    }
	/**
	 * Keyword matching is left to queryByKeywords; the string is passed through as given.
	 */
	public List<PatientInfoVO> getByKeywords(final String keywords) {
		List<PatientInfoVO> list = business.doBusinessWithReadable(new CallBack<List<PatientInfoVO>>() {
			@Override
			public List<PatientInfoVO> doCallBack() {
				pharmacyDAO = new PatientDAO(business.getDatabase());
				return pharmacyDAO.queryByKeywords(keywords);
			}
		});
		return list;
	}

	/**
	 * Returns the DAO's long result narrowed to int with a plain cast, so a value beyond the int
	 * range would wrap rather than fail.
	 */
	public int insert(final PatientInfoVO value) {
		return  business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PatientDAO(business.getDatabase());
				long id = pharmacyDAO.insert(value);
				return (int) id;
			}
		});
	}

	/**
	 * The same narrowing cast as insert applies to the DAO's update result.
	 */
	public int update(final PatientInfoVO value) {
		return  business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PatientDAO(business.getDatabase());
				long id = pharmacyDAO.update(value);
				return (int) id;
			}
		});
	}

	/**
	 * Reads distinct Name values of rows whose State column is the string '1' through raw SQL
	 * rather than the DAO. Returns null, not an empty array, when no rows match, so callers must
	 * null-check; rows named A, A, B give a two-element array holding A and B.
	 */
	public String[] getAllPharmacyName() {
		String[] pharmacyNames = business.doBusinessWithReadable(new CallBack<String[]>() {
			@Override
			public String[] doCallBack() {
				SQLiteDatabase db = business.getDatabase();
				pharmacyDAO = new PatientDAO(business.getDatabase());
				String sql = "select distinct Name from T_PATIENT_INFO" + 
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
	
	public List<PatientInfoVO> getAllPatient() {
		List<PatientInfoVO> list = business.doBusinessWithReadable(new CallBack<List<PatientInfoVO>>() {
			@Override
			public List<PatientInfoVO> doCallBack() {
				pharmacyDAO = new PatientDAO(business.getDatabase());
				return pharmacyDAO.queryAll();
			}
		});
		return list;
	}

	/**
	 * The null where clause deletes every row of T_PATIENT_INFO; the returned number is the row
	 * count that SQLiteDatabase.delete reports.
	 */
	public int deleteAll() {
		return  business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				SQLiteDatabase db = business.getDatabase();
				return db.delete("T_PATIENT_INFO", null, null);
			}
		});
	}
	
	/**
	 * 同步患者列表
	 */
	public void updatePharmacy(List<PatientInfoVO> pharmacyInfos) {
		// A null or empty list returns early, so the existing table is never wiped without
		// replacement data.
		if (null == pharmacyInfos || pharmacyInfos.size() == 0) {
			return;
		}

		// The deletion runs before the insert and as a separate writable call, so after both
		// succeed the table holds only the passed list.
		PatientService business = new PatientService(mContext);
		business.deleteAll();
		business.insertList(pharmacyInfos);
	}
	
	
	/**
	 * Fetches all patients for a seller with empty Name and paging fields and appends them with
	 * insertList without clearing the table first. Returns true once a parsed array, even an empty
	 * one, has been handed to insertList; a SOAP fault, a blank or anyType{} body, or a transport
	 * or XML error yields false.
	 */
	public boolean loadPatients(String sellerCode){
		Boolean result = false;

		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		final String nameSpace = "http://tempuri.org/";
		String methodName = "GetPatientsInfo";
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

		// 空指针或JSON解析失败时重试，网络与XML错误直接返回
		for (int i = 1; i <= 2; i++) {
			try {
				// 调用WebService
				ht.call(nameSpace + methodName, envelope);
				// A fault body is printed to stdout and returns immediately, so faults are never
				// retried.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				// A null bodyIn passes this cast and then surfaces as the NullPointerException
				// caught below, which triggers the retry.
				SoapObject response = (SoapObject) envelope.bodyIn;
				String jsonInfo = response.getProperty(0).toString();
				System.out.println("\u83b7\u53d6\u60a3\u8005\u4fe1\u606f = " + jsonInfo);
				// A blank string and the anyType{} text ksoap2 produces for an empty element are
				// both treated as no data and end the loop with false.
				if (StringUtil.isBlank(jsonInfo) || "anyType{}".equals(jsonInfo)) break;	
				
				List<PatientInfoVO> pharmacyDoctors = new ArrayList<PatientInfoVO>();
				JSONArray array = new JSONArray(jsonInfo);
				for(int j = 0; j < array.length(); j++){
					// The cast expects each element to be an object; optString gives an empty
					// string for any missing key, so absent fields never fail the parse.
					JSONObject json = (JSONObject) array.get(j);
					PatientInfoVO pi = new PatientInfoVO();

					
					pi.setAddress(json.optString("Address"));
					pi.setAddressDetail(json.optString("AddressDetail"));
					pi.setBirthday(json.optString("Birthday"));
					pi.setCityID(json.optString("CityID"));
					pi.setCityName(json.optString("CityName"));
					pi.setClerkID(json.optString("ClerkID"));
					pi.setClerkName(json.optString("ClerkName"));
					pi.setCreateTime(json.optString("CreateTime"));
					pi.setDetailJson(json.optString("DetailJson"));
					pi.setFillName(json.optString("FillName"));
					pi.setId(json.optString("Id"));
					pi.setItem(json.optString("Item"));
					pi.setJiBenInfo(json.optString("JiBenInfo"));
					pi.setJiBingType(json.optString("JiBingType"));
					pi.setMagaerCode(json.optString("MagaerCode"));
					pi.setMaSellerName(json.optString("MaSellerName"));
					pi.setName(json.optString("Name"));
					pi.setPharmacyID(json.optString("PharmacyID"));
					pi.setPharmacyName(json.optString("PharmacyName"));
					pi.setPhoto(json.optString("Photo"));
					pi.setPhotoStr(json.optString("PhotoStr"));
					pi.setProvinceID(json.optString("ProvinceID"));
					pi.setProvinceName(json.optString("ProvinceName"));
					// The server key here is lowercase qty, unlike the capitalised keys around it.
					pi.setQty(json.optString("qty"));
					pi.setRemark(json.optString("Remark"));
					pi.setSellerCode(json.optString("SellerCode"));
					pi.setSellerName(json.optString("SellerName"));
					pi.setSex(json.optString("Sex"));
					pi.setShouJiHyInfo(json.optString("ShouJiHyInfo"));
					pi.setTel(json.optString("Tel"));
					pi.setYongYaoQk(json.optString("YongYaoQk"));
					
					pharmacyDoctors.add(pi);
				}
				// The insertList status code is ignored; success here means only that the response
				// parsed.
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
				Log.e("JSONException", "JSONException", e);
			}

		}
		return result;
	}
	
	/**
	 * Uses the same request and retry rules as the single-argument overload, but the Name property
	 * carries the given name and only the first parsed record is stored, through insert rather
	 * than insertList, so a multi-record response keeps just its first entry.
	 */
	public boolean loadPatients(String sellerCode, String name){
		Boolean result = false;

		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		final String nameSpace = "http://tempuri.org/";
		String methodName = "GetPatientsInfo";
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

		// 空指针或JSON解析失败时重试，网络与XML错误直接返回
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
				System.out.println("\u83b7\u53d6\u60a3\u8005\u4fe1\u606f = " + jsonInfo);
				if (StringUtil.isBlank(jsonInfo) || "anyType{}".equals(jsonInfo)) break;	
				
				List<PatientInfoVO> pharmacyDoctors = new ArrayList<PatientInfoVO>();
				JSONArray array = new JSONArray(jsonInfo);
				for(int j = 0; j < array.length(); j++){
					JSONObject json = (JSONObject) array.get(j);
					PatientInfoVO pi = new PatientInfoVO();

					
					pi.setAddress(json.optString("Address"));
					pi.setAddressDetail(json.optString("AddressDetail"));
					pi.setBirthday(json.optString("Birthday"));
					pi.setCityID(json.optString("CityID"));
					pi.setCityName(json.optString("CityName"));
					pi.setClerkID(json.optString("ClerkID"));
					pi.setClerkName(json.optString("ClerkName"));
					pi.setCreateTime(json.optString("CreateTime"));
					pi.setDetailJson(json.optString("DetailJson"));
					pi.setFillName(json.optString("FillName"));
					pi.setId(json.optString("Id"));
					pi.setItem(json.optString("Item"));
					pi.setJiBenInfo(json.optString("JiBenInfo"));
					pi.setJiBingType(json.optString("JiBingType"));
					pi.setMagaerCode(json.optString("MagaerCode"));
					pi.setMaSellerName(json.optString("MaSellerName"));
					pi.setName(json.optString("Name"));
					pi.setPharmacyID(json.optString("PharmacyID"));
					pi.setPharmacyName(json.optString("PharmacyName"));
					pi.setPhoto(json.optString("Photo"));
					pi.setPhotoStr(json.optString("PhotoStr"));
					pi.setProvinceID(json.optString("ProvinceID"));
					pi.setProvinceName(json.optString("ProvinceName"));
					pi.setQty(json.optString("qty"));
					pi.setRemark(json.optString("Remark"));
					pi.setSellerCode(json.optString("SellerCode"));
					pi.setSellerName(json.optString("SellerName"));
					pi.setSex(json.optString("Sex"));
					pi.setShouJiHyInfo(json.optString("ShouJiHyInfo"));
					pi.setTel(json.optString("Tel"));
					pi.setYongYaoQk(json.optString("YongYaoQk"));
					
					pharmacyDoctors.add(pi);
				}
				// An empty array ends with false here, whereas the list overload still reports
				// true.
				if (pharmacyDoctors.isEmpty()) break;
				// The id that insert returns is discarded.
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
				Log.e("JSONException", "JSONException", e);
			}

		}
		return result;
	}
	
}
