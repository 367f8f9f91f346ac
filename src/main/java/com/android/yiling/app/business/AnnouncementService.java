/*
 * Reads and writes locally stored announcements and fetches announcement and analysis data from a
 * SOAP web service. Local methods run a callback inside BusinessService's readable or writable
 * wrapper, and each callback builds an AnnouncementDAO on the database that business supplies.
 * Remote methods build a ksoap2 envelope for a tempuri.org action, call it, and read the first
 * property of the reply body. Some failures retry a few times and others stop at once.
 * loadAnnouncement passes the HTML-unescaped reply to parserJson, while getFene passes it to
 * parserFenXiJSON.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.FenXiDataVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAnnouncementDAO;
import com.android.yiling.app.database.dao.impl.AnnouncementDAO;
import com.android.yiling.app.http.LogUtils;
import com.android.yiling.app.model.AnnouncementVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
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

public class AnnouncementService {
	private static final String CLASS_NAME = AnnouncementService.class
			.getSimpleName();
	/**
	 * Every local callback overwrites this field with a new DAO before using it, so its value
	 * between calls carries no meaning.
	 */
	private IAnnouncementDAO announcementDAO;
	private BusinessService business;
	private Context mContext;

	public AnnouncementService(Context mContext) {
		business = BusinessService.getInstance(mContext);
		this.mContext = mContext;
	}

	public List<AnnouncementVO> getAllAnnouncement() {
		return business
				.doBusinessWithReadable(new CallBack<List<AnnouncementVO>>() {
					@Override
					public List<AnnouncementVO> doCallBack() {
						// The DAO is rebuilt on each call from the database that business hands
						// out for this callback, so it never keeps a database from an earlier
						// call.
						announcementDAO = new AnnouncementDAO(
								business.getDatabase());
						return announcementDAO.getAllAnnouncement();
					}
				});
	}

	public List<AnnouncementVO> getReadAnnouncement() {
		return business
				.doBusinessWithReadable(new CallBack<List<AnnouncementVO>>() {
					@Override
					public List<AnnouncementVO> doCallBack() {
						announcementDAO = new AnnouncementDAO(
								business.getDatabase());
						return announcementDAO.queryReadAnnouncement();
					}
				});
	}

	public int getUnreadCount() {
		return business.doBusinessWithReadable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				announcementDAO = new AnnouncementDAO(business.getDatabase());
				return announcementDAO.getUnreadCount();
			}
		});
	}

	public int insertList(final List<AnnouncementVO> list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			
			@Override
			public Integer doCallBack() {
				announcementDAO = new AnnouncementDAO(business.getDatabase());
				// The DAO's boolean is turned into a code that reads the other way round: true
				// gives 0 and false gives 1.
				return announcementDAO.insertList(list) ? 0 : 1;
			}
		});
	}

	public AnnouncementVO getAnnouncement(final int id) {
		return business
				.doBusinessWithReadable(new CallBack<AnnouncementVO>() {
					@Override
					public AnnouncementVO doCallBack() {
						announcementDAO = new AnnouncementDAO(
								business.getDatabase());
						return announcementDAO.read(id);
					}

				});
	}

	public int signReadFlag(final AnnouncementVO vo) {
		// The read flag is set on the caller's object before the write runs, so that object shows
		// as read even if the update changes nothing.
		vo.setRead_type(1);
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				announcementDAO = new AnnouncementDAO(business.getDatabase());
				// An update count of 0 maps to 0, and any other count maps to 1. For example, one
				// updated row gives 1.
				return (announcementDAO.update(vo) == 0) ? 0 : 1;
			}
		});

	}

	public List<AnnouncementVO> getAnnouncement(final String keywords) {
		// Blank keywords return null rather than an empty list, and no query runs, so callers must
		// check for null.
		if (StringUtil.isBlank(keywords)) {
			return null;
		}
		return business.doBusinessWithReadable(new CallBack<List<AnnouncementVO>>() {
			@Override
			public List<AnnouncementVO> doCallBack() {
				announcementDAO = new AnnouncementDAO(business.getDatabase());
				return announcementDAO.queryAnnouncementByKeywords(keywords);
			}
		});
	}

	public List<AnnouncementVO> getAnnouncement(final String startDate, final String endDate) {
		// Both dates must be non-blank; if either is blank the method returns null with no query.
		if (StringUtil.isBlank(startDate) || StringUtil.isBlank(endDate)) {
			return null;
		}
		return business.doBusinessWithReadable(new CallBack<List<AnnouncementVO>>() {
			@Override
			public List<AnnouncementVO> doCallBack() {
				announcementDAO = new AnnouncementDAO(business.getDatabase());
				return announcementDAO.queryAnnouncementByDate(startDate, endDate);
			}
		});
	}

	public List<AnnouncementVO> getAnnouncement(final String keywords,
			final String startDate, final String endDate) {
		// All three filters are required, and any blank one gives null.
		if (StringUtil.isBlank(keywords) || StringUtil.isBlank(startDate) || StringUtil.isBlank(endDate)) {
			return null;
		}
		return business.doBusinessWithReadable(new CallBack<List<AnnouncementVO>>() {
			@Override
			public List<AnnouncementVO> doCallBack() {
				announcementDAO = new AnnouncementDAO(business.getDatabase());
				return announcementDAO.queryAnnouncementByKeywordsAndDate(keywords, startDate, endDate);
			}
		});
		
	}

	public int getAnnouncementCount() {
		return business.doBusinessWithReadable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				announcementDAO = new AnnouncementDAO(business.getDatabase());
				return announcementDAO.getCount();
			}
		});
	}

	public String getLastestTime() {
		return business.doBusinessWithReadable(new CallBack<String>() {
			@Override
			public String doCallBack() {
				SQLiteDatabase db = business.getDatabase();
				// Only the first row is read, so this yields the newest time. An empty table
				// leaves the result as "".
				String sql = "select time from T_ANNOUNCEMENT_INFO ORDER BY time desc";
				Cursor cursor = db.rawQuery(sql, null);
				String time = "";
				if (cursor != null && cursor.moveToFirst()) {
					time = cursor.getString(0);
				}
				cursor.close();
				return time;
			}
		});
	}

	public String getLastest() {
		return business.doBusinessWithReadable(new CallBack<String>() {
			@Override
			public String doCallBack() {
				String currentTime = DateUtil.getCurrentTime();
				SQLiteDatabase db = business.getDatabase();
				// The current time is pasted into the SQL as text and compared as text, so
				// overdueDate must use the same sortable format as DateUtil.getCurrentTime. The
				// result is the title of the newest unexpired announcement, or "" when none
				// qualify.
				String sql = "select title from T_ANNOUNCEMENT_INFO where overdueDate >'"+DateUtil.getCurrentTime()+"' ORDER BY time desc";
				Cursor cursor = db.rawQuery(sql, null);
				String time = "";
				if (cursor != null && cursor.moveToFirst()) {
					time = cursor.getString(0);
				}
				cursor.close();
				return time;
			}
		});

	}

	/**
	 * 获取通知公告
	 * 
	 * @param sendDate
	 *            通知日期
	 */
