/*
 * Connects the app to two stores: a local SQLite table of pharmacies, reached through
 * BusinessService callbacks that build a PharmacyDAO over business.getDatabase(), and a SOAP web
 * service reached through the HttpTransportSE that Util.getHttpTransportSE returns. Every remote
 * method follows one recipe: build a SOAP 1.1 request under the shared namespace string with .NET
 * encoding, call it with namespace plus method name as the action, and read the first property of
 * the reply as text. That text is then returned raw, compared with "true", or parsed as JSON. Most
 * failures come back as a return value (false, null, "" or the starting value) after logging, not
 * as exceptions. loadPharmacy and updatePharmacy join the two sides, parsing server data into
 * PharmacyVO rows and writing them through insertList, with updatePharmacy clearing the table
 * first.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.activity.page.MonthTargetApproveActivity;
import com.android.yiling.app.activity.page.MonthTargetApproveActivity2;
import com.android.yiling.app.activity.page.bean.DayPlanVO;
import com.android.yiling.app.activity.page.bean.MonthPlanTargetVO;
import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.activity.page.bean.VisitTeacjVo;
import com.android.yiling.app.activity.page.bean.VoteBigVo;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPharmacyDAO;
import com.android.yiling.app.database.dao.impl.PharmacyDAO;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;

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
 * 关于[ 药店信息数据库 ] 的 业务类
 */
public class PharmacyService {

	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "PharmacyService";

	/**
	 * Shared helper from BusinessService.getInstance; every local method hands it a CallBack and
	 * calls business.getDatabase() only inside doCallBack, never in the constructor, so each DAO
	 * is built on the database the helper supplies for that particular read or write.
	 */
	private BusinessService business;

	/**
	 * Reassigned in every callback with a new PharmacyDAO over the current database, so its value
	 * only means something inside the callback that set it; no method reads it anywhere else.
	 */
	private IPharmacyDAO pharmacyDAO;

	/**
	 * Kept for the network methods, which pass it to Util.getHttpTransportSE for each call, and
	 * for updatePharmacy, which builds a second service from it.
	 */
	private Context mContext;

	/**
	 * Only business and mContext are set here; pharmacyDAO stays null until a local method's
	 * callback runs.
	 */
	public PharmacyService(Context mContext) {
		business = BusinessService.getInstance(mContext);
		this.mContext = mContext;
	}

