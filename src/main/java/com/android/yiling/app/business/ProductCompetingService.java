/*
 * Reads competing-product rows from the local table T_PRODUCT_COMPETING_INFO, and exchanges
 * competing-product and price data with a .NET SOAP web service. Each local query runs inside a
 * CallBack passed to BusinessService.doBusinessWithReadable or doBusinessWithWritable, and the
 * callback takes its database from business.getDatabase(). loadProductCompetingInfo fetches the
 * province's list, parses it with parserProductJSON and stores it through updateProduct and
 * insertList. getProductCompetingInfo fetches the same list but only returns it. The user session
 * supplies the province sent to the service, and mContext is used for the session and for building
 * each HTTP transport.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.CompetingProductAddVO;
import com.android.yiling.app.activity.page.bean.ProductCompetingVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IProductCompetingDAO;
import com.android.yiling.app.database.dao.impl.ProductCompetingsDAO;
import com.android.yiling.app.model.UserNewVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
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

public class ProductCompetingService {
	private static final String CLASS_NAME = "ProductService";
	private BusinessService business;
	/**
	 * Shared by all callbacks; most of them replace it with a new ProductCompetingsDAO wrapping
	 * the database handed out for that call, so it only holds the DAO from the latest callback.
	 */
	private IProductCompetingDAO productDAO;
	private Context mContext;

	public ProductCompetingService(Context context) {
		this.mContext=context;
		business = BusinessService.getInstance(context);
	}

	/**
	 * Collects the distinct Pym values into an array and returns null rather than an empty array
	 * when the table has none, so callers must check for null.
	 */
	public String[] getAllProductName() {
		return business.doBusinessWithReadable(new CallBack<String[]>() {
			@Override
			public String[] doCallBack() {
				final String sql = "select distinct Pym from T_PRODUCT_COMPETING_INFO";
				SQLiteDatabase db = business.getDatabase();
				productDAO = new ProductCompetingsDAO(business.getDatabase());
				Cursor c = db.rawQuery(sql, null);
				List<String> list = null;
				if (c != null) {
					list = new ArrayList<String>();
					while (c.moveToNext()) {
						list.add(c.getString(0));
					}
				}
				c.close();
				if (list != null && list.size() > 0) {
					String[] entity = new String[list.size()];
					list.toArray(entity);
					return entity;
				}
				return null;
			}
		});
	}

	/**
	 * Same query pattern as getAllProductName but over distinct Itemname values; returns null
	 * instead of an empty list when nothing matches.
	 */
	public List<String> getAllProductNames() {
		return business.doBusinessWithReadable(new CallBack<List<String>>() {
			@Override
			public List<String> doCallBack() {
				final String sql = "select distinct Itemname from T_PRODUCT_COMPETING_INFO";
				SQLiteDatabase db = business.getDatabase();
				productDAO = new ProductCompetingsDAO(business.getDatabase());
				Cursor c = db.rawQuery(sql, null);
				List<String> list = null;
				if (c != null) {
					list = new ArrayList<String>();
					while (c.moveToNext()) {
						list.add(c.getString(0));
					}
				}
				c.close();
				if (list != null && list.size() > 0) {
					return list;
				}
				return null;
			}
		});
	}

	/**
	 * Delegates to the DAO inside a readable transaction; what is returned for an unknown id
	 * depends on the DAO.
	 */
	public ProductCompetingVO getProductById(final String productId) {
		return business.doBusinessWithReadable(new CallBack<ProductCompetingVO>() {
			@Override
			public ProductCompetingVO doCallBack() {
				productDAO = new ProductCompetingsDAO(business.getDatabase());
				return productDAO.getProductById(productId);
			}
		});
	}

	public List<ProductCompetingVO> getAllProduct() {
		return business.doBusinessWithReadable(new CallBack<List<ProductCompetingVO>>() {
			@Override
			public List<ProductCompetingVO> doCallBack() {
				productDAO = new ProductCompetingsDAO(business.getDatabase());
				return productDAO.queryAll();
			}
		});
	}

	/**
	 * Returns every Itemguige stored under the exact product name, without DISTINCT, so repeated
	 * rows give repeated specs; returns null when none match.
	 */
	public String[] getProductSpec(final String productName) {
		return business.doBusinessWithReadable(new CallBack<String[]>() {
			@Override
			public String[] doCallBack() {
				final String sql = "select Itemguige from T_PRODUCT_COMPETING_INFO where Itemname = ?";
				SQLiteDatabase db = business.getDatabase();
				// The name is bound as a query argument rather than concatenated into the SQL.
				String params[] = { productName };
				productDAO = new ProductCompetingsDAO(business.getDatabase());
				Cursor c = db.rawQuery(sql, params);
				List<String> list = null;
				if (c != null) {
					list = new ArrayList<String>();
					while (c.moveToNext()) {
						list.add(c.getString(0));
					}
				}
				c.close();
				if (list != null && list.size() > 0) {
					String[] entity = new String[list.size()];
					list.toArray(entity);
					return entity;
				}
				return null;
			}
		});
	}

	/**
	 * Only the first matching row is read, so if several rows share the same name and spec, the
	 * first Itemid the cursor yields is returned; null when none match.
	 */
	public String getProductId(final String productName, final String productSpec) {
		return business.doBusinessWithReadable(new CallBack<String>() {
			@Override
			public String doCallBack() {
				final String sql = "select Itemid from T_PRODUCT_COMPETING_INFO where Itemname = ? and Itemguige = ?";
				SQLiteDatabase db = business.getDatabase();
				String params[] = { productName, productSpec };
				productDAO = new ProductCompetingsDAO(business.getDatabase());
				Cursor c = db.rawQuery(sql, params);
				String productId = null;
				if (c != null) {
					if (c.moveToFirst()) {
						productId = c.getString(0);
					}
				}
				c.close();
				return productId;
			}
		});
	}

	public int insertList(final List<ProductCompetingVO> list) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			@Override
			public Integer doCallBack() {
				productDAO = new ProductCompetingsDAO(business.getDatabase());
				// Turns the DAO's boolean into a status code: true from the DAO gives !true =
				// false, which maps to 0, and false maps to 1.
				return !productDAO.insertList(list) ? 1 : 0;
			}
		});
	}

	public List<ProductCompetingVO> getByKeywords(final String keywords) {
		return business.doBusinessWithReadable(new CallBack<List<ProductCompetingVO>>() {
			@Override
			public List<ProductCompetingVO> doCallBack() {
				productDAO = new ProductCompetingsDAO(business.getDatabase());
				return productDAO.queryByKeywords(keywords);
			}
		});
	}

	/**
	 * A null where clause removes every row in the table; the returned count is the number of rows
	 * deleted.
	 */
	public int deleteAll() {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                SQLiteDatabase db = business.getDatabase();
                return db.delete("T_PRODUCT_COMPETING_INFO", null, null);
            }
        });
	}
	
	/**
	 * Returns the parsed list, or null on a SOAP fault, an empty reply, a transport or parse
	 * error, or three NullPointerExceptions in a row; nothing is written to the local table.
	 */
	public List<ProductCompetingVO> getProductCompetingInfo() {
		List<ProductCompetingVO> list = null;
		// 通过webservice获取信息
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		// 创建SoapSerializationEnvelope对象，并指定Soap的版本
		SoapSerializationEnvelope soapEnvelop = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		// 创建SoapObject对象
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				"GetCompetingProductsList");
		
		UserSession userSession=UserSession.getInstance(mContext);
		UserNewVO userVo=userSession.getUserInfo_share();
		String provinceId="";
		// Without a stored user the service is asked with an empty ProvinceID.
		if(userVo!=null){
			provinceId=userVo.getAreaID();
		}
		soapObject.addProperty("ProvinceID", provinceId);
		// 将soapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		soapEnvelop.bodyOut = soapObject;

		soapEnvelop.dotNet = true;// .net的webservice，这里要设置为true

		soapEnvelop.setOutputSoapObject(soapObject);
		// Attempt counter: a NullPointerException raises it, so calls are made with num 1, 2 and 3
		// and the loop ends when num reaches 4.
		int num = 1;
		// 仅在空指针异常时重试，最多3次
		while (num <= 3) {
			try {
				ht.call("http://tempuri.org/GetCompetingProductsList",
						soapEnvelop);
				// A fault ends the loop at once with list still null; no retry is made.
				if (soapEnvelop.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) soapEnvelop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					break;
				} else {
					// 获取返回的数据
					SoapObject object = (SoapObject) soapEnvelop.bodyIn;
					// 获取返回的结果
					String result = object.getProperty(0).toString();
					// "anyType{}" is how ksoap2 renders an empty element, so both it and a blank
					// string mean no data, and list stays null.
					if(StringUtil.isBlank(result) || result.equals("anyType{}")){
						break;
					}
					list = JsonUtil.fromJson(result,
							new TypeToken<List<ProductCompetingVO>>(){}.getType());
				}
				// A successful reply also leaves the loop, so only the NullPointerException branch
				// ever makes a second call.
				break;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				num++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return list;
	}
	
	/**
	 * Returns 1000 once the reply has been parsed and handed to updateProduct; every failure path
	 * yields 1001.
	 */
	public int loadProductCompetingInfo() {
		// 1000: 成功, 1001: 失败
		int resutIdCode = 1001;
		// 通过webservice获取信息
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);

		// 创建SoapSerializationEnvelope对象，并指定Soap的版本
		SoapSerializationEnvelope soapEnvelop = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		// 创建SoapObject对象
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				"GetCompetingProductsList");
		UserSession userSession=UserSession.getInstance(mContext);
		UserNewVO userVo=userSession.getUserInfo_share();
		String provinceId="";
		if(userVo!=null){
			provinceId=userVo.getAreaID();
		}
		soapObject.addProperty("ProvinceID", provinceId);
		// 将soapObject对象设置为 SoapSerializationEnvelope对象的传出SOAP消息
		soapEnvelop.bodyOut = soapObject;

		soapEnvelop.dotNet = true;// .net的webservice，这里要设置为true

		soapEnvelop.setOutputSoapObject(soapObject);
		int num = 1;
		// 仅在空指针异常时重试，最多3次
		while (num <= 3) {
			try {
				ht.call("http://tempuri.org/GetCompetingProductsList",
						soapEnvelop);
				if (soapEnvelop.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) soapEnvelop.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					// A fault returns 1001 straight away instead of breaking, skipping any retry.
					return 1001;
				} else {
					// 获取返回的数据
					SoapObject object = (SoapObject) soapEnvelop.bodyIn;
					// 获取返回的结果
					String result = object.getProperty(0).toString();
					System.out.println("获取竞品信息: " + result);
					// A reply that is not a JSON array, including "anyType{}", throws
					// JSONException here; the general Exception handler catches it and the result
					// is 1001.
					List<ProductCompetingVO> list = parserProductJSON(result);

					// The status from insertList is not checked, so 1000 is reported even if the
					// DAO fails to insert; an empty list stores nothing and still counts as
					// success.
					updateProduct(list);
				}
				resutIdCode = 1000;
				break;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				resutIdCode = 1001;
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				resutIdCode = 1001;
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				// After the third NullPointerException the loop ends with resutIdCode still 1001.
				num++;
				resutIdCode = 1001;
			} catch (Exception e) {
				e.printStackTrace();
				resutIdCode = 1001;
				break;
			}
		}

		return resutIdCode;
	}
	
	/**
	 * Maps each array element to a ProductCompetingVO, setting only ProvinceID, Itemid, Itemname
	 * and Producer; optString gives an empty string for a missing key. An element that is not an
	 * object fails the cast with ClassCastException, which the caller's general handler turns into
	 * 1001.
	 */
	private List<ProductCompetingVO> parserProductJSON(String document)
			throws JSONException, ParseException {
		JSONArray jsonArray = null;
		jsonArray = new JSONArray(document);
		int length = jsonArray.length();
		List<ProductCompetingVO> productList = new ArrayList<ProductCompetingVO>();

		for (int i = 0; i < length; i++) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);
			ProductCompetingVO vo = new ProductCompetingVO();
			vo.setProvinceID(jsonObject.optString("ProvinceID"));
			vo.setItemid(jsonObject.optString("Itemid"));
			vo.setItemname(jsonObject.optString("Itemname"));
			vo.setProducer(jsonObject.optString("Producer"));
			productList.add(vo);
		}

		return productList;
	}
	
	/**
	 * 更新产品信息
	 * @param list
	 */
	public void updateProduct(List<ProductCompetingVO> list)  {
		// Null or empty input is ignored; this method adds rows only and never clears the table,
		// so removing stale data needs a separate deleteAll call.
		if(list == null || list.size() == 0){
			return;
		}
		insertList(list);
	}
	
	/**
	 * Returns the service's first result property as a raw string with no parsing; a fault, an
	 * IOException, an XmlPullParserException or any other exception returns null at once.
	 */
	public String getPrice(String SellerCode,String BcompanyID,String ItemId){
		String price=null;
		HttpTransportSE ht=Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope soapEnvelop = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				"GetPrice");
		soapObject.addProperty("SellerCode", SellerCode);
		soapObject.addProperty("BcompanyID", BcompanyID);
		soapObject.addProperty("ItemId", ItemId);
	
		soapEnvelop.bodyOut = soapObject;
		soapEnvelop.dotNet = true;
		soapEnvelop.setOutputSoapObject(soapObject); 	
		int num = 1;
		// Only a NullPointerException leads to another call, up to three attempts in total, after
		// which the method falls through to return null.
		while (num <= 3) {
		try {
			ht.call("http://tempuri.org/GetPrice", soapEnvelop);
			if (soapEnvelop.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) soapEnvelop.bodyIn).faultstring;
				System.out.println("发生错误: " + str);
				return null;
			} else {
				// 获取返回的数据
				SoapObject object = (SoapObject) soapEnvelop.bodyIn;
				// 获取返回的结果
				String result = object.getProperty(0).toString();
				System.out.println("获取发货单价信息: " + result);
				return result;
			}
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
			return null;
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
			return null;
		} catch (NullPointerException e) {
			Log.e("NullPointerException", "exception", e);
			num++;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		}
		return null;
	}

	/**
	 * Sends the JSON string unchanged with FromType fixed to "Android", and reports true only when
	 * the reply text is exactly "true".
	 */
	public boolean submitFenECompetingInfo(String djson) {
		boolean isInserted = false;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope soapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapObject = new SoapObject("http://tempuri.org/", "CompetingProductsShareAdd");
		soapObject.addProperty("DetailJson", djson);
		soapObject.addProperty("FromType", "Android");
		soapEnvelop.bodyOut = soapObject;
		soapEnvelop.dotNet = true;
		soapEnvelop.setOutputSoapObject(soapObject);
		try {
			ht.call("http://tempuri.org/CompetingProductsShareAdd",
					soapEnvelop);
			// A fault body is logged and reported as false before the cast.
			if (soapEnvelop.bodyIn instanceof SoapFault) {
				Log.e("exception", "SoapFault: " + ((SoapFault) soapEnvelop.bodyIn).faultstring);
				return false;
			}
			SoapObject object = (SoapObject) soapEnvelop.bodyIn;
			String result = object.getProperty(0).toString();
			// Any other reply, such as "false", "True" or "anyType{}", leaves isInserted false.
			isInserted = result.equals("true") ? true : false;
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			// Exceptions other than the three caught here, for example a ClassCastException from
			// an unexpected reply type, propagate to the caller.
			Log.e("NullPointerException", "XmlPullParserException", e);
		}

		return isInserted;
	}
	
	/**
	 * Asks the service for the shares recorded for one ItemID and parses the JSON reply into
	 * CompetingProductAddVO objects.
	 */
	public List<CompetingProductAddVO> queryCompetingList(String ItemID) {
		List<CompetingProductAddVO> list = null;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope soapEnvelop = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				"GetCompetingProductsShare");
		soapObject.addProperty("ItemID", ItemID);
		soapEnvelop.bodyOut = soapObject;
		soapEnvelop.dotNet = true;
		soapEnvelop.setOutputSoapObject(soapObject);
		try {
			ht.call("http://tempuri.org/GetCompetingProductsShare", soapEnvelop);
			if (soapEnvelop.bodyIn instanceof SoapFault) {
				Log.e("exception", "SoapFault: " + ((SoapFault) soapEnvelop.bodyIn).faultstring);
				return null;
			}
			SoapObject object = (SoapObject) soapEnvelop.bodyIn;
			String result = object.getProperty(0).toString();
			// The empty-element marker is replaced with an empty string before parsing, so it is
			// never handed to the JSON parser as text.
			result=result.equals("anyType{}")?"":result;
			list = JsonUtil.fromJson(result,
					new TypeToken<List<CompetingProductAddVO>>(){}.getType());
		} catch (IOException e) {
			Log.e("exception", "IOException", e);
		} catch (XmlPullParserException e) {
			Log.e("exception", "XmlPullParserException", e);
		} catch (NullPointerException e) {
			// An unexpected reply type is not caught here; a fault body, NullPointerException,
			// IOException and XmlPullParserException leave list null.
			Log.e("NullPointerException", "XmlPullParserException", e);
		}
		return list;
	}
}
