/*
 * Handles promotion visits both in the local database and against the web service. The local
 * methods wrap a PromoDAO, or a raw count query, in the shared BusinessService's readable or
 * writable callback and return the callback's result. sendPromo flattens one PromoVO plus its
 * PromoDetailVO rows into a single Add_T_PROMO SOAP request, encoding media as Base64 and the
 * detail rows as one delimited string, and reports whether the server answered true.
 * getPromoFromServer goes the other way for one seller and date range, building PromoVO objects
 * from a JSON reply. Both network methods use the same three-attempt retry loop.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPromoDAO;
import com.android.yiling.app.database.dao.impl.PromoDAO;
import com.android.yiling.app.model.PromoDetailVO;
import com.android.yiling.app.model.PromoVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class PromoService {
	private static final String CLASS_NAME = "PromoService";

	private BusinessService business;
	private IPromoDAO promoDAO;
	private Context mContext;

	public PromoService(Context context) {
		business = BusinessService.getInstance(context);
		this.mContext = context;
	}

	/**
	 * 插入PromoVO
	 */
	public int insert(final PromoVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				promoDAO = new PromoDAO(business.getDatabase());
				// The long row id is narrowed to int on the way out of the callback.
				return (int) promoDAO.insert(value);// 得到插入一条数据的主键id
			}
		});
	}

	// 更新操作
	public int update(final PromoVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				promoDAO = new PromoDAO(business.getDatabase());
				return promoDAO.update(value);
			}
		});
	}

	// 删除操作
	public int delete(final PromoVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				promoDAO = new PromoDAO(business.getDatabase());
				return promoDAO.delete(value);
			}
		});
	}

	public PromoVO read(final int promo_id) {
		return business.doBusinessWithReadable(new CallBack<PromoVO>() {
			@Override
			public PromoVO doCallBack() {
				promoDAO = new PromoDAO(business.getDatabase());
				return promoDAO.read(promo_id);
			}
		});
	}

	public List<PromoVO> getUnsyncData() {
		return business.doBusinessWithReadable(new CallBack<List<PromoVO>>() {
			public List<PromoVO> doCallBack() {
				promoDAO = new PromoDAO(business.getDatabase());
				return promoDAO.getUnsyncData();
			}
		});
	}

	/**
	 * 获取未同步数据的条数
	 */
	public int getUnsyncCount() {
		return business.doBusinessWithReadable(new CallBack<Integer>() {
			public Integer doCallBack() {
				String id = "0";
				SQLiteDatabase d = business.getDatabase();
				// Counts rows still flagged is_synchronized = '0' whose signout_time is not empty.
				// A visit that is signed in but not yet signed out is therefore left out of the
				// count.
				String sql = "select count(*) from T_PROMO_INFO where is_synchronized = ? and signout_time <> ''";
				String[] params = new String[] { id };
				int count = 0;
				promoDAO = new PromoDAO(business.getDatabase());
				Cursor c = d.rawQuery(sql, params);
				if (c != null && c.moveToFirst()) {
					count = c.getInt(0);
				}
				c.close();
				return count;
			}
		});
	}

	/**
	 * Returns true only when an attempt reads the server's first reply property and it equals the
	 * string true. A failed attempt never changes isSuccessful, so any other reply or an exception
	 * leaves it false.
	 */
	public boolean sendPromo(PromoVO promoVO, List<PromoDetailVO> list) {
		boolean isSuccessful = false;// 发送是否成功 默认false
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 指定RPC命名空间和调用的方法名
		SoapObject rpc = new SoapObject("http://tempuri.org/", "Add_T_PROMO");
		// 将所需的 Property 加入 SoapObject 中
		rpc.addProperty("seller_code", promoVO.getSeller_code());// 销售员编码
		rpc.addProperty("bcompany_id", promoVO.getBcompany_id());// 客户id
		// Sign-in and sign-out times both go through the same yyyy-MM-dd HH:mm:ss pattern, so they
		// reach the server in one format.
		rpc.addProperty("signin_time", DateUtil.translateTimestamp(promoVO.getSignin_time(), "yyyy-MM-dd HH:mm:ss"));
		rpc.addProperty("signin_longitude", promoVO.getSignin_longitude());
		rpc.addProperty("signin_latitude", promoVO.getSignin_latitude());
		rpc.addProperty("signin_location", promoVO.getSignin_location());
		rpc.addProperty("signout_time",
				DateUtil.translateTimestamp(promoVO.getSignout_time(), "yyyy-MM-dd HH:mm:ss"));
		rpc.addProperty("signout_longitude", promoVO.getSignout_longitude());
		rpc.addProperty("signout_latitude", promoVO.getSignout_latitude());
		rpc.addProperty("signout_location", promoVO.getSignout_location());
		rpc.addProperty("door_photo", ImageUtil.imageToBase64(promoVO.getDoor_photo()));
		// The single stored people_photo value feeds three properties: getImage is called with
		// index 0, 1 and 2, and each result is Base64-encoded. ambience_photo is split the same
		// way below.
		rpc.addProperty("people_photo1", ImageUtil.imageToBase64(ImageUtil.getImage(promoVO.getPeople_photo(), 0)));
		rpc.addProperty("people_photo2", ImageUtil.imageToBase64(ImageUtil.getImage(promoVO.getPeople_photo(), 1)));
		rpc.addProperty("people_photo3", ImageUtil.imageToBase64(ImageUtil.getImage(promoVO.getPeople_photo(), 2)));
		rpc.addProperty("ambience_photo1", ImageUtil.imageToBase64(ImageUtil.getImage(promoVO.getAmbience_photo(), 0)));
		rpc.addProperty("ambience_photo2", ImageUtil.imageToBase64(ImageUtil.getImage(promoVO.getAmbience_photo(), 1)));
		rpc.addProperty("ambience_photo3", ImageUtil.imageToBase64(ImageUtil.getImage(promoVO.getAmbience_photo(), 2)));
		rpc.addProperty("product_photo", ImageUtil.imageToBase64(promoVO.getProduct_photo()));
		rpc.addProperty("photo_describe", promoVO.getPhoto_describe());
		rpc.addProperty("participants_number", Integer.valueOf(promoVO.getParticipants_number()));
		rpc.addProperty("participants_name", promoVO.getParticipants_name());
		rpc.addProperty("summary_text", promoVO.getSummary_text());
		rpc.addProperty("summary_audio", ImageUtil.imageToBase64(promoVO.getSummary_audio()));
		// The remark fields are sent as plain text; the photo and audio fields go through
		// imageToBase64.
		rpc.addProperty("abnormal_positioning_remark", promoVO.getAbnormal_positioning_remark());
		rpc.addProperty("abnormal_positioning_photo", ImageUtil.imageToBase64(promoVO.getAbnormal_positioning_photo()));
		rpc.addProperty("abnormal_positioning_audio", ImageUtil.imageToBase64(promoVO.getAbnormal_positioning_audio()));
		rpc.addProperty("abnormal_positioning_remark_out", promoVO.getAbnormal_positioning_remark_out());
		rpc.addProperty("abnormal_positioning_photo_out", ImageUtil.imageToBase64(promoVO.getAbnormal_positioning_photo_out()));
		rpc.addProperty("abnormal_positioning_audio_out", ImageUtil.imageToBase64(promoVO.getAbnormal_positioning_audio_out()));
		rpc.addProperty("remark", promoVO.getRemark());
		// 如果促销详情不为空的话，将其拼接为字符串传入
		if (list != null && list.size() > 0) {
			// Each detail row becomes promo_product_id,use_quantity,sell_quantity,remark, and rows
			// are joined with semicolons. For example, rows (5,2,3,a) and (7,1,0,b) give
			// 5,2,3,a;7,1,0,b. A null or empty list still sends strList, as an empty string.
			String strList = "";
			for (PromoDetailVO mpd : list) {
				// The empty-string check marks the first row, so no leading semicolon is written.
				if (strList.equals("")) {
					strList = strList + mpd.getPromo_product_id() + "," + mpd.getUse_quantity() + "," + mpd.getSell_quantity()
							+ "," + mpd.getRemark();
				} else {
					strList = strList + ";" + mpd.getPromo_product_id() + "," + mpd.getUse_quantity() + ","
							+ mpd.getSell_quantity() + "," + mpd.getRemark();
				}
			}
			rpc.addProperty("strList", strList);
		} else {
			rpc.addProperty("strList", "");
		}
		envelope.bodyOut = rpc;// 设置SOAP请求消息，这里就是Body部分
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);// 指定请求对象
		// 调用webservice，空指针时重试，最多3次
		for (int i = 1; i <= 3; i++) {
			// Only a NullPointerException moves on to the next of three attempts. Success and
			// every other exception reach the break, so an IOException on attempt one ends the
			// loop with isSuccessful still false.
			try {
				ht.call("http://tempuri.org/Add_T_PROMO", envelope);
				// If bodyIn is null, or property 0 is null, reading it throws a
				// NullPointerException, which is the case that triggers a retry.
				SoapObject response = (SoapObject) envelope.bodyIn;
				String res = response.getProperty(0).toString();
				System.out.println("上传促销 = " + res);
				// The comparison is exact and case-sensitive, so a reply such as True, or true
				// with surrounding spaces, counts as failure.
				if ("true".equals(res)) {
					isSuccessful = true;
				} else {
					isSuccessful = false;
				}
			} catch (IOException e) {
				Log.e("zx-error", "", e);
			} catch (XmlPullParserException e) {
				Log.e("zx-error", "", e);
			} catch (NullPointerException e) {
				Log.e("zx-error", "", e);
				continue;
			} catch (Exception e) {
				Log.e("zx-error", "", e);
			}
			break;
		}
		return isSuccessful;
	}

	/** 获取指定 业务员,起始日期--结束日期内的促销信息 **/
	public List<PromoVO> getPromoFromServer(String seller_code, String signin_time_in, String signin_time_end,
			List<PromoDetailVO> promoDetailList) {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		// 指定RPC命名空间和调用的方法名
		SoapObject rpc = new SoapObject("http://tempuri.org/", "GetT_PROMO_INFO");

		// 设置调用WebService接口需要传入的参数
		rpc.addProperty("SellerCode", seller_code);
		// Both date strings are sent as given, without the DateUtil formatting that sendPromo
		// applies to its times.
		rpc.addProperty("signin_time_in", signin_time_in);
		rpc.addProperty("signin_time_end", signin_time_end);
		envelope.bodyOut = rpc;

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		// Stays null if no attempt gets as far as parsing the JSON array. An empty array yields an
		// empty list.
		List<PromoVO> promoList = null;
		PromoVO promoVO = null;
		// 调用webservice 空指针时重复调用，最多3次
		for (int i = 1; i <= 3; i++) {
			// Follows the same retry rule as sendPromo: only a NullPointerException moves on to
			// the next of three attempts.
			try {
				System.out.println("开始查询促销活动...");
				ht.call("http://tempuri.org/GetT_PROMO_INFO", envelope);
				SoapObject responseBody = (SoapObject) envelope.bodyIn;
				// Property 0 must be a JSON array of promotion objects. Every key read below with
				// getString or getInt must be present, or the JSONException lands in the generic
				// handler and the loop stops.
				String strList = responseBody.getProperty(0).toString();
				System.out.println("促销活动 = " + strList);
				JSONArray jsonArray = new JSONArray(strList);
				promoList = new ArrayList<PromoVO>();
				System.out.println("查询促销：" + jsonArray.length() + "条记录");
				for (int h = 0; h < jsonArray.length(); h++) {
					JSONObject o = (JSONObject) jsonArray.get(h);
					promoVO = new PromoVO();
					promoVO.setServer_id(o.getString("Id"));// 服务器端ID
					promoVO.setSeller_code(o.getString("seller_code"));// 业务员
					promoVO.setBcompany_id(o.getString("bcompany_id"));// 客户名ID
					promoVO.setSeller_name(o.getString("SellerName"));// 业务员名称
					// Times arrive as strings, are converted by DateUtil.translateTimestamp, and
					// are stored back as the string form of its result.
					promoVO.setSignin_time(String.valueOf(DateUtil.translateTimestamp(o.getString("signin_time"))));// 进入时间
					promoVO.setSignout_time(String.valueOf(DateUtil.translateTimestamp(o.getString("signout_time"))));// 离开时间
					promoVO.setSignin_longitude(o.getString("signin_longitude"));// 进入时经度
					promoVO.setSignin_latitude(o.getString("signin_latitude"));// 进入纬度
					promoVO.setSignin_location(o.getString("signin_location"));// 进入地点
					promoVO.setSignout_longitude(o.getString("signout_longitude"));// 离开时经度
					promoVO.setSignout_latitude(o.getString("signout_latitude"));// 离开纬度
					promoVO.setSignout_location(o.getString("signout_location"));// 离开地点
					promoVO.setParticipants_number(o.getInt("participants_number"));// 参加促销活动人员数量
					promoVO.setParticipants_name(o.getString("participants_name"));// 参加促销活动人员名称
					promoVO.setSummary_text(o.getString("summary_text"));// 促销活动总结
					promoVO.setStore_name(o.getString("BcompanyName"));// 客户名字
					promoVO.setAbnormal_positioning_remark(o.getString("abnormal_positioning_remark"));// 进入异常定位备注
					promoVO.setAbnormal_positioning_remark_out(o.getString("abnormal_positioning_remark_out"));// 离开异常定位备注
					// The server's promoName is kept in the remark field.
					promoVO.setRemark(o.getString("promoName"));

					// Each object is added only after all of its fields are set. If a later
					// element fails to parse, the handler breaks out and the method returns the
					// objects added so far.
					promoList.add(promoVO);
				}
			} catch (IOException e) {
				Log.e("zx-error", "", e);
			} catch (XmlPullParserException e) {
				Log.e("zx-error", "", e);
			} catch (NullPointerException e) {
				Log.e("zx-error", "", e);
				continue;
			} catch (Exception e) {
				Log.e("zx-error", "", e);
			}
			break;
		}
		return promoList;
	}

}