	/**
	 * 批量数据事务处理
	 * @param list 药店信息
	 * @return 1失败      0成功
	 */
	public int insertList(final List<PharmacyVO> list) {
		// The Integer the callback returns is what the wrapper hands back to the caller, so the
		// DAO's boolean is turned into the 0/1 code inside the callback rather than after it.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PharmacyDAO(business.getDatabase());
				return pharmacyDAO.insertList(list) ? 0 : 1;
			}
		});
	}

	/**
	 * 查询药店信息(通过业务员代码)
	 */
	public List<PharmacyVO> getAll(final String sellerCode) {
		// Filtering by seller code happens in PharmacyDAO.getAllPharmacy; this method only
		// supplies a readable database and passes the code through unchanged, null included.
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVO>>() {
			@Override
			public List<PharmacyVO> doCallBack() {
				pharmacyDAO = new PharmacyDAO(business.getDatabase());
				return pharmacyDAO.getAllPharmacy(sellerCode);
			}
		});
	}


	/**
	 * 查询本地全部药店
	 */
	public List<PharmacyVO> getAllNumber() {
		// Runs the same PharmacyDAO.queryAll read as getAllPharmacy, so both return every local
		// row with no seller filter.
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVO>>() {
			@Override
			public List<PharmacyVO> doCallBack() {
				pharmacyDAO = new PharmacyDAO(business.getDatabase());
				return pharmacyDAO.queryAll();
			}
		});
	}


	/**
	 * The matching rule for the search text lives in PharmacyDAO.queryByKeywords; the keywords
	 * string is passed through as given, empty or null included.
	 */
	public List<PharmacyVO> getByKeywords(final String keywords) {
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVO>>() {
			@Override
			public List<PharmacyVO> doCallBack() {
				pharmacyDAO = new PharmacyDAO(business.getDatabase());
				return pharmacyDAO.queryByKeywords(keywords);
			}
		});
	}


	/**
	 * Writes one pharmacy through the writable wrapper and returns PharmacyDAO.update's int
	 * unchanged; which row key and columns are used is decided in the DAO.
	 */
	public int update(final PharmacyVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PharmacyDAO(business.getDatabase());
				return pharmacyDAO.update(value);
			}
		});
	}

	// 查询药店名
	public String[] getAllPharmacyName() {
		// Reads names straight from T_PHARMACY_INFO with raw SQL instead of the DAO, keeping only
		// rows whose State column holds the text '1' and collapsing repeated names with DISTINCT,
		// so two branches with the same name appear once.
		return business.doBusinessWithReadable(new CallBack<String[]>() {
			public String[] doCallBack() {
				List<String> pharmacyList = null;
				SQLiteDatabase db = business.getDatabase();
				pharmacyDAO = new PharmacyDAO(business.getDatabase());
				// 查询所有药店名称
				final Cursor pharmacyCursor = db.rawQuery(
						"select distinct name from T_PHARMACY_INFO where State = '1'",
						null);
				// The list is only created when a cursor came back, which keeps it null otherwise
				// and routes that case to the null return below.
				if (pharmacyCursor != null) {
					pharmacyList = new ArrayList<String>();
					while (pharmacyCursor.moveToNext()) {
						// Column 0 is the single selected column, name; rows arrive in whatever
						// order SQLite returns them, since the query has no ORDER BY.
						pharmacyList.add(pharmacyCursor.getString(0));
					}
				}
				// Closed once reading ends and before the array is built, so the cursor is
				// released on both the empty and the non-empty path.
				pharmacyCursor.close();
				// No matching rows gives null rather than an empty array, so callers must check
				// for null before reading the length.
				if (pharmacyList != null && pharmacyList.size() > 0) {
					String[] strPharmacy = new String[pharmacyList.size()];
					pharmacyList.toArray(strPharmacy);
					return strPharmacy;
				}
				return null;
			}
		});
	}

	// 查询全部的药店
	public List<PharmacyVO> getAllPharmacy() {
		// Unfiltered read of all local pharmacies through queryAll, giving the same result as
		// getAllNumber.
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVO>>() {
			@Override
			public List<PharmacyVO> doCallBack() {
				pharmacyDAO = new PharmacyDAO(business.getDatabase());
				return pharmacyDAO.queryAll();
			}
		});
	}

	// 删除全部的药店数据
	public int deleteAll() {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				// A null where clause with null arguments deletes every row of T_PHARMACY_INFO;
				// the int from SQLiteDatabase.delete is passed back unchanged.
				int resultNum = business.getDatabase().delete(
						"T_PHARMACY_INFO", null, null);
				return resultNum;
			}
		});
	}


	/**
	 * 更新药店信息
	 * @param list
	 */
	public void updatePharmacy(List<PharmacyVO> list) {
		// A null or empty list returns before anything is deleted, so an empty download leaves the
		// local table as it was.
		if (list == null || list.size() == 0) {
			return;
		}
		// The delete runs before the insert so that rows from an earlier download are gone before
		// the new list is written; both go through a fresh PharmacyService built on the same
		// context, and neither return code is inspected here.
		PharmacyService pharmacyService = new PharmacyService(mContext);
		pharmacyService.deleteAll();
		pharmacyService.insertList(list);
	}

	/**
	 * 获取分组下药店信息
	 * @param sellerCode
	 * @return
	 */
	public List<PharmacyVO> loadPharmacyBySellerCode(String sellerCode) {
		// Stays null for a blank reply or a failure before parsing starts; it becomes a list as
		// soon as the reply is non-blank, so an error part-way through the array returns the
		// entries read up to that point.
		List<PharmacyVO> pharmacyList = null;
		// Same request as loadPharmacy: GetSellerPharmacy with one SellerCode property, sent as
		// SOAP 1.1 with dotNet set so ksoap2 writes the parameters in the form a .NET service
		// reads.
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetSellerPharmacy";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("SellerCode", sellerCode);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			// The SOAP action is the namespace followed by the method name; the reply body is only
			// available in envelope.bodyIn after this call returns.
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			// The service puts its whole answer, a JSON array of pharmacies, in the first property
			// of the reply as text.
			String result = object.getProperty(0).toString();
			System.out.println("获取药店信息 = " + result);
			// "anyType{}" is the text ksoap2 produces for an empty element, so it is handled like
			// a blank reply and yields null.
			if (StringUtil.isBlank(result) || "anyType{}".equals(result)) {
				return null;
			} else {
				pharmacyList = new ArrayList<PharmacyVO>();
				// Each array element is cast to JSONObject; a non-object element throws, and the
				// catch below ends parsing with the rows gathered so far.
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					PharmacyVO entity = new PharmacyVO();

					// optString returns an empty string for a missing key, so absent fields become
					// "" rather than null and never stop parsing; keys are case-sensitive, with
					// lat and lot lower-case while the others start with a capital.
					entity.setPharmacyID(jsonObject.optString("PharmacyID"));
					entity.setPharmacyName(jsonObject.optString("PharmacyName"));
					entity.setProvinceID(jsonObject.optString("ProvinceID"));
					entity.setCityID(jsonObject.optString("CityID"));
					entity.setCountyID(jsonObject.optString("CountyID"));
					entity.setJiaoQu(jsonObject.optString("JiaoQu"));
					entity.setPharmacyType(jsonObject.optString("PharmacyType"));
					entity.setPharmacyAttribute(jsonObject
							.optString("PharmacyAttribute"));
					entity.setPharmacyLevel(jsonObject.optString("PharmacyLevel"));
					entity.setIfcb(jsonObject.optString("Ifcb"));
					entity.setIfdb(jsonObject.optString("Ifdb"));
					entity.setIfmb(jsonObject.optString("Ifmb"));
					entity.setIfyb(jsonObject.optString("Ifyb"));
					entity.setShopManger(jsonObject.optString("ShopManger"));
					entity.setTel(jsonObject.optString("Tel"));
					entity.setSaleLevel(jsonObject.optString("SaleLevel"));
					entity.setChainDept(jsonObject.optString("ChainDept"));
					entity.setLat(jsonObject.optString("lat"));
					entity.setLot(jsonObject.optString("lot"));
					entity.setAddress(jsonObject.optString("Address"));
					entity.setItemGruop(jsonObject.optString("ItemGruop"));
					entity.setSellerCode(jsonObject.optString("SellerCode"));
					entity.setCreateTime(jsonObject.optString("CreateTime"));
					entity.setState(jsonObject.optString("State"));
					pharmacyList.add(entity);
				}
			}

		} catch (Exception e) {
			// Every exception, including a failed cast of a non-SoapObject reply body, is logged
			// and swallowed here; the method then returns whatever pharmacyList holds at that
			// moment.
			Log.e("exception", "IOException", e);
		}
		return pharmacyList;
	}

	/**
	 * 把从B/S服务器上查询到的药店信息插入到Sqlite
	 */
	public boolean loadPharmacy(String sellerCode) {

		// True only once a non-blank reply has been parsed and handed to insertList; the 0/1
		// result of that insert is not read, and every other path leaves it false.
		boolean flag = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetSellerPharmacy";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("SellerCode", sellerCode);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		// 仅在出现空指针异常时重试一次
		for (int i = 1; i <= 2; i++) {
			// The loop runs at most twice: a NullPointerException reaches continue and starts the
			// second pass with the same envelope, while every other outcome reaches the break at
			// the bottom after one pass.
			try {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
				// A fault reply returns false at once, with no second attempt and nothing written
				// locally.
				if(envelope.bodyIn instanceof SoapFault) {
					String str=((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: "+ str);
					return false;
				}
				SoapObject object = (SoapObject) envelope.bodyIn;
				String result = object.getProperty(0).toString();
				System.out.println("获取药店信息 = " + result);
				// A blank or empty reply leaves flag false and the local table untouched, then
				// falls through to the break.
				if (StringUtil.isBlank(result) || "anyType{}".equals(result)) {
					flag = false;
				} else {
					List<PharmacyVO> pharmacyList = new ArrayList<PharmacyVO>();
					// The list is rebuilt on each attempt and only written after the whole array
					// has parsed, so a pass that fails mid-array writes nothing.
					JSONArray jsonArray = new JSONArray(result);
					for (int j = 0; j < jsonArray.length(); j++) {

						JSONObject jsonObject = (JSONObject) jsonArray.get(j);
						PharmacyVO entity = new PharmacyVO();

						// Same field mapping as loadPharmacyBySellerCode; when the server's keys
						// change, both copies have to be changed together.
						entity.setPharmacyID(jsonObject.optString("PharmacyID"));
						entity.setPharmacyName(jsonObject
								.optString("PharmacyName"));
						entity.setProvinceID(jsonObject.optString("ProvinceID"));
						entity.setCityID(jsonObject.optString("CityID"));
						entity.setCountyID(jsonObject.optString("CountyID"));
						entity.setJiaoQu(jsonObject.optString("JiaoQu"));
						entity.setPharmacyType(jsonObject
								.optString("PharmacyType"));
						entity.setPharmacyAttribute(jsonObject
								.optString("PharmacyAttribute"));
						entity.setPharmacyLevel(jsonObject
								.optString("PharmacyLevel"));
						entity.setIfcb(jsonObject.optString("Ifcb"));
						entity.setIfdb(jsonObject.optString("Ifdb"));
						entity.setIfmb(jsonObject.optString("Ifmb"));
						entity.setIfyb(jsonObject.optString("Ifyb"));
						entity.setShopManger(jsonObject.optString("ShopManger"));
						entity.setTel(jsonObject.optString("Tel"));
						entity.setSaleLevel(jsonObject.optString("SaleLevel"));
						entity.setChainDept(jsonObject.optString("ChainDept"));
						entity.setLat(jsonObject.optString("lat"));
						entity.setLot(jsonObject.optString("lot"));
						entity.setAddress(jsonObject.optString("Address"));
						entity.setItemGruop(jsonObject.optString("ItemGruop"));
						entity.setSellerCode(jsonObject.optString("SellerCode"));
						entity.setCreateTime(jsonObject.optString("CreateTime"));
						entity.setState(jsonObject.optString("State"));

						pharmacyList.add(entity);
					}
					// Rows are added through insertList without deleting existing ones first;
					// updatePharmacy is the path that clears the table before inserting.
					this.insertList(pharmacyList);
					flag = true;
				}

			} catch (IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "XmlPullParserException", e);
				// continue skips the break below, which is what lets the second attempt run.
				continue;
			} catch (JSONException e) {
				// A malformed JSON reply is printed and not retried; flag stays false and nothing
				// is inserted.
				e.printStackTrace();
			}
			// Reached after success, a blank reply, an IOException, an XmlPullParserException or a
			// JSONException, so all of these end the loop after one attempt.
			break;
		}
		return flag;
	}

	/**
	 * 提交日计划
	 * @param data 传递参数对象
	 */
	public boolean submitDayPlan(DayPlanVO data) {
		// Stays false unless the server answers with the exact text "true"; faults, caught
		// exceptions and any other reply all report failure.
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "DailyPlanAdd";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// entityJson and DetailJson are taken from DayPlanVO as ready strings and sent unchanged;
		// no serialisation happens in this method.
		request.addProperty("entityJson", data.getEntityJson());
		request.addProperty("DetailJson", data.getDetailJson());
		request.addProperty("SellerCode", data.getSellerCode());
		request.addProperty("SellerName", data.getSellerName());
		request.addProperty("AuditCode", data.getAuditCode());
		request.addProperty("AuditName", data.getAuditName());
		request.addProperty("FromType", data.getFromType());
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			System.out.println("日计划提交= " + result);
			// Only the exact, case-sensitive text "true" counts as success; "True", "1" or
			// "anyType{}" all leave isSuccess false.
			if (result != null && !result.equals("") && result.equals("true")) {
				isSuccess = true;
			}

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}


	/**
	 * 判断是否提交日计划
	 * @param sellerCode
	 * @param pharmacyID
	 * @param indate
	 * @return
	 */
	public boolean isDayPlan(String sellerCode ,String pharmacyID, String indate) {
		Log.i("日计划是否已提交", "isDayPlan: "+sellerCode+"-----"+pharmacyID+"------"+indate);
		// Starts at true and is lowered only by a definite answer, so a fault, a caught exception
		// or an empty reply is reported the same way as a positive one.
		boolean isSuccess = true;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "IsOnVisitPharmacy";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("SellerCode", sellerCode);
		request.addProperty("PharmacyID", pharmacyID);
		request.addProperty("Indate", indate);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				// A fault returns true, the same value as the default.
				return true;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			System.out.println("日计划提交= " + result);
			// Any non-empty reply other than "true" gives false: "false" gives false, and so does
			// "anyType{}" since it is non-empty, while "" keeps true.
			if (result != null && !result.equals("") && !result.equals("true")) {
				isSuccess = false;
			}

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}

	/**
	 * 查询日计划
	 * @param startTime
	 * @param endTime
	 * @param sellerCode
	 * @return
	 */
	public String queryDayPlan(String startTime, String endTime,String sellerCode) {
		// Returns the reply text as-is for the caller to parse; it is null on a fault or when an
		// exception happens before the read, and "anyType{}" is not turned into "" here.
		String result = null;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetDailyPlanListNew";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// The dates are sent as the caller's strings; their format is not checked in this method.
		request.addProperty("StartDate",startTime);
		request.addProperty("EndDate",endTime);
		request.addProperty("SellerCode",sellerCode);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return null;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			result = object.getProperty(0).toString();
			System.out.println("日计划查询= " + result);
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return result;
	}


	/**
	 * Returns a display message: "提交成功" when the server answers "1", the server text with a
	 * section key replaced by a label when it names a section, the raw text otherwise, and "" on a
	 * fault or an exception before the read.
	 */
	public String submitVistData(PharmacyVisitMainVO pharmacyVisitMainVO) {
		String result = "";
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "InsertVisitPharmacy";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// The nested visit object is changed in place: the stored media strings are captured here,
		// then each field is overwritten with its Base64 form, so after this call the caller's
		// object holds the converted values, not the originals.
		PharmacyVisitVO visitPharmacyJson = pharmacyVisitMainVO.getVisitPharmacyJson();
		String doorPhotoStr = visitPharmacyJson.getDoorPhotoStr();
		String displayPhoto1Str = visitPharmacyJson.getDisplayPhoto1Str();
		String displayPhoto2Str = visitPharmacyJson.getDisplayPhoto2Str();
		String displayPhoto3Str = visitPharmacyJson.getDisplayPhoto3Str();

		String inAbnormalPhotoStr = visitPharmacyJson.getInAbnormalPhotoStr();
		String outAbnormalPhotoStr = visitPharmacyJson.getOutAbnormalPhotoStr();
		String summaryAudioStr = visitPharmacyJson.getSummaryAudioStr();
		String inAbnormalAudioStr = visitPharmacyJson.getInAbnormalAudioStr();
		String outAbnormalAudioStr = visitPharmacyJson.getOutAbnormalAudioStr();

		String visitAudioStr = visitPharmacyJson.getVisitAudioStr();


		// 图片、语音 转base64格式
		visitPharmacyJson.setDoorPhotoStr((ImageUtil.imageToBase64(doorPhotoStr) == null ? "" : ImageUtil.imageToBase64(doorPhotoStr)));
		// imageToBase64 is called twice per field, once for the null test and once for the value;
		// a null result becomes "" so the JSON carries an empty string instead of null, and audio
		// goes through the same helper as the photos.
		visitPharmacyJson.setDisplayPhoto1Str((ImageUtil.imageToBase64(displayPhoto1Str) == null ? "" : ImageUtil.imageToBase64(displayPhoto1Str)));
		visitPharmacyJson.setDisplayPhoto2Str((ImageUtil.imageToBase64(displayPhoto2Str) == null ? "" : ImageUtil.imageToBase64(displayPhoto2Str)));
		visitPharmacyJson.setDisplayPhoto3Str((ImageUtil.imageToBase64(displayPhoto3Str) == null ? "" : ImageUtil.imageToBase64(displayPhoto3Str)));
		visitPharmacyJson.setInAbnormalPhotoStr((ImageUtil.imageToBase64(inAbnormalPhotoStr) == null ? "" : ImageUtil.imageToBase64(inAbnormalPhotoStr)));
		visitPharmacyJson.setOutAbnormalPhotoStr((ImageUtil.imageToBase64(outAbnormalPhotoStr) == null ? "" : ImageUtil.imageToBase64(outAbnormalPhotoStr)));
		visitPharmacyJson.setSummaryAudioStr((ImageUtil.imageToBase64(summaryAudioStr) == null ? "" : ImageUtil.imageToBase64(summaryAudioStr)));
		visitPharmacyJson.setInAbnormalAudioStr((ImageUtil.imageToBase64(inAbnormalAudioStr) == null ? "" : ImageUtil.imageToBase64(inAbnormalAudioStr)));
		visitPharmacyJson.setOutAbnormalAudioStr((ImageUtil.imageToBase64(outAbnormalAudioStr) == null ? "" : ImageUtil.imageToBase64(outAbnormalAudioStr)));
		visitPharmacyJson.setVisitAudioStr((ImageUtil.imageToBase64(visitAudioStr)) == null ? "" : ImageUtil.imageToBase64(visitAudioStr));

		// 添加距离偏差信息: 签到的经纬度和签退的经纬度算出距离
		// 如果其中有一个经纬度为空，就不设置距离偏差
		if(!StringUtil.isBlank(visitPharmacyJson.getInLat()) && !StringUtil.isBlank(visitPharmacyJson.getInLon()) && !StringUtil.isBlank(visitPharmacyJson.getOutLat()) && !StringUtil.isBlank(visitPharmacyJson.getOutLon())){
			// Double.valueOf runs outside the try below, so coordinate text that is non-blank but
			// not a number throws NumberFormatException out of this method; when any coordinate is
			// blank, DistanceBias keeps whatever value the object already had.
			LatLng inLocation = new LatLng(Double.valueOf(visitPharmacyJson.getInLat()) , Double.valueOf(visitPharmacyJson.getInLon()));
			LatLng outLocation = new LatLng(Double.valueOf(visitPharmacyJson.getOutLat()) , Double.valueOf(visitPharmacyJson.getOutLon()));

			int distance = 0;
			try {
				// The double from DistanceUtil is truncated toward zero by the cast, e.g. 12.7
				// becomes 12 and is stored as "12"; any exception from the library gives 0.
				distance = (int)DistanceUtil.getDistance(inLocation, outLocation);
			} catch (Exception e) {
				distance = 0;
			}
			visitPharmacyJson.setDistanceBias(distance+"");
		}


		// Serialised only after the media conversion and the distance step above, so the JSON
		// carries Base64 data and the computed bias; moving this line earlier would send the raw
		// strings.
		request.addProperty("VisitPharmacyJson", JsonUtil.toJson(visitPharmacyJson));
		// Each optional section is sent as "" when null and as its JSON otherwise, so the request
		// always carries all seven properties.
		request.addProperty("StoreLocationJson", pharmacyVisitMainVO.getStoreLocationJson() == null ? "" : JsonUtil.toJson(pharmacyVisitMainVO.getStoreLocationJson()));
		request.addProperty("DataManagerJson", pharmacyVisitMainVO.getDataManagerJson() == null ? "" : JsonUtil.toJson(pharmacyVisitMainVO.getDataManagerJson()));
		request.addProperty("PromotionalMemoJson", pharmacyVisitMainVO.getPromotionalMemoJson() == null ? "" : JsonUtil.toJson(pharmacyVisitMainVO.getPromotionalMemoJson()));
		request.addProperty("CompetitorDynamicsJson", pharmacyVisitMainVO.getCompetitorDynamicsJson() == null ? "" : JsonUtil.toJson(pharmacyVisitMainVO.getCompetitorDynamicsJson()));
		request.addProperty("ShopAssistantTrainingJson", pharmacyVisitMainVO.getShopAssistantTrainingJson() == null ? "" : JsonUtil.toJson(pharmacyVisitMainVO.getShopAssistantTrainingJson()));
		request.addProperty("ItemDisplayJson", pharmacyVisitMainVO.getVisitPharmacy_ItemDisplay() == null ? "" : JsonUtil.toJson(pharmacyVisitMainVO.getVisitPharmacy_ItemDisplay()));

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return "";
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			result = object.getProperty(0).toString();
			// Only the first matching branch runs, and it swaps the key with its semicolon for a
			// label, e.g. "DataManagerJson;xyz" becomes "数据管理:xyz"; text that names no section is
			// returned unchanged.
			if (result.equals("1"))
				result = "提交成功";
			else if (result.contains("VisitPharmacyJson"))
				result = result.replace("VisitPharmacyJson;", "签到、签退:");
			else if (result.contains("StoreLocationJson"))
				result = result.replace("VisitPharmacyJson;", "签到、签退:");
			else if (result.contains("DataManagerJson"))
				result = result.replace("DataManagerJson;", "数据管理:");
			else if (result.contains("PromotionalMemoJson"))
				result = result.replace("PromotionalMemoJson;", "促销备忘:");
			else if (result.contains("CompetitorDynamicsJson"))
				result = result.replace("CompetitorDynamicsJson;", "竞品信息:");
			else if (result.contains("ShopAssistantTrainingJson"))
				result = result.replace("ShopAssistantTrainingJson;", "店员培训:");
			else if (result.contains("ItemDisplayJson"))
				result = result.replace("ItemDisplayJson;", "产品成列:");


		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return result;
	}

	/**
	 * Serialises the whole VisitTeacjVo with JsonUtil and sends it as WalkUpPlatformJson, tagged
	 * with FromType "Android"; true only for an exact "true" reply.
	 */
	public boolean submitVistTeach(VisitTeacjVo value) {
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "InsertWalkUpPlatform";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		String reqJson = JsonUtil.toJson(value);

		request.addProperty("WalkUpPlatformJson", reqJson);
		request.addProperty("FromType", "Android");

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			isSuccess = result.equals("true");

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}

	/**
	 * Same InsertWalkUpPlatform call as the one-argument overload, plus two extra properties that
	 * the caller supplies as JSON text and that are sent unchecked, null included.
	 */
	public boolean submitVistTeach(VisitTeacjVo value,String walkUpPlatformItemJson,String walkUpPlatformPharmacyJson) {
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "InsertWalkUpPlatform";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		String reqJson = JsonUtil.toJson(value);

		request.addProperty("WalkUpPlatformJson", reqJson);
		request.addProperty("WalkUpPlatformItemJson", walkUpPlatformItemJson);
		request.addProperty("WalkUpPlatformPharmacyJson", walkUpPlatformPharmacyJson);

		request.addProperty("FromType", "Android");

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			isSuccess = result.equals("true");

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}


	/**
	 * 查询月计划列表
	 * @param startTime
	 * @param sellerCode
	 * @param status
	 * @return
	 */
	public List<MonthPlanTargetVO> queryMonthTargetList(String startTime, String sellerCode, String status) {
		// Null on a fault or an exception before parsing; otherwise whatever JsonUtil.fromJson
		// produces for the reply text.
		List<MonthPlanTargetVO> list = null;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetMonthQuotaDecomposeAuditList";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("StartDate", startTime);
		request.addProperty("SellerCode", sellerCode);
		request.addProperty("Status", status);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return null;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			// The empty-reply marker is turned into "" before parsing so that literal is never
			// handed to the JSON parser.
			if(result.equals("anyType{}"))
				result = "";

			// The anonymous TypeToken subclass keeps the generic List<MonthPlanTargetVO> type at
			// run time, which the parser needs in order to build MonthPlanTargetVO elements.
			list = JsonUtil.fromJson(result, new TypeToken<List<MonthPlanTargetVO>>() {
			}.getType());
			System.out.println("月计划查询= " + result);
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return list;
	}

	/**
	 * Sends one audit decision for a batch of month targets to MonthQuotaDecomposeAudit, with the
	 * auditor and status from the passed object; true only for an exact "true" reply.
	 */
	public boolean submitMonthVerificaitonList(MonthTargetApproveActivity.MonthVerifListVO monthVerfListVO) {
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "MonthQuotaDecomposeAudit";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// The last character of IDList is cut off, e.g. "12,15," becomes "12,15"; IDList must be
		// non-null and hold at least one character, since subSequence(0, -1) throws an index
		// exception that none of the catches below handles.
		request.addProperty("IDList", monthVerfListVO.getIDList().subSequence(0, monthVerfListVO.getIDList().length() - 1));
		request.addProperty("StartDate", monthVerfListVO.getStartDate());
		request.addProperty("AuditCode", monthVerfListVO.getAuditCode());
		request.addProperty("AuditName", monthVerfListVO.getAuditName());
		request.addProperty("Status", monthVerfListVO.getStatus());
		request.addProperty("FromType", monthVerfListVO.getFromType());

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			isSuccess = result.equals("true");

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}

	/**
	 * Builds the same request as submitMonthVerificaitonList, differing only in taking
	 * MonthTargetApproveActivity2's MonthVerifListVO; keep the two in step when the request
	 * changes.
	 */
	public boolean submitMonthVerificaitonList1(MonthTargetApproveActivity2.MonthVerifListVO monthVerfListVO) {
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "MonthQuotaDecomposeAudit";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// Same last-character trim, and the same need for a non-null IDList of at least one
		// character, as in the method above.
		request.addProperty("IDList", monthVerfListVO.getIDList().subSequence(0, monthVerfListVO.getIDList().length() - 1));
		request.addProperty("StartDate", monthVerfListVO.getStartDate());
		request.addProperty("AuditCode", monthVerfListVO.getAuditCode());
		request.addProperty("AuditName", monthVerfListVO.getAuditName());
		request.addProperty("Status", monthVerfListVO.getStatus());
		request.addProperty("FromType", monthVerfListVO.getFromType());

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			isSuccess = result.equals("true");

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}

	/**
	 * 提交下店协助数据
	 * @param pharmacyVisitHelpVO
	 * @return
	 */
	public boolean submitVistHelpData(PharmacyVisitHelpVO pharmacyVisitHelpVO) {
		// Builds a flat request of single properties rather than one JSON text; media are
		// converted in place on the passed object first, then the distance and the status code are
		// derived and stored on it as well.
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "InsertAssistVisit";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// The original values are captured before any setter runs, because the setters below
		// replace them with Base64.
		String sendDoorPhotoStr = pharmacyVisitHelpVO.getDoorPhotoStr();
		String sendDisplayPhoto1Str = pharmacyVisitHelpVO.getDisplayPhoto1Str();
		String sendDisplayPhoto2Str = pharmacyVisitHelpVO.getDisplayPhoto2Str();
		String sendDisplayPhoto3Str = pharmacyVisitHelpVO.getDisplayPhoto3Str();
		String sendMarketAudioStr = pharmacyVisitHelpVO.getMarketAudioStr();
		String sendOpinionAudioStr = pharmacyVisitHelpVO.getOpinionAudioStr();
		// Each field becomes its Base64 form, or "" when the helper returns null, and the object
		// keeps the converted value after the call.
		pharmacyVisitHelpVO.setDoorPhotoStr((ImageUtil.imageToBase64(sendDoorPhotoStr) == null ? "" : ImageUtil.imageToBase64(sendDoorPhotoStr)));
		pharmacyVisitHelpVO.setDisplayPhoto1Str((ImageUtil.imageToBase64(sendDisplayPhoto1Str) == null ? "" : ImageUtil.imageToBase64(sendDisplayPhoto1Str)));
		pharmacyVisitHelpVO.setDisplayPhoto2Str((ImageUtil.imageToBase64(sendDisplayPhoto2Str) == null ? "" : ImageUtil.imageToBase64(sendDisplayPhoto2Str)));
		pharmacyVisitHelpVO.setDisplayPhoto3Str((ImageUtil.imageToBase64(sendDisplayPhoto3Str) == null ? "" : ImageUtil.imageToBase64(sendDisplayPhoto3Str)));
		pharmacyVisitHelpVO.setMarketAudioStr((ImageUtil.imageToBase64(sendMarketAudioStr) == null ? "" : ImageUtil.imageToBase64(sendMarketAudioStr)));
		pharmacyVisitHelpVO.setOpinionAudioStr((ImageUtil.imageToBase64(sendOpinionAudioStr) == null ? "" : ImageUtil.imageToBase64(sendOpinionAudioStr)));

		// 异常语音、异常照片转Base64
		String inAbnormalAudio = pharmacyVisitHelpVO.getInAbnormalAudio();
		// inAbnormalPhoto and outAbnormalPhoto keep the values from before conversion; the status
		// logic further down reads these locals, not the converted fields.
		String inAbnormalPhoto = pharmacyVisitHelpVO.getInAbnormalPhoto();
		String outAbnormalAudio = pharmacyVisitHelpVO.getOutAbnormalAudio();
		String outAbnormalPhoto = pharmacyVisitHelpVO.getOutAbnormalPhoto();

		pharmacyVisitHelpVO.setInAbnormalAudio((ImageUtil.imageToBase64(inAbnormalAudio) == null ? "" : ImageUtil.imageToBase64(inAbnormalAudio)));
		pharmacyVisitHelpVO.setInAbnormalPhoto((ImageUtil.imageToBase64(inAbnormalPhoto) == null ? "" : ImageUtil.imageToBase64(inAbnormalPhoto)));
		pharmacyVisitHelpVO.setOutAbnormalAudio((ImageUtil.imageToBase64(outAbnormalAudio) == null ? "" : ImageUtil.imageToBase64(outAbnormalAudio)));
		pharmacyVisitHelpVO.setOutAbnormalPhoto((ImageUtil.imageToBase64(outAbnormalPhoto) == null ? "" : ImageUtil.imageToBase64(outAbnormalPhoto)));

		// 添加距离偏差信息: 签到的经纬度和签退的经纬度算出距离
		// 如果其中有一个经纬度为空，就不设置距离偏差
		if(!StringUtil.isBlank(pharmacyVisitHelpVO.getInLat()) && !StringUtil.isBlank(pharmacyVisitHelpVO.getInLon()) && !StringUtil.isBlank(pharmacyVisitHelpVO.getOutLat()) && !StringUtil.isBlank(pharmacyVisitHelpVO.getOutLon())){
			// As in submitVistData, non-numeric coordinate text throws from Double.valueOf outside
			// the try.
			LatLng inLocation = new LatLng(Double.valueOf(pharmacyVisitHelpVO.getInLat()) , Double.valueOf(pharmacyVisitHelpVO.getInLon()));
			LatLng outLocation = new LatLng(Double.valueOf(pharmacyVisitHelpVO.getOutLat()) , Double.valueOf(pharmacyVisitHelpVO.getOutLon()));

			int distance = 0;
			try {
				// The cast truncates the distance toward zero; an exception from the library gives
				// 0.
				distance = (int)DistanceUtil.getDistance(inLocation, outLocation);
			} catch (Exception e) {
				distance = 0;
			}
			// Must be set before DistanceBias is added to the request below, which reads it back
			// from the object.
			pharmacyVisitHelpVO.setDistanceBias(distance+"");
		}

		request.addProperty("Continued",pharmacyVisitHelpVO.getContinued());//是否继续陪访
		request.addProperty("DistanceBias",pharmacyVisitHelpVO.getDistanceBias());//距离偏差
		request.addProperty("Remarks",pharmacyVisitHelpVO.getRemarks());//备注
		request.addProperty("VisitEffect",pharmacyVisitHelpVO.getVisitEffect());//陪访效果
		request.addProperty("MarketText",pharmacyVisitHelpVO.getMarketText());//市场分析
		request.addProperty("MarketAudio",pharmacyVisitHelpVO.getMarketAudioStr());//市场分析语音识别
		request.addProperty("AssessmentText",pharmacyVisitHelpVO.getAssessmentText());//绩效考核
		request.addProperty("AssessmentAudio",pharmacyVisitHelpVO.getAssessmentAudioStr());//绩效语音识别
		request.addProperty("OpinionText",pharmacyVisitHelpVO.getOpinionText());//人员意见
		request.addProperty("OpinionAudio",pharmacyVisitHelpVO.getOpinionAudioStr());//人员意见语音识别


		request.addProperty("DoorPhoto",pharmacyVisitHelpVO.getDoorPhotoStr());//标示照片
		request.addProperty("DisplayPhoto1",pharmacyVisitHelpVO.getDisplayPhoto1Str());//陈列照片1
		request.addProperty("DisplayPhoto2",pharmacyVisitHelpVO.getDisplayPhoto2Str());//陈列照片2
		request.addProperty("DisplayPhoto3",pharmacyVisitHelpVO.getDisplayPhoto3Str());//陈列照片3

		request.addProperty("InAbnormalAudio",pharmacyVisitHelpVO.getInAbnormalAudio());//异常语音识别(签到)
		request.addProperty("InAbnormalPhoto",pharmacyVisitHelpVO.getInAbnormalPhoto());//异常照片(签到)
		request.addProperty("InAbnormalText",pharmacyVisitHelpVO.getInAbnormalText());//签到原因
		request.addProperty("InAddress",pharmacyVisitHelpVO.getInAddress());//签到地址
		request.addProperty("InDeviation",pharmacyVisitHelpVO.getInDeviation());//签到偏差
		request.addProperty("InLat",pharmacyVisitHelpVO.getInLat());//签到纬度
		request.addProperty("InLon",pharmacyVisitHelpVO.getInLon());//签到经度
		request.addProperty("InTime",pharmacyVisitHelpVO.getInTime());//签到时间


		request.addProperty("OutAbnormalAudio",pharmacyVisitHelpVO.getOutAbnormalAudio());//签退异常说明语音识别
		request.addProperty("OutAbnormalPhoto",pharmacyVisitHelpVO.getOutAbnormalPhoto());//签退异常照片
		request.addProperty("OutAbnormalText",pharmacyVisitHelpVO.getOutAbnormalText());//签退异常说明
		request.addProperty("OutAddress",pharmacyVisitHelpVO.getOutAddress());//签退地址
		request.addProperty("OutDeviation",pharmacyVisitHelpVO.getOutDeviation());//签退偏差
		request.addProperty("OutLat",pharmacyVisitHelpVO.getOutLat());//签退纬度
		request.addProperty("OutLon",pharmacyVisitHelpVO.getOutLon());//签退经度
		request.addProperty("OutTime",pharmacyVisitHelpVO.getOutTime());//签退时间


		request.addProperty("SellerCode",pharmacyVisitHelpVO.getSellerCode());//业务代表代码
		request.addProperty("SellerName",pharmacyVisitHelpVO.getSellerName());//业务代表姓名
		request.addProperty("DeptID",pharmacyVisitHelpVO.getDeptID());//部门ID
		request.addProperty("DeptName",pharmacyVisitHelpVO.getDeptName());//部门名称

		// 设置提交状态
		String status = "0";
		// Worked cases from the two photo locals: in set and out blank gives "1", out set and in
		// blank gives "2", both set gives "3", both blank keeps "0".
		if (!StringUtil.isBlank(inAbnormalPhoto)
				&& StringUtil.isBlank(outAbnormalPhoto)) {
			status = "1"; //签到（异常）
		} else if (!StringUtil.isBlank(outAbnormalPhoto)
				&& StringUtil.isBlank(inAbnormalPhoto)) {
			status = "2";// 签退（异常）
		} else if (!StringUtil.isBlank(inAbnormalPhoto)
				&& !StringUtil.isBlank(outAbnormalPhoto)) {
			status = "3";// 签到和签退都异常
		}
		// Stored on the object and read back from it, so the caller's object also ends up carrying
		// the computed status.
		pharmacyVisitHelpVO.setStatus(status);
		request.addProperty("Status",pharmacyVisitHelpVO.getStatus());//提交状态


		request.addProperty("SummaryAudio",pharmacyVisitHelpVO.getSummaryAudioStr());//总结语音识别
		request.addProperty("SummaryText",pharmacyVisitHelpVO.getSummaryText());//总结



		request.addProperty("TargeGrade",pharmacyVisitHelpVO.getTargeGrade());//目标等级
		request.addProperty("TargetID",pharmacyVisitHelpVO.getTargetID());//目标药店ID
		request.addProperty("TargetName",pharmacyVisitHelpVO.getTargetName());//目标药店名称
		request.addProperty("RepresentCode",pharmacyVisitHelpVO.getRepresentCode());//代领业务员代码
		request.addProperty("RepresentName",pharmacyVisitHelpVO.getRepresentName());//代领业务员



		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			// Any reply other than the exact text "true", such as "1" or "True", counts as
			// failure.
			isSuccess = result.equals("true");

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}

	/**
	 * 陪访协助信息
	 * @param beigntime 开始时间
	 * @param endTime 结束时间
	 * @param sellerCode 业务员代码
	 * @param empDuty
	 * @return
	 */

	public String queryVisitHelp(String beigntime, String endTime,  String sellerCode,String empDuty) {
		// Returns the raw reply for the caller to parse; null on a fault or an exception before
		// the read, and the property names, with their mixed case such as startTime and Empduty,
		// are matched against the service's parameter names exactly.
		String result = null;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetAssistVisitManageList";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("SellerCode", sellerCode);
		request.addProperty("startTime", beigntime);
		request.addProperty("endTime", endTime);
		request.addProperty("Empduty",empDuty);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return null;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			result = object.getProperty(0).toString();
			System.out.println("日计划查询= " + result);
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return result;
	}

	/**
	 * 查询大客户的方法
	 * @param pharmacyID
	 * @return
	 */
	public List<PharmacyCustomerVO> getVipCustomer(String pharmacyID){
		// Fetches the customer list of one pharmacy from GetClerkInfoByPharmacyID and parses it
		// into PharmacyCustomerVO objects; null on a fault or an exception before parsing.
		List<PharmacyCustomerVO> list = null;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetClerkInfoByPharmacyID";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("PharmacyID", pharmacyID );

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return null;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			// The empty-reply marker becomes "" so it is not parsed as JSON text.
			if(result.equals("anyType{}"))
				result = "";
			list = JsonUtil.fromJson(result, new TypeToken<List<PharmacyCustomerVO>>() {}.getType());
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return list;
	}


	/**
	 * Returns the raw option text for one list name: "" for an empty reply, null on a fault or an
	 * exception before the read, so callers have to tell the two apart.
	 */
	public String getDropwnList(String typeName) {
		String result = null;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetDropwnList";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("strName", typeName);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return null;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			result = object.getProperty(0).toString();
			if(result.equals("anyType{}"))
				result = "";

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return result;
	}


	/**
	 * 提交概要信息
	 * @param entityJson
	 * @param itemJson
	 * @return
	 */
	public boolean submitPatientInfo(String entityJson,String itemJson){
		// Both JSON strings come from the caller and are sent as they are; success is the exact
		// "true" reply.
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "InsertPatients_Android";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("PatientsEntity", entityJson);
		request.addProperty("PatientsItemJson", itemJson);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			isSuccess = result.equals("true");

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}
	/**
	 * 提交患者活动信息
	 * @param entityJson
	 * @param itemJson
	 * @return
	 */
	public boolean submitPatientActiveInfo(String entityJson,String itemJson){
		// Same shape as submitPatientInfo, but sent to InsertPatientsActivity under the activity
		// property names; success is the exact "true" reply.
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "InsertPatientsActivity";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("PatientsActivityEntity", entityJson);
		request.addProperty("PatientsActivityItemJson", itemJson);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			isSuccess = result.equals("true");

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}
	/**
	 * 查询患者活动信息
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param sellerCode 业务员代码
	 * @return
	 */

	public String queryPatientActiveInfo(String startTime, String endTime,  String sellerCode) {
		// Uses lower-case startDate and endDate, unlike queryDayPlan's StartDate and EndDate,
		// because each must match its own service method's parameter names; returns the raw reply,
		// or null on a fault.
		String result = null;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetPatientsActivityInfo";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("startDate", startTime);
		request.addProperty("endDate", endTime);
		request.addProperty("SellerCode",sellerCode);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return null;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			result = object.getProperty(0).toString();
			System.out.println("患者活动查询= " + result);
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return result;
	}

	/**
	 * 更新概要信息
	 * @param entityJson
	 * @param itemJson
	 * @return
	 */
	public boolean updatePatientInfo(String entityJson,String itemJson){
		// Same two properties as submitPatientInfo, sent to the update method instead of the
		// insert one.
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "UpdatePatients_Android";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("PatientsEntity", entityJson);
		request.addProperty("PatientsItemJson", itemJson);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			isSuccess = result.equals("true");
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}

	/**
	 * 提交拜访医生信息
	 * @param entityJson
	 * @param itemJson
	 * @return
	 */
	public boolean submitDoctorInfo(String entityJson,String itemJson){
		// itemJson is sent under PatientsSitDoctorPharmacyJson; true only for an exact "true"
		// reply.
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "InsertPatientsSitDoctor";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("PatientsSitDoctorEntity", entityJson);
		request.addProperty("PatientsSitDoctorPharmacyJson", itemJson);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			isSuccess = result.equals("true");

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}


	/**
	 * 更新拜访医生信息
	 * @param entityJson
	 * @param itemJson
	 * @return
	 */
	public boolean updateDoctorInfo(String entityJson,String itemJson){
		// Same properties as submitDoctorInfo, sent to UpdatePatientsSitDoctor instead of the
		// insert method.
		boolean isSuccess = false;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "UpdatePatientsSitDoctor";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("PatientsSitDoctorEntity", entityJson);
		request.addProperty("PatientsSitDoctorPharmacyJson", itemJson);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return false;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			isSuccess = result.equals("true");

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return isSuccess;
	}

	/**
	 * Same inputs, empty-reply handling and parsing as queryMonthTargetList, but it calls
	 * GetMonthQuotaDecomposeListNew.
	 */
	public List<MonthPlanTargetVO> queryMonthTargetInfo(String startTime, String sellerCode, String status) {
		List<MonthPlanTargetVO> list = null;
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetMonthQuotaDecomposeListNew";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("StartDate", startTime);
		request.addProperty("SellerCode", sellerCode);
		request.addProperty("Status", status);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return null;
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			String result = object.getProperty(0).toString();
			if(result.equals("anyType{}"))
				result = "";

			list = JsonUtil.fromJson(result, new TypeToken<List<MonthPlanTargetVO>>() {
			}.getType());
			System.out.println("月计划查询= " + result);
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return list;
	}

	/**
	 * 获取服务器日期
     * @return
     */
	public String getServerDate() {
		// Takes no parameters and returns the server's date text as sent, or "" on a fault, an
		// empty reply or an exception before the read.
		String result = "";
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope;
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "GetServerDate";
		envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return "";
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			result = object.getProperty(0).toString();
			if(result.equals("anyType{}"))
				result = "";

			System.out.println("月计划查询= " + result);
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return result;
	}



	/**
	 * The PatientsID argument is sent as the VoteTitle property; "" comes back for an empty reply
	 * or for any failure.
	 */
	public String isSubmit(String sellerCode,String PatientsID, String startTime,
								  String endTime) {

		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "IfVotedHave";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("SellerCode", sellerCode);
		request.addProperty("VoteTitle", PatientsID);
		request.addProperty("StartTime", startTime);
		request.addProperty("endTime", endTime);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		String result = "";
		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			// Faults are not tested separately here; a reply body that is not a SoapObject throws
			// on this cast and lands in the catch-all below, leaving result as "".
			SoapObject object = (SoapObject) envelope.bodyIn;
			result = object.getProperty(0).toString();
			if (result.equals("anyType{}"))
				result = "";
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}catch (Exception e) {
			// Catch-all for anything the specific catches miss, such as a ClassCastException from
			// the cast above; result keeps its "" start value.
			e.printStackTrace();
		}

		return result;
	}


	/**
	 * Returns the reply text from InsertVoteFile, or "" for a fault or an empty reply.
	 */
	public String VoteSubmit(VoteBigVo voteBigVo) {
		String result = "";
		HttpTransportSE androidHttpTransport = Util.getHttpTransportSE(mContext);
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME = "InsertVoteFile";
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);



		// The entity and the detail list of the VoteBigVo are serialised separately into two
		// properties rather than as one object.
		request.addProperty("VoteFileEntity", JsonUtil.toJson(voteBigVo.getVoteFileEntity()));
		request.addProperty("VoteDetailJson", JsonUtil.toJson(voteBigVo.getVoteDetailJson()));

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		try {
			androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
			if(envelope.bodyIn instanceof SoapFault) {
				String str=((SoapFault)envelope.bodyIn).faultstring;
				System.out.println("发生错误: "+ str);
				return "";
			}
			SoapObject object = (SoapObject) envelope.bodyIn;
			result = object.getProperty(0).toString();
			if (result.equals("anyType{}"))
				result = "";

		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return result;
	}

}