//	GetSendInfo
	public List<AnnouncementVO> loadAnnouncement(String sendDate) {
		String methodName = "GetSendInfo";
		System.out.println("获取通知公告: " + sendDate);
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
		// The seller code comes from the current user session, not from a parameter.
		rpc.addProperty("SellerCode", UserSession.getInstance(mContext)
				.getSeller_code());
		rpc.addProperty("SendDate", sendDate);
		envelope.bodyOut = rpc;
		// dotNet is the ksoap2 switch for services that expect .NET-style SOAP encoding.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		// There are at most three attempts. Only NullPointerException and the generic Exception
		// branch count up and retry. IOException, XmlPullParserException, JSONException and
		// ParseException reach the break after one attempt and return null. For example, two
		// NullPointerExceptions followed by a good reply return the list on the third pass.
		int tryCount = 1;
		while (tryCount <= 3) {
			try {
				ht.call("http://tempuri.org/" + methodName, envelope);
				SoapObject soapObject = (SoapObject) envelope.bodyIn;
				String soapObjectJson = soapObject.getProperty(0).toString();
				// Html.fromHtml turns HTML entities in the returned text back into plain
				// characters so the JSON can be parsed.
				soapObjectJson = Html.fromHtml(soapObjectJson).toString();
				LogUtils.i("JSON:" + soapObjectJson);
				List<AnnouncementVO> annList = parserJson(soapObjectJson);
				return annList;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (JSONException e) {
				Log.e("exception", "JSONException", e);
			} catch (ParseException e) {
				Log.e("exception", "ParseException", e);
			} catch (NullPointerException e) {
				Log.e("zx-error", "NullPointerException", e);
				tryCount++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				tryCount++;
				continue;
			}
			break;
		}
		return null;

	}

	/**
	 * 查询 分析 页面数据
	 * 
	 * @param sellerId
	 * @param dateTime
	 */
	public List<FenXiDataVO> getFene(final String sellerId, String dateTime) {
		String methodName = "GetBaiFangLv_Zbjd_Fgl";
		System.out.println("分析页面数据: " + dateTime);
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
		rpc.addProperty("SellerCode", sellerId);
		rpc.addProperty("YearMonth", dateTime);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		int tryCount = 1;
		// Unlike loadAnnouncement, JSONException and ParseException retry here. Only IOException
		// and XmlPullParserException stop after the first attempt.
		while (tryCount <= 3) {
			try {
				ht.call("http://tempuri.org/" + methodName, envelope);
				SoapObject soapObject = (SoapObject) envelope.bodyIn;
				String soapObjectJson = soapObject.getProperty(0).toString();
				System.out.println("数据: " + soapObjectJson);
				return parserFenXiJSON(Html.fromHtml(soapObjectJson).toString());
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (JSONException e) {
				e.printStackTrace();
				tryCount++;
				continue;
			} catch (ParseException e) {
				e.printStackTrace();
				tryCount++;
				continue;
			} catch (NullPointerException e) {
				Log.e("zx-error", "NullPointerException", e);
				tryCount++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				tryCount++;
				continue;
			}
			break;
		}
		return null;
	}

	private List<FenXiDataVO> parserFenXiJSON(String jsonData)
			throws JSONException, ParseException {
		JSONObject jb = null;
		// The reply must be a top-level JSON array. optString gives "" for a missing key, so an
		// element without a field still produces a value object.
		JSONArray jsonArray = new JSONArray(jsonData);
		List<FenXiDataVO> data = new ArrayList<FenXiDataVO>();
		//[{"AreaName":"西安市","Baifanglv":"1.161616","ZhiBiaoDclv":"15.53488","BaifangFuGailv":"30.00000"}]

		for (int i = 0; i < jsonArray.length(); i++) {
			// The element is cast to JSONObject, so an array element that is not an object throws
			// ClassCastException. getFene's generic catch retries on that exception.
			jb = (JSONObject) jsonArray.get(i);
			FenXiDataVO dataVo = new FenXiDataVO();
			dataVo.setAreaName(jb.optString("AreaName"));
			dataVo.setBaifanglv(jb.optString("Baifanglv"));
			dataVo.setZhiBiaoDclv(jb.optString("ZhiBiaoDclv"));
			dataVo.setBaifangFuGailv(jb.optString("BaifangFuGailv"));
			data.add(dataVo);
		}

		return data;
	}

	/**
	 * 解析通知公告json
	 * 
	 * @param jsonData
	 */
//	InfoTitle 通知标题 InfoContent 通知内容 Sender 发送人 ReadStatu 阅读状态 SendDate 时间
	public List<AnnouncementVO> parserJson(String jsonData) throws JSONException, ParseException {
		JSONArray jsonArray = null;
		JSONObject jb = null;
		List<AnnouncementVO> announcements = new ArrayList<AnnouncementVO>();
		try {
			// A reply that is not a JSON array is only printed, and the method returns an empty
			// list rather than throwing.
			jsonArray = new JSONArray(jsonData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonArray == null) {
			return announcements;
		}
		try {
			// getString and getInt throw on a missing key or a non-numeric ReadStatu. The catch
			// ends the loop but keeps the elements added so far. For example, a bad third element
			// yields a list of two.
			for (int i = 0; i < jsonArray.length(); i++) {
				jb = jsonArray.getJSONObject(i);
				AnnouncementVO vo = new AnnouncementVO();
				vo.setTitle(jb.getString("InfoTitle"));
				vo.setSend_id(jb.getString("SendID"));
				vo.setContent(jb.getString("InfoContent"));
				vo.setPublisher(jb.getString("Sender"));
				vo.setRead_type(jb.getInt("ReadStatu"));
				vo.setTime(jb.getString("SendDate"));
				vo.setFile_address(jb.getString("file_address"));
				vo.setOverdueDate(jb.getString("OverdueDate2"));
				announcements.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return announcements;
	}

	public boolean tagReaded(String announcementId, String sellerId) {
		String methodName = "Update_bs_SendDetail";
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
		System.out.println("SendID: " + announcementId);
		System.out.println("SellerCode: " + sellerId);
		// The id must be numeric. Integer.valueOf runs outside the try, so a non-numeric id throws
		// NumberFormatException to the caller before any network call.
		rpc.addProperty("SendID", Integer.valueOf(announcementId));
		rpc.addProperty("SellerCode", sellerId);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		int tryCount = 1;
		// The reply body is only printed. A clean reply returns true; a SOAP fault or a failure
		// ends in false.
		while (tryCount <= 3) {
			try {
				ht.call("http://tempuri.org/" + methodName, envelope);
				// A SOAP fault returns false at once without a retry.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				SoapObject soapObject = (SoapObject) envelope.bodyIn;
				String soapObjectJson = soapObject.getProperty(0).toString();
				System.out.println("阅读回执: " + soapObjectJson);
				return true;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (NullPointerException e) {
				Log.e("zx-error", "NullPointerException", e);
				tryCount++;
				continue;
			}
			break;
		}
		return false;
	}

	/** 获得公告条目数量 */
	public int getAnnouncementItemNumber(String sellerId) {
		String methodName = "GetSendInfoNum";
		System.out.println("查询公告通知数量...");
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
		System.out.println("id：" + sellerId);
		rpc.addProperty("SellerCode", sellerId);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		int tryCount = 1;
		// This loop allows only two attempts, and only NullPointerException retries.
		while (tryCount <= 2) {
			try {
				ht.call("http://tempuri.org/" + methodName, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return 0;
				}
				SoapObject soapObject = (SoapObject) envelope.bodyIn;
				String soapObjectJson = soapObject.getProperty(0).toString();
				System.out.println("查询公告通知数量: " + soapObjectJson);
				// A non-numeric reply throws NumberFormatException, which the generic catch logs
				// before breaking, so the method returns 0. A fault or a failure also gives 0, the
				// same value as a real zero count.
				return Integer.valueOf(soapObjectJson);
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				tryCount++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return 0;
	}
}
