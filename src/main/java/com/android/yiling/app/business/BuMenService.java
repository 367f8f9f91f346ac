/*
 * Downloads a department list from a SOAP web service, turns its JSON reply into BuMenVO objects
 * and stores them locally. It also reads stored departments back by province id or by id.
 * loadBuMen drives the download: it calls the remote operation, hands the reply to parserJson,
 * then passes the parsed list to insertList. Each database method builds a new BuMenDAO over
 * business.getDatabase() inside a BusinessService callback and keeps it in the shared buMenDAO
 * field.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IBuMenDAO;
import com.android.yiling.app.database.dao.impl.BuMenDAO;
import com.android.yiling.app.model.BuMenVO;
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

public class BuMenService {

	private static final String CLASS_NAME = "BuMenService";

	private BusinessService business;
	private Context mContext;
	/**
	 * Null until the first database method runs, because only the callbacks assign it.
	 */
	private IBuMenDAO buMenDAO;

	public BuMenService(Context context) {
		this.mContext = context;
		business = BusinessService.getInstance(context);
	}

	public List<BuMenVO> getAllBuMen(final String provinceId) {
		return business.doBusinessWithReadable(new CallBack<List<BuMenVO>>() {
			@Override
			public List<BuMenVO> doCallBack() {
				buMenDAO = new BuMenDAO(business.getDatabase());
				return buMenDAO.getBuMen(provinceId);
			}
		});
	}

	public BuMenVO getProvinceName(final String id) {
		return business.doBusinessWithReadable(new CallBack<BuMenVO>() {
			@Override
			public BuMenVO doCallBack() {
				buMenDAO = new BuMenDAO(business.getDatabase());
				return buMenDAO.getProvinceById(id);
			}
		});
	}
	/**
	 * Turns the DAO's boolean into a status code: 0 when insertList reports success, 1 otherwise.
	 */
	public int insertList(final List<BuMenVO> list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				buMenDAO = new BuMenDAO(business.getDatabase());
				return buMenDAO.insertList(list) ? 0 : 1;
			}
		});
	}

	/**
	 * 从服务器加载部门列表并保存到本地，只在空指针异常时重试
	 */
	public boolean loadBuMen() {

		HttpTransportSE transport = Util.getHttpTransportSE(mContext);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject reqObj = new SoapObject("http://tempuri.org/", "GetOfficeShiList");
		envelope.bodyOut = reqObj;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(reqObj);

		boolean isResult = false;

		// At most two attempts. Only the NullPointerException catch has no break, so it alone
		// leads to a second call. A SOAP fault returns false at once, and every other exception
		// ends the loop.
		for (int i = 1; i <= 2; i++) {
			try {
				transport.call("http://tempuri.org/GetOfficeShiList", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				}
				String result = ((SoapObject) envelope.bodyIn).getProperty(0)
						.toString();

				System.out.println("部门：" + result);

				List<BuMenVO> list = parserJson(result);

				// An empty JSON array such as "[]" gives an empty list, so nothing is stored and
				// false is returned. The status from insertList is ignored, so isResult becomes
				// true even when the insert reports 1.
				if (list != null && list.size() > 0) {
					insertList(list);
					isResult = true;
				}
				
				break;

			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			} catch (java.text.ParseException e) {
				e.printStackTrace();
				break;
			}catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return isResult;
	}

	/**
	 * Expects a JSON array of objects that each carry ProvinceId, UnitCode and OfficeShi. A
	 * missing key or a non-array reply makes org.json throw JSONException, which loadBuMen catches
	 * before ending the loop. For example, [{"ProvinceId":"1","UnitCode":"2","OfficeShi":"X"}]
	 * gives one BuMenVO with pro_id "1", unit_id "2" and keShiName "X".
	 */
	private List<BuMenVO> parserJson(String jsonString) throws JSONException,
			java.text.ParseException {
		JSONArray jsonArray = new JSONArray(jsonString);

		List<BuMenVO> list = new ArrayList<BuMenVO>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			BuMenVO vo = new BuMenVO();
			vo.setPro_id(jsonObject.getString("ProvinceId"));
			vo.setUnit_id(jsonObject.getString("UnitCode"));
			vo.setKeShiName(jsonObject.getString("OfficeShi"));
			list.add(vo);
		}

		return list;
	}

}
