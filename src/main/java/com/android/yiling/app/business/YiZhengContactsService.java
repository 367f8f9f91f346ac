/*
 * Keeps a local table of contacts in step with a SOAP service. Reads and the bulk insert run
 * inside BusinessService's readable or writable callbacks, each building a YiZhengContactsDAO over
 * the database that business supplies. deleteAll removes every row of T_YIZHENGCONTACTS directly.
 * loadYiZhengContacts fetches the list for a seller code, parses the JSON array and, when it is
 * non-empty, replaces the stored rows through updatePharmacy. GetYiZhengCustomerDetails returns
 * one contact's detail text from the service.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IYiZhengContactsDAO;
import com.android.yiling.app.database.dao.impl.YiZhengContactsDAO;
import com.android.yiling.app.model.YiZhengContactsVO;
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

public class YiZhengContactsService {
	private static final String CLASS_NAME = "YiZhengContactsService";
	/**
	 * Reassigned in every callback with a DAO over the database that business returns at that
	 * moment. No method reads it outside a callback.
	 */
	private IYiZhengContactsDAO yiZhengContactsDAO;
	private BusinessService business;

	private Context mContext;

	public YiZhengContactsService(Context context) {
		this.mContext = context;
		this.business = BusinessService.getInstance(context);

	}

	/**
	 * 根据省份编号查询医政联系人表里的数据
	 * 
	 * @return
	 */
	public List<YiZhengContactsVO> getAll(final String provinceId) {

		return business
				.doBusinessWithReadable(new CallBack<List<YiZhengContactsVO>>() {
					@Override
					public List<YiZhengContactsVO> doCallBack() {
						yiZhengContactsDAO = new YiZhengContactsDAO(
								business.getDatabase());
						// Filters through the DAO's getDanWei using the province id as given.
						return yiZhengContactsDAO.getDanWei(provinceId);
					}
				});
	}

	/**
	 * 获取所有的医政联系人表里的数据
	 * 
	 * @return
	 */
	public List<YiZhengContactsVO> getAll() {

		return business
				.doBusinessWithReadable(new CallBack<List<YiZhengContactsVO>>() {
					@Override
					public List<YiZhengContactsVO> doCallBack() {
						yiZhengContactsDAO = new YiZhengContactsDAO(
								business.getDatabase());
						return yiZhengContactsDAO.queryAll();
					}
				});
	}

	/**
	 * 根据关键字模糊查询医政联系人表
	 * 
	 * @param keywords
	 *            关键字
	 * @return
	 */
	public List<YiZhengContactsVO> getByKeywords(final String keywords) {

		return business
				.doBusinessWithReadable(new CallBack<List<YiZhengContactsVO>>() {
					@Override
					public List<YiZhengContactsVO> doCallBack() {
						yiZhengContactsDAO = new YiZhengContactsDAO(
								business.getDatabase());
						return yiZhengContactsDAO.queryByKeywords(keywords);
					}
				});
	}

	/**
	 * 批量插入医政联系人信息
	 * 
	 * @param list
	 *            ，将要插入的医政联系人的列表
	 * @return 状态码，插入失败时为1，否则为0
	 */
	public int insertList(final List<YiZhengContactsVO> list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				yiZhengContactsDAO = new YiZhengContactsDAO(
						business.getDatabase());
				// The DAO's boolean is turned into a status code: false gives 1 and true gives 0.
				return !yiZhengContactsDAO.insertList(list) ? 1 : 0;
			}
		});
	}

	public int deleteAll() {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				// Returns the row count reported by delete. A null where clause removes every row.
				return business.getDatabase().delete(
						"T_YIZHENGCONTACTS", null, null);
			}
		});
	}

	/**
	 * 用服务器端返回的最新数据替换本地的医政联系人数据。
	 * 
	 * @param list
	 *            服务器端返回的最新数据
	 */
	public void updatePharmacy(List<YiZhengContactsVO> list) {
		// A null or empty list leaves the stored rows untouched, so an empty server answer never
		// clears the table.
		if (list == null || list.size() == 0) {
			return;
		}
		// Deletion runs before insertion, as two separate calls through a new service built on the
		// same context.
		YiZhengContactsService service = new YiZhengContactsService(mContext);
		service.deleteAll();
		service.insertList(list);
	}

	/**
	 * 加载医政联系人列表信息
	 */
	public List<YiZhengContactsVO> loadYiZhengContacts(String m_UnionDrugstore) {
		SoapObject object = null; // 返回的结果对象
		int retry = 1;
		// 获取http连接
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 获取SOAP信息
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				"GetOtherExpertName");
		// 添加参数
		request.addProperty("SellerCode", m_UnionDrugstore);

		// 设置soap参数
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Stays null until a response is parsed. Any early exit returns whatever value it holds at
		// that point.
		List<YiZhengContactsVO> yiZhengContactsList = null;
		while (retry <= 2) {
			try {
				// 发送请求
				ht.call(
						"http://tempuri.org/GetOtherExpertName",
						envelope);
				// 获取返回数据
				object = (SoapObject) envelope.bodyIn;
				String result = object.getProperty(0).toString();
				System.out.println("医政联系人：" + result);
				// A blank answer or "anyType{}" gives an empty list and leaves the stored contacts
				// as they are.
				if (StringUtil.isBlank(result)
						|| "anyType{}".equals(result)) {
					yiZhengContactsList = new ArrayList<YiZhengContactsVO>();
				} else {
					yiZhengContactsList = new ArrayList<YiZhengContactsVO>();
					JSONArray contactsArray = new JSONArray(result);
					JSONObject contactsObject;
					YiZhengContactsVO contactsVO;
					// Each element needs Id, Name and SellerCode. A missing key throws
					// JSONException, and the method then returns the list built so far without
					// updating the database.
					for (int i = 0; i < contactsArray.length(); i++) {
						contactsObject = contactsArray.getJSONObject(i);
						contactsVO = new YiZhengContactsVO();
						contactsVO.setCon_id(contactsObject.getString("Id"));
						contactsVO.setCon_name(contactsObject.getString("Name"));
						contactsVO
								.setSellerCode(contactsObject
										.getString("SellerCode"));
						yiZhengContactsList.add(contactsVO);

					}
					// 将查询到的最新医政联系人列表更新到数据库中
					updatePharmacy(yiZhengContactsList);
				}

				return yiZhengContactsList;

			} catch (IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);

				// The retry reuses the same envelope. After two NullPointerExceptions the loop
				// exits and returns the list as last set.
				retry++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return yiZhengContactsList;
		}

		return yiZhengContactsList;
	}
	
	/**
	 * Returns the first response property as raw text, with no empty-text or "anyType{}"
	 * filtering. After a fault or any caught exception other than NullPointerException, it returns
	 * null.
	 */
	public String GetYiZhengCustomerDetails(String customerId) {
		SoapObject object = null; // 返回的结果对象
		int retry = 1;
		// 获取http连接
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		// 获取SOAP信息
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				"GetOtherExpertDetailList");
		// 添加参数
		request.addProperty("Id", customerId);

		// 设置soap参数
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		while (retry <= 2) {
			try {
				// 发送请求
				ht.call(
						"http://tempuri.org/GetOtherExpertDetailList",
						envelope);
				// 获取返回数据

				 if (envelope.bodyIn instanceof SoapFault) {
				 String str = ((SoapFault) envelope.bodyIn).faultstring;
				 System.out.println("发生错误: " + str);
				 }else {
				 object = (SoapObject)envelope.bodyIn;
				 String result = object.getProperty(0).toString();
				 System.out.println("获取医政联系人信息明细: "+result);
				 return result;
				
				 }
				

			} catch (IOException e) {
				Log.e("IOException", "exception", e);
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);

				retry++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		return null;
	}

}
