/*
 * Keeps the local list of promotion gift products in step with the server. loadPromoProduct
 * fetches the gifts over SOAP, turns the JSON reply into PromoProductVO objects and hands them to
 * insertList, which writes them through a PromoProductDAO inside the shared BusinessService's
 * writable callback. getCount and getAll read the same data through the readable callback. The DAO
 * field is replaced on each call, and mContext supplies the HTTP transport for the web call.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPromoProductDAO;
import com.android.yiling.app.database.dao.impl.PromoProductDAO;
import com.android.yiling.app.model.PromoProductVO;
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

public class PromoProductService {
	private static final String CLASS_NAME = "PromoProductService";

	private BusinessService business;
	private IPromoProductDAO promoProductDAO;
	private Context mContext;

	public PromoProductService(Context context) {
		business = BusinessService.getInstance(context);
		this.mContext = context;
	}

	/**
	 * 批量插入PromoProductVO 成功返回0，失败返回1
	 */
	public int insertList(final List<PromoProductVO> list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				promoProductDAO = new PromoProductDAO(business.getDatabase());
				// Returns 0 when the DAO reports success and 1 when it reports failure.
				return !promoProductDAO.insertList(list) ? 1 : 0;
			}
		});
	}

	/**
	 * 查询PromoProductVO的记录数
	 */
	public int getCount() {
		return business.doBusinessWithReadable(new CallBack<Integer>() {
			public Integer doCallBack() {
				promoProductDAO = new PromoProductDAO(business.getDatabase());
				return promoProductDAO.getCount();
			}
		});
	}

	/**
	 * 查询PromoProductVO的所有记录
	 */
	public List<PromoProductVO> getAll() {
		return business.doBusinessWithReadable(new CallBack<List<PromoProductVO>>() {
			public List<PromoProductVO> doCallBack() {
				promoProductDAO = new PromoProductDAO(business.getDatabase());
				return promoProductDAO.queryAll();
			}
		});
	}

	/**
	 * Returns true only when a reply parses into at least one gift and that list has been passed
	 * to insertList. A SOAP fault, an empty array or any caught exception leaves it false.
	 */
	public boolean loadPromoProduct() {
		List<PromoProductVO> list = null;
		HttpTransportSE transport = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject request = new SoapObject("http://tempuri.org/", "GetGiftInfo");

		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		boolean res = false;
		// Allows up to three attempts, but only a NullPointerException reaches continue. Every
		// other path, including success and the other caught exceptions, falls through to the
		// break below. For example, if attempt one throws a NullPointerException and attempt two
		// parses fine, the loop ends after attempt two.
		for (int i = 1; i <= 3; i++) {
			try {
				transport.call("http://tempuri.org/GetGiftInfo", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					Log.e("zx-error", "getPromoProductFromServer: " + ((SoapFault) envelope.bodyIn).faultstring);
					res = false;
				} else {
					SoapObject responseBody = (SoapObject) envelope.bodyIn;
					// The first property of the reply body is read as a JSON array of objects, and
					// each object must carry Id and name, which become server_id and name. A
					// missing key throws a JSONException, which is only logged, and the loop then
					// stops.
					String strList = responseBody.getProperty(0).toString();
					System.out.println("获取礼品 = " + strList);
					JSONArray jsonArray = new JSONArray(strList);
					list = new ArrayList<PromoProductVO>();
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject o = (JSONObject) jsonArray.get(j);
						PromoProductVO pp = new PromoProductVO();
						pp.setServer_id(o.getString("Id"));
						pp.setName(o.getString("name"));
						list.add(pp);
					}
					// An empty array writes nothing and keeps res false.
					if (list.size()>0) {
						insertList(list);
						res = true;
					}
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				continue;// 空指针时重新发送，最多3次
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		return res;
	}
}
