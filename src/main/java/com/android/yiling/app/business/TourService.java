/*
 * Reads, writes and counts tour records kept in the local T_TOUR_INFO table, and exchanges tour
 * records with a SOAP web service. Each local operation hands an anonymous CallBack to the shared
 * BusinessService, which runs it against the readable or writable database and returns its result.
 * Inside each callback a fresh TourDAO is built over business.getDatabase() and stored in the
 * tourDAO field. Several queries count only rows whose tour_out_time is non-empty, so a tour that
 * was started but never closed is left out. The network methods build a ksoap2 .NET-style
 * envelope, call the service at most three times, and turn the reply into an id, a list or a
 * boolean.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ITourDAO;
import com.android.yiling.app.database.dao.impl.TourDAO;
import com.android.yiling.app.model.TourVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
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

public class TourService {

	private static final String CLASS_NAME = "TourService";

	/**
	 * Shared instance from BusinessService.getInstance; it supplies both the database handle and
	 * the readable or writable callback runner used by every local query here.
	 */
	private BusinessService business;
	private ITourDAO tourDAO;

	/**
	 * SOAP property names sent with AddTourInfo. The server matches them by exact spelling and
	 * case, so TOUR_OUT_LATITUDE is lowercase "tour_out_lat" while TOUR_IN_LATITUDE is
	 * "Tour_in_lat". getTourFromServer reads several of the same keys back from JSON.
	 */
	private final String BCOMPANY_ID = "Bcompany_Id";
	private final String SELLER_CODE = "Sellercode";
	private final String DOOR_PHOTO = "Door_Photo";
	private final String DISPLAY_PHOTO1 = "Display_Photo1";
	private final String DISPLAY_PHOTO2 = "Display_Photo2";
	private final String DISPLAY_PHOTO3 = "Display_Photo3";
	private final String TOUR_IN_TIME = "Tour_in_time";
	private final String TOUR_IN_LATITUDE = "Tour_in_lat";
	private final String TOUR_IN_LONGITUDE = "Tour_in_lot";
	private final String TOUR_IN_LOCATION = "Tour_in_Location";
	private final String TOUR_OUT_TIME = "Tour_out_Time";
	private final String TOUR_OUT_LATITUDE = "tour_out_lat";
	private final String TOUR_OUT_LONGITUDE = "tour_out_lon";
	private final String TOUR_OUT_LOCATION = "Tour_out_Location";
	private final String TOUR_REMARK = "Tour_Remark";
	private final String TOUR_AUDIO = "Tour_audio";
	private final String ABNORMAL_OUT_REMARK = "Abnormal_Out_Remark";
	private final String ABNORMAL_OUT_PHOTO = "Abnormal_Positioning_Photo_Out";
	private final String ABNORMAL_OUT_AUDIO = "Abnormal_Positioning_Audio_Out";
	private final String ABNORMAL_IN_REMARK = "Abnormal_In_Remark";
	private final String ABNORMAL_IN_PHOTO = "Abnormal_Positioning_Photo";
	private final String ABNORMAL_IN_AUDIO = "Abnormal_Positioning_Audio";
	private final String APPRAISE_STATE = "Appraise_State";
	private final String STOCK_STATE = "Stock_State";
	private final String IS_SYNCHRONIZED = "isSynchronized";
	private final String COMPETITIVE_GOODS_PHOTO1 = "Competitive_Goods_Photo1";
	private final String COMPETITIVE_GOODS_PHOTO2 = "Competitive_Goods_Photo2";
	private final String COMPETITIVE_GOODS_PHOTO3 = "Competitive_Goods_Photo3";
	private final String COMPETITIVE_GOODS_AUDIO = "Competitive_Goods_Audio";
	private final String CUANHUO_REPORT_PHOTO1 = "Cuanhuo_Report_Photo1";
	private final String CUANHUO_REPORT_PHOTO2 = "Cuanhuo_Report_Photo2";
	private final String CUANHUO_REPORT_PHOTO3 = "Cuanhuo_Report_Photo3";
	private final String CUANHUO_REPORT_AUDIO = "Cuanhuo_Report_Audio";
	/**
	 * "Remakes" is also the key getTourFromServer reads into the remark field, so both places must
	 * change together.
	 */
	private final String REMARK = "Remakes";

	/**
	 * Application context used to build the HTTP transport and to read the current UserSession.
	 */
	private Context mContext;

	public TourService(Context context) {
		// Only the application context is kept, so the service holds no reference to the caller's
		// context; BusinessService.getInstance still receives the original one.
		mContext = context.getApplicationContext();
		business = BusinessService.getInstance(context);
	}

	/**
	 * Loads one record by its local id through a new TourDAO inside a readable callback, returning
	 * whatever TourDAO.read returns.
	 */
	public TourVO read(final int id) {

		return business.doBusinessWithReadable(new CallBack<TourVO>() {
			@Override
			public TourVO doCallBack() {
				tourDAO = new TourDAO(business.getDatabase());
				return tourDAO.read(id);
			}

		});

	}

	public int insert(final TourVO value) {

		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				tourDAO = new TourDAO(business.getDatabase());
				// The DAO result is narrowed to int by this cast before it is returned to the
				// caller.
				return (int) tourDAO.insert(value);
			}

		});

	}

	public int update(final TourVO value) {

		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				tourDAO = new TourDAO(business.getDatabase());
				return tourDAO.update(value);
			}

		});

	}

	public int delete(final TourVO value) {

		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				tourDAO = new TourDAO(business.getDatabase());
				return tourDAO.delete(value);
			}

		});

	}

    /**
     * Returns 0 when the DAO reports success and 1 otherwise, the reverse of the boolean. A null
     * or empty list returns 1 without touching the database. For example, two rows saved gives 0,
     * and an empty list gives 1.
     */
    public int  insertList(final List<TourVO> list) {

        if (list != null && list.size() > 0){
            return business.doBusinessWithWritable(new CallBack<Integer>() {
                @Override
                public Integer doCallBack() {
                    tourDAO = new TourDAO(business.getDatabase());
                    return tourDAO.insertList(list) ? 0 : 1;
                }

            });
        }

        return 1;

    }

    /**
	 * 从数据库中获取巡店数据
	 *
	 * @param keywords
	 * @param filter
	 * @return
	 */
	public List<TourVO> getFromDB(final String keywords, final String filter) {

		// Both arguments must be non-blank, or null is returned rather than an empty list, so
		// callers must handle null. filter is only checked here and is not bound into the query.
		if (StringUtil.isBlank(keywords) || StringUtil.isBlank(filter)) {
			return null;
		}

		return business.doBusinessWithReadable(new CallBack<List<TourVO>>() {

			@Override
			public List<TourVO> doCallBack() {
				List<TourVO> list = new ArrayList<>();

				SQLiteDatabase db = business.getDatabase();

				String sql = "";
				Cursor c;

				// Each keyword is wrapped in % so LIKE matches it anywhere: "abc" becomes "%abc%"
				// and matches store_name "xabcx". The same pattern is bound twice, once for each
				// ?. Any % or _ typed by the user also act as LIKE wildcards.
				String[] args = { "%" + keywords + "%", "%" + keywords + "%" };

                tourDAO = new TourDAO(business.getDatabase());

				// Tour rows are joined to users by user_id = seller_code, so a tour whose user_id
				// has no matching seller_code is not returned. Rows come back newest tour_in_time
				// first.
				sql = "select T_TOUR_INFO._ID, T_TOUR_INFO.store_name, T_TOUR_INFO.tour_in_time, T_USER_INFO.real_name from T_TOUR_INFO, T_USER_INFO where T_TOUR_INFO.user_id=T_USER_INFO.seller_code and (store_name like ? or real_name like ?) order by tour_in_time desc";



				c = db.rawQuery(sql, args);

				if (c != null) {
					while (c.moveToNext()) {
						TourVO tourVO = new TourVO();
						// Column indexes follow the select list: 0 _ID, 1 store_name, 2
						// tour_in_time, 3 real_name. Changing the select list means changing these
						// indexes too.
						tourVO.setId(c.getInt(0));						
						tourVO.setStore_name(c.getString(1));
						tourVO.setTour_in_time(c.getString(2));
						tourVO.setUser_name(c.getString(3));

						list.add(tourVO);
					}
				}
				c.close();

				return list;
			}

		});
	}

	/**
	 * 根据巡店时间，从数据库中获取巡店数据
	 *
	 * @param keywords
	 * @param beginTime
	 * @param endTime
	 * @param filter
	 * @return
	 */
	public List<TourVO> getFromDB(final String keywords,
								   final String beginTime, final String endTime, final String filter) {

		// All four arguments must be non-blank, or null is returned.
		if (StringUtil.isBlank(keywords) || StringUtil.isBlank(beginTime)
				|| StringUtil.isBlank(endTime) || StringUtil.isBlank(filter)) {
			return null;
		}

		return business.doBusinessWithReadable(new CallBack<List<TourVO>>() {

			@Override
			public List<TourVO> doCallBack() {
				List<TourVO> list = new ArrayList<>();

				SQLiteDatabase db = business.getDatabase();

				String sql = "";
				Cursor c;

				// Argument order must match the ? order in the SQL: the two keyword patterns
				// first, then beginTime and endTime.
				String[] args = { "%" + keywords + "%", "%" + keywords + "%",
						beginTime, endTime };

                tourDAO = new TourDAO(business.getDatabase());

				// The time window is half-open. beginTime is inclusive and endTime is exclusive,
				// so with begin B and end E, a row whose tour_in_time equals E is left out.
				sql = "select T_TOUR_INFO._ID, T_TOUR_INFO.store_name, T_TOUR_INFO.tour_in_time, T_USER_INFO.real_name from T_TOUR_INFO, T_USER_INFO where T_TOUR_INFO.user_id=T_USER_INFO.seller_code and (store_name like ? or real_name like ?) and tour_in_time >= ? and tour_in_time < ? order by tour_in_time desc";

				c = db.rawQuery(sql, args);

				if (c != null) {
					while (c.moveToNext()) {
						TourVO tourVO = new TourVO();
						tourVO.setId(c.getInt(0));						
						tourVO.setStore_name(c.getString(1));
						tourVO.setTour_in_time(c.getString(2));
						tourVO.setUser_name(c.getString(3));

						list.add(tourVO);
					}
				}
				c.close();

				return list;
			}

		});
	}

	/**
	 * 根据巡店时间，从数据库中获取巡店数据
	 *
	 * @param beginTime
	 * @param endTime
	 * @param filter
	 * @return
	 */
	public List<TourVO> getFromDB(final String beginTime, final String endTime,
								   final String filter) {

		// All three arguments must be non-blank, or null is returned.
		if (StringUtil.isBlank(beginTime) || StringUtil.isBlank(endTime)
				|| StringUtil.isBlank(filter)) {
			return null;
		}

		return business.doBusinessWithReadable(new CallBack<List<TourVO>>() {

			@Override
			public List<TourVO> doCallBack() {
				List<TourVO> list = new ArrayList<>();

				SQLiteDatabase db = business.getDatabase();

				String sql = "";
				Cursor c;

				String[] args = { beginTime, endTime };

                tourDAO = new TourDAO(business.getDatabase());

				// Same join and ordering as the keyword queries, but with no LIKE filter; only the
				// half-open time window limits the rows.
				sql = "select T_TOUR_INFO._ID, T_TOUR_INFO.store_name, T_TOUR_INFO.tour_in_time, T_USER_INFO.real_name from T_TOUR_INFO, T_USER_INFO where T_TOUR_INFO.user_id=T_USER_INFO.seller_code and tour_in_time >= ? and tour_in_time < ? order by tour_in_time desc";

				c = db.rawQuery(sql, args);

				if (c != null) {
					while (c.moveToNext()) {
						TourVO tourVO = new TourVO();
						tourVO.setId(c.getInt(0));						
						tourVO.setStore_name(c.getString(1));
						tourVO.setTour_in_time(c.getString(2));
						tourVO.setUser_name(c.getString(3));

						list.add(tourVO);
					}
				}
				c.close();

				return list;
			}

		});
	}

	/**
	 * 获取数据库中的历史巡店记录
	 *
	 */
	public List<TourVO> getTourList(){
		// Lists every joined tour with store name, tour_in_time and user name. setId is not
		// called, so callers cannot use the returned objects to address rows.
		return business.doBusinessWithReadable(new CallBack<List<TourVO>>(){
			@Override
			public List<TourVO> doCallBack() {
				List<TourVO> list = new ArrayList<>();

				SQLiteDatabase db = business.getDatabase();

				String sql = "";
				Cursor c;

				tourDAO = new TourDAO(business.getDatabase());

				// The join here is on T_USER_INFO._ID, and there is no order by, so row order is
				// left to SQLite.
				sql = "select T_TOUR_INFO.store_name, T_TOUR_INFO.tour_in_time, T_USER_INFO.real_name from T_TOUR_INFO, T_USER_INFO where T_TOUR_INFO.user_id=T_USER_INFO._ID";

				c = db.rawQuery(sql, null);

				if (c != null) {
					while (c.moveToNext()) {
						TourVO tourVO = new TourVO();

						tourVO.setStore_name(c.getString(0));
						tourVO.setTour_in_time(c.getString(1));
						tourVO.setUser_name(c.getString(2));

						list.add(tourVO);
					}
				}
				c.close();

				return list;
			}
		});
	}

	/***
	 * 今天该门店巡店的次数
	 * 
	 * @param bcompanyId
	 * @return
	 */
	public int getTourCountToday(final String bcompanyId) {
		// Counts closed tours for one store whose tour_in_time is at or after the value from
		// DateUtil.translateTimestampForward(0), bound as a string. The condition tour_out_time <>
		// '' excludes both empty and NULL tour_out_time, since comparing NULL yields NULL.
		return business.doBusinessWithReadable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				int count = 0;
				SQLiteDatabase db = business.getDatabase();
				String sql = "select count(*) from T_TOUR_INFO where bcompany_id = ? and tour_in_time >= ? and tour_out_time <> ''";
				String[] args = { bcompanyId,
						String.valueOf((DateUtil.translateTimestampForward(0))) };

				Cursor cursor = null;

                tourDAO = new TourDAO(business.getDatabase());

				cursor = db.rawQuery(sql, args);
				if (cursor != null && cursor.moveToFirst()) {
					// count(*) returns one row even when nothing matches, so count is read from it
					// directly. It stays 0 only if the cursor is null or has no row.
					count = cursor.getInt(0);
				}
				cursor.close();

				return count;
			}
		});
	}

	/**
	 * Delegates to TourDAO.getUnsyncData inside a readable callback; the selection rule lives in
	 * the DAO.
	 */
	public List<TourVO> getUnsyncData() {
		return business.doBusinessWithReadable(new CallBack<List<TourVO>>() {
			@Override
			public List<TourVO> doCallBack() {
				tourDAO = new TourDAO(business.getDatabase());
				return tourDAO.getUnsyncData();
			}
		});
	}

	public int getUnsyncCount() {
		return business.doBusinessWithReadable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				int count = 0;
				SQLiteDatabase db = business.getDatabase();
				// Counts closed tours whose is_synchronized equals the bound "0". A tour without
				// tour_out_time is not counted even if it is unsynced.
				String sql = "select count(*) from T_TOUR_INFO where is_synchronized = ? and tour_out_time <> ''";
				String[] args = { "0" };

				Cursor cursor = null;

                tourDAO = new TourDAO(business.getDatabase());

				cursor = db.rawQuery(sql, args);
				if (cursor != null && cursor.moveToFirst()) {
					count = cursor.getInt(0);
				}
				cursor.close();

				return count;
			}
		});
	}

	/**
	 * Uses the same time threshold as getTourCountToday but across all stores. It returns true
	 * when at least one closed tour started at or after that value.
	 */
	public boolean hasTourToday() {
		return business.doBusinessWithReadable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				int count = 0;
				SQLiteDatabase db = business.getDatabase();
				String sql = "select count(*) from T_TOUR_INFO where tour_in_time >= ? and tour_out_time <> ''";
				String[] args = { String.valueOf(DateUtil.translateTimestampForward(0)) };

				Cursor c = null;

                tourDAO = new TourDAO(business.getDatabase());

				c = db.rawQuery(sql, args);
				if (c != null && c.moveToFirst()) {
					count = c.getInt(0);
				}
				c.close();
				return count;
			}
		}) > 0;
	}

	/**
	 * The descending order puts the latest closed tour since the threshold first, so only the
	 * first row is read. An empty string is returned when no row matches.
	 */
	public String getLastTourStore() {
		return business.doBusinessWithReadable(new CallBack<String>() {
			@Override
			public String doCallBack() {
				String store = "";
				SQLiteDatabase db = business.getDatabase();
				String sql = "select * from T_TOUR_INFO where tour_in_time >= ? and tour_out_time <> '' order by tour_in_time desc";
				String[] args = { String.valueOf(DateUtil.translateTimestampForward(0)) };

				Cursor c = null;

                tourDAO = new TourDAO(business.getDatabase());

				c = db.rawQuery(sql, args);
				if (c != null && c.moveToFirst()) {
					// With select *, the column is found by name rather than by position.
					store = c.getString(c.getColumnIndex("store_name"));
				}
				c.close();
				return store;
			}
		});
	}

	/**
	 * 发送巡店信息到服务器
	 *
	 */
	public String sendTour(TourVO tourVO) {

		// A new transport is built from Util on each call, using the stored application context.
		HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soap = new SoapObject("http://tempuri.org/", "AddTourInfo");

		soap.addProperty(BCOMPANY_ID, tourVO.getBcompany_id());	
		// Both times are formatted as "yyyy-MM-dd HH:mm:ss" by DateUtil before sending.
		soap.addProperty(TOUR_IN_TIME,
				DateUtil.translateTimestamp(tourVO.getTour_in_time(), "yyyy-MM-dd HH:mm:ss"));
		soap.addProperty(DOOR_PHOTO,
				ImageUtil.imageToBase64(tourVO.getDoor_photo()));
		// Display photos come from one stored value on the VO; ImageUtil.getImage picks slots 0, 1
		// and 2 from it, and each slot is sent Base64-encoded as its own property.
		// Competitive-goods and cuanhuo photos below follow the same pattern.
		soap.addProperty(DISPLAY_PHOTO1, ImageUtil.imageToBase64(ImageUtil.getImage(tourVO.getDisplay_photo(), 0)));
		soap.addProperty(DISPLAY_PHOTO2, ImageUtil.imageToBase64(ImageUtil.getImage(tourVO.getDisplay_photo(), 1)));
		soap.addProperty(DISPLAY_PHOTO3, ImageUtil.imageToBase64(ImageUtil.getImage(tourVO.getDisplay_photo(), 2)));
		soap.addProperty(TOUR_REMARK, tourVO.getSummary_text());	
		soap.addProperty(TOUR_IN_LATITUDE, tourVO.getTour_in_latitude());
		soap.addProperty(TOUR_IN_LONGITUDE, tourVO.getTour_in_longitude());
		soap.addProperty(TOUR_IN_LOCATION, tourVO.getTour_in_location());	
		soap.addProperty(TOUR_OUT_TIME,
				DateUtil.translateTimestamp(tourVO.getTour_out_time(),
						"yyyy-MM-dd HH:mm:ss"));
		soap.addProperty(TOUR_OUT_LATITUDE, tourVO.getTour_out_latitude());
		soap.addProperty(TOUR_OUT_LONGITUDE, tourVO.getTour_out_longitude());
		soap.addProperty(TOUR_OUT_LOCATION, tourVO.getTour_out_location());
		// Audio files go through the same ImageUtil.imageToBase64 call as the photos.
		soap.addProperty(TOUR_AUDIO,
				ImageUtil.imageToBase64(tourVO.getSummary_audio()));
		soap.addProperty(ABNORMAL_OUT_REMARK,
				tourVO.getAbnormal_positioning_remark_out());
		soap.addProperty(ABNORMAL_IN_REMARK,
				tourVO.getAbnormal_positioning_remark());
		soap.addProperty(ABNORMAL_IN_PHOTO,
				ImageUtil.imageToBase64(tourVO.getAbnormal_positioning_photo()));
		soap.addProperty(ABNORMAL_IN_AUDIO,
				ImageUtil.imageToBase64(tourVO.getAbnormal_positioning_audio()));
		// The seller code sent to the server is the VO's user_id.
		soap.addProperty(SELLER_CODE, tourVO.getUser_id());
		// Appraise and stock states are always sent as 0, and IS_SYNCHRONIZED as 1, whatever the
		// VO holds.
		soap.addProperty(APPRAISE_STATE, 0);
		soap.addProperty(STOCK_STATE, 0);
		soap.addProperty(IS_SYNCHRONIZED, 1);
		soap.addProperty(COMPETITIVE_GOODS_PHOTO1,
				ImageUtil.imageToBase64(ImageUtil.getImage(tourVO.getCompetitive_goods_photo(), 0)));
		soap.addProperty(COMPETITIVE_GOODS_PHOTO2,
				ImageUtil.imageToBase64(ImageUtil.getImage(tourVO.getCompetitive_goods_photo(), 1)));
		soap.addProperty(COMPETITIVE_GOODS_PHOTO3,
				ImageUtil.imageToBase64(ImageUtil.getImage(tourVO.getCompetitive_goods_photo(), 2)));
		soap.addProperty(COMPETITIVE_GOODS_AUDIO,
				ImageUtil.imageToBase64(tourVO.getCompetitive_goods_audio()));
		soap.addProperty(CUANHUO_REPORT_PHOTO1,
				ImageUtil.imageToBase64(ImageUtil.getImage(tourVO.getCuanhuo_report_photo(), 0)));
		soap.addProperty(CUANHUO_REPORT_PHOTO2,
				ImageUtil.imageToBase64(ImageUtil.getImage(tourVO.getCuanhuo_report_photo(), 1)));
		soap.addProperty(CUANHUO_REPORT_PHOTO3,
				ImageUtil.imageToBase64(ImageUtil.getImage(tourVO.getCuanhuo_report_photo(), 2)));
		soap.addProperty(CUANHUO_REPORT_AUDIO,
				ImageUtil.imageToBase64(tourVO.getCuanhuo_report_audio()));
		soap.addProperty(REMARK, tourVO.getRemark());	
		
		soap.addProperty(ABNORMAL_OUT_PHOTO,
				ImageUtil.imageToBase64(tourVO.getAbnormal_positioning_photo_out()));
		soap.addProperty(ABNORMAL_OUT_AUDIO,
				ImageUtil.imageToBase64(tourVO.getAbnormal_positioning_audio_out()));
		

		envelope.bodyOut = soap;
		// 设置dotNet提交
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soap);

		String tourId = null;
		// only a NullPointerException triggers another attempt
		for (int i = 0; i < 3; i++) {
			try {
				// The SOAPAction is the namespace followed by the method name, and it must match
				// the method of the SoapObject.
				httpTransportSE.call("http://tempuri.org/AddTourInfo", envelope);
				// No SoapFault check is made here. A fault reply makes this cast throw
				// ClassCastException, which reaches the generic catch, ends the loop and returns
				// null.
				SoapObject result = (SoapObject) envelope.bodyIn;
				String data = result.getProperty(0).toString();
				System.out.println("上传巡店 = " + data);

				// tourId is kept only for a non-blank reply other than "anyType{}". Any other
				// reply returns null at once, on the first successful call, without a retry.
				if (!StringUtil.isBlank(data)
						&& !"anyType{}".equals(data)) {
					tourId = data;
				}
				return tourId;

			} catch (IOException e) {
				Log.e("zx-error", "", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("zx-error", "", e);
				break;
			} catch (NullPointerException e) {
				// This is the only handler without break, and it must stay ahead of the Exception
				// catch, which covers NullPointerException too. After three such failures the loop
				// ends and null is returned.
				Log.e("zx-error", "", e);
			} catch (Exception e) {
				Log.e("zx-error", "", e);
				break;
			}
		}

		return tourId;

	}

	/**
	 * Fetches tours for one seller between startTime and endTime; both strings are passed to the
	 * server as given.
	 */
	public List<TourVO> getTourFromServer(String sellerCode, String startTime, String endTime){

		HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		SoapObject soap = new SoapObject("http://tempuri.org/", "GetTour_InfoList");

		soap.addProperty("SellerCode", sellerCode);
		soap.addProperty("StartTime", startTime);
		soap.addProperty("EndTime", endTime);

		envelope.bodyOut = soap;
		// 设置dotNet提交
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soap);

		List<TourVO> resultList = null;

		// only a NullPointerException triggers another attempt
		for (int i = 0; i < 3; i++) {
			try {
				httpTransportSE.call("http://tempuri.org/GetTour_InfoList", envelope);
				// A fault reply returns null at once, with no further attempt.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					Log.e("zx-error", "getTourFromServer: " + str);
					return null;
				}

				SoapObject result = (SoapObject) envelope.bodyIn;

				String data = result.getProperty(0).toString();
				System.out.println("获取巡店 = " + data);

				// The reply must be JSON array text. If it is not, JSONException is thrown before
				// resultList is assigned, so null is returned.
				JSONArray jsonArray = new JSONArray(data);
				// The list is assigned before the items are parsed. getString throws on a missing
				// key, so if item 3 lacks one, the break returns the first two items rather than
				// null.
				resultList = new ArrayList<>();
				for (int index = 0; index < jsonArray.length(); index ++){
					JSONObject jsonObject = (JSONObject) jsonArray.get(index);
					TourVO tourVO = new TourVO();

					tourVO.setAbnormal_positioning_remark(jsonObject.getString("Abnormal_In_Remark"));
					tourVO.setAbnormal_positioning_remark_out(jsonObject.getString("Abnormal_Out_Remark"));
					tourVO.setTour_out_location(jsonObject.getString("Tour_out_Location"));
					tourVO.setTour_out_longitude(jsonObject.getString("tour_out_lon"));
					tourVO.setTour_out_latitude(jsonObject.getString("tour_out_lat"));
					// Server time strings are converted by DateUtil.translateTimestamp and stored
					// back as strings with String.valueOf; tour_in_time is handled the same way
					// below.
					tourVO.setTour_out_time(String.valueOf(DateUtil.translateTimestamp(jsonObject.getString("Tour_out_Time"))));
					tourVO.setTour_in_location(jsonObject.getString("Tour_in_Location"));
					tourVO.setTour_in_longitude(jsonObject.getString("Tour_in_lot"));
					tourVO.setTour_in_latitude(jsonObject.getString("Tour_in_lat"));
					tourVO.setTour_in_time(String.valueOf(DateUtil.translateTimestamp(jsonObject.getString("Tour_in_time"))));
					tourVO.setSummary_text(jsonObject.getString("Tour_Remark"));
					tourVO.setBcompany_id(jsonObject.getString("Bcompany_Id"));
					// store_name and user_name come from BcompanyName and SellerName, which
					// sendTour does not send.
					tourVO.setStore_name(jsonObject.getString("BcompanyName"));
					tourVO.setUser_id(jsonObject.getString("Sellercode"));
					tourVO.setRemark(jsonObject.getString("Remakes"));
					tourVO.setTour_id(jsonObject.getString("Tour_Id"));
					tourVO.setUser_name(jsonObject.getString("SellerName"));

					resultList.add(tourVO);
				}

				return resultList;

			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return resultList;

	}

	public boolean hasTourRecord(String bcompanyId) {
		HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soap = new SoapObject("http://tempuri.org/", "GetTourInfoBySellerCode");

		// The seller code comes from the current UserSession, not from a parameter.
		soap.addProperty("SellerCode", UserSession.getInstance(mContext).getSeller_code());
		soap.addProperty("BcompanyID", bcompanyId);

		envelope.bodyOut = soap;
		// 设置dotNet提交
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soap);

		String data = null;

		// only a NullPointerException triggers another attempt
		for (int i = 0; i < 3; i++) {
			try {
				httpTransportSE.call("http://tempuri.org/GetTourInfoBySellerCode", envelope);
				// A fault reply answers false with no retry.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					Log.e("zx-error", "getTourFromServer: " + str);
					return false;
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				data = result.getProperty(0).toString();
				System.out.println("是否有巡店记录: " + data);
				// The result is true only when the reply text is exactly "true"; any other text,
				// such as "True" or "1", gives false.
				return "true".equals(data);

			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				// Exceptions other than these three are not caught here and reach the caller.
				// After three NullPointerExceptions the method returns false.
				Log.e("exception", "NullPointerException", e);
			}
		}
		return false;
	}

}
