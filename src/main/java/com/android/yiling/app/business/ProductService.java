/*
 * Supplies product data from two sources: the local SQLite table T_PRODUCT_INFO and a .NET SOAP
 * web service called through ksoap2. Each database method wraps its work in a CallBack that
 * BusinessService runs through doBusinessWithReadable or doBusinessWithWritable, and it fetches
 * the database from business.getDatabase() inside that callback. Each SOAP method builds an
 * envelope, calls one service operation and reads the first property of the response body as text.
 * loadProductInfo refreshes the local table by chaining parserProductJSON, updateProduct and
 * insertList. Most SOAP methods loop to retry, but only a NullPointerException leads to another
 * attempt.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IProductDAO;
import com.android.yiling.app.database.dao.impl.ProductDAO;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.PingGuiVO;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.JsonUtil;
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

public class ProductService
{
    private static final String CLASS_NAME = "ProductService";
    
    /**
     * Shared by all callbacks of this object and replaced with a new ProductDAO on each database
     * call, so it holds the DAO built by the most recent callback.
     */
    private IProductDAO productDAO;
    /**
     * Obtained once in the constructor; every database method runs its query through this object's
     * readable or writable wrapper.
     */
    private BusinessService business;
    private Context mContext;
    
    public ProductService(Context context){
        this.mContext = context;
        business = BusinessService.getInstance(context);
    }
    
    /**
     * Returns the distinct item_pym column values as an array. It returns null, not an empty
     * array, when the table has no rows.
     */
    public String[] getAllProductName()
    {
        return business.doBusinessWithReadable(new CallBack<String[]>() {

            @Override
            public String[] doCallBack()
            {
                String productnames[];
                SQLiteDatabase database = business.getDatabase();
                productDAO = new ProductDAO(business.getDatabase());
                Cursor cursor = database.rawQuery(
                        "select distinct item_pym from T_PRODUCT_INFO", null);
                List<String> terminalList = null;
                // A non-null cursor with zero rows leaves terminalList empty, and the size check
                // below then turns that into a null result.
                if(cursor != null){
                    terminalList = new ArrayList<String>();
                    while (cursor.moveToNext()){
                        String name = cursor.getString(0);
                        terminalList.add(name);
                    }
                }
                cursor.close();
                if(terminalList != null && terminalList.size () > 0){
                    productnames = new String[terminalList.size()];
                    terminalList.toArray (productnames);
                    return productnames;
                }
                return null;
            }

        });
    }
    
    /**
     * Runs the same distinct item_pym query as getAllProductName but returns a List. An empty
     * result still yields null rather than an empty list.
     */
    public List<String> getAllProductNames()
    {
        return business.doBusinessWithReadable(new CallBack<List<String>>() {

            @Override
            public List<String> doCallBack()
            {
                List<String> productnames;
                SQLiteDatabase database = business.getDatabase();
                productDAO = new ProductDAO(business.getDatabase());
                Cursor cursor = database.rawQuery(
                        "select distinct item_pym from T_PRODUCT_INFO", null);
                List<String> terminalList = null;
                if(cursor != null){
                    terminalList = new ArrayList<String>();
                    while (cursor.moveToNext()){
                        String name = cursor.getString(0);
                        terminalList.add(name);
                    }
                    productnames = terminalList;
                }else
                    productnames = null;
                cursor.close();
                if(terminalList != null && terminalList.size () > 0) {
                    return productnames;
                }
                return null;
            }

        });
    }
    
    /**
     * Delegates the lookup to ProductDAO inside a readable callback. What comes back for an
     * unknown id is decided by the DAO.
     */
    public ProductVO getProductById(final String productId)
    {
        return business.doBusinessWithReadable(new CallBack<ProductVO>() {

            @Override
            public ProductVO doCallBack()
            {
                productDAO = new ProductDAO(business.getDatabase());
                return productDAO.getProductById (productId);
            }

        });
    }
    
    public List<ProductVO> getByKeywords(final String keywords)
    {
        return business.doBusinessWithReadable(new CallBack<List<ProductVO>>() {

            @Override
            public List<ProductVO> doCallBack()
            {
                productDAO = new ProductDAO(business.getDatabase());
                return productDAO.queryByKeywords (keywords);
            }

        });
    }
    
    public List<ProductVO> getAllProduct()
    {
        return business.doBusinessWithReadable(new CallBack<List<ProductVO>>() {

            @Override
            public List<ProductVO> doCallBack()
            {
                productDAO = new ProductDAO(business.getDatabase());
                return productDAO.queryAll ();
            }

        });
    }
    

    /**
     * Returns every product_spec stored for an exact product_name match. The query has no
     * distinct, so duplicate specs are kept, and it returns null when nothing matches.
     */
    public String[] getProductSpec(final String productName)
    {
        return business.doBusinessWithReadable(new CallBack<String[]>() {

            @Override
            public String[] doCallBack()
            {
            	String productspec[];
            	SQLiteDatabase database = business.getDatabase();
                // The name is bound as a selection argument, so quotes in a product name cannot
                // change the SQL text.
                String[] pNameArgs = new String[] { productName };
                productDAO = new ProductDAO(business.getDatabase());
                Cursor cursor = database.rawQuery(
                        "select product_spec from T_PRODUCT_INFO where product_name = ?",
                        pNameArgs);
                List<String> productSpecList = null;
                if(cursor != null){
                    productSpecList = new ArrayList<String>();
                    while (cursor.moveToNext()){
                        String name = cursor.getString(0);
                        productSpecList.add(name);
                    }
                }
                cursor.close();
                if(productSpecList != null && productSpecList.size () > 0){
                	productspec = new String[productSpecList.size()];
                	productSpecList.toArray (productspec);
                    return productspec;
                }
                return null;
                
            }
        });
    }
    
    /**
     * Looks up the product_id for a name and spec pair. Only the first matching row is read, and
     * the result stays null when moveToFirst finds no row.
     */
    public String getProductId(final String productName, final String productSpec)
    {
        return business.doBusinessWithReadable(new CallBack<String>() {

            @Override
            public String doCallBack()
            {
            	String productId = null;
                SQLiteDatabase database = business.getDatabase();
                String[] pNameArgs = new String[] { productName, productSpec};
                productDAO = new ProductDAO(business.getDatabase());
                Cursor cursor = database.rawQuery(
                        "select product_id from T_PRODUCT_INFO where product_name = ? and product_spec = ?",
                        pNameArgs);
                
                if(cursor != null && cursor.moveToFirst()){
                	productId = cursor.getString(0);
                }
                cursor.close();
                return productId;
            }
        });
    }
    
    
    /**
     * Converts the DAO's boolean to 0 for success and 1 for failure. These codes differ from the
     * 1000/1001 codes returned by loadProductInfo.
     */
    public int insertList(final List<ProductVO> list)
    {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack()
            {
                productDAO = new ProductDAO(business.getDatabase());
                return productDAO.insertList(list) ? 0 :1;
            }
        });
    }

    public int deleteAll()
    {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack()
            {
            	// A null where clause deletes every row; the return value is the number of rows
            	// removed.
            	return business.getDatabase().delete("T_PRODUCT_INFO", null , null);
            }
        });
    }
    /**
     * 获取全量产品信息
     * @return 1000 成功，1001 失败
     */
	public int loadProductInfo()
	{
		// The transport comes from Util, so the endpoint and timeout are set there rather than in
		// this method.
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapObject soapRequest = null;
		String itemInfo = null;
		// 用于订阅与.net的webService
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "GetItemDef";
		// SOAP Action
		String soapAction = "http://tempuri.org/GetItemDef";
		
		soapRequest = new SoapObject(nameSpace, methodName);
		
		envelope.bodyOut = soapRequest;
		// Setting dotNet makes ksoap2 encode the request in the form .NET services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		// 仅在空指针异常时重试，最多3次
		for (int i = 1; i <= 3; i++)
		{
			try
			{
				// 调用WebService
				ht.call(soapAction, envelope);
				if (envelope.bodyIn instanceof SoapFault)
				{
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return 1001;
				}
				else
				{
					
					// The service delivers the whole product list as one JSON string in the first
					// property of the response body.
					itemInfo = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
					System.out.println("获取产品信息: " + itemInfo);
					
					// A JSONException from parsing is caught by the generic Exception handler
					// below and reported as 1001.
					List<ProductVO> resultList = parserProductJSON(itemInfo);
					updateProduct(resultList);
					// The method returns 1000 as soon as parsing finishes; the 0/1 outcome of
					// insertList is not consulted here.
					return 1000;
				}
				
			}
			catch (IOException e)
			{
				Log.e("exception", "IOException", e);
				return 1001;
			}
			catch (XmlPullParserException e)
			{
				Log.e("exception", "XmlPullParserException", e);
				return 1001;
			} catch(NullPointerException e)
			{
				Log.e("NullPointerException", "exception", e);
			}catch (Exception e) { 
			    e.printStackTrace();  
			    return 1001; 
			} 
		}
		
		return 1001;
	}

	/**
	 * 
	 *@Description:解析从WebService获取的产品信息
	 *@param json JSON格式的字符串
	 *@return 产品列表
	 *@throws ParseException
	 *@throws JSONException
	 */
	private List<ProductVO> parserProductJSON(String json)
			throws JSONException, ParseException
	{
		// Expects a top-level JSON array of objects. optString gives "" for a missing key, so
		// absent fields are stored as empty strings. For example, [{"Itemid":"A1","Itemname":"X"}]
		// yields one ProductVO with id A1, name X and every other field "". An element that is not
		// an object makes the cast throw.
		JSONArray array = new JSONArray(json);
		List<ProductVO> resultList = new ArrayList<ProductVO>();
		
		for (int i = 0; i < array.length(); i++)
		{
			
			JSONObject productObj = (JSONObject) array.get(i);
			
			ProductVO pVO = new ProductVO();
			pVO.setProduct_id(productObj.optString("Itemid"));
			pVO.setProduct_name(productObj.optString("Itemname"));
			pVO.setProduct_spec(productObj.optString("Itemguige"));
			pVO.setProduct_unit(productObj.optString("Itemunit"));
			pVO.setPackage_unit(productObj.optString("PackageUnit"));
			pVO.setPym(productObj.optString("Pym"));
			pVO.setJi_type(productObj.optString("JiType"));
			pVO.setPlant(productObj.optString("Plant"));
			pVO.setRemark(productObj.optString("Remark"));
			pVO.setItemPym(productObj.optString("ItemPym"));
			pVO.setClassID(productObj.optString("ClassID"));
			resultList.add(pVO);
		}
		return resultList;
	}

	/**
	 * 
	 *@Description:更新产品数据库
	 *@param resultList 产品列表
	 */
	public void updateProduct(List<ProductVO> resultList)
	{
		// A null or empty list is skipped without touching the database. deleteAll is not called
		// here, so clearing old rows is left to the caller.
		if (resultList == null || resultList.size() == 0){
			return;
		}
		insertList(resultList);
	}
	
	
	/**
	 * Sends SellerCode, BcompanyID and ItemId and returns the first response property as text. It
	 * returns null on a SOAP fault, an I/O error, an XML parse error, or after three
	 * NullPointerExceptions.
	 */
	public String getPrice(String SellerCode, String BcompanyID, String ItemId){
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapObject soapRequest = null;
		String price = null;
		// 用于订阅与.net的webService
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "GetPrice";
		// SOAP Action
		String soapAction = "http://tempuri.org/GetPrice";
		
		soapRequest = new SoapObject(nameSpace, methodName);
		
		soapRequest.addProperty("SellerCode", SellerCode);
		soapRequest.addProperty("BcompanyID", BcompanyID);
		soapRequest.addProperty("ItemId", ItemId);
		
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		// Uses the same retry rule as loadProductInfo: only a NullPointerException leads to
		// another attempt.
		for (int i = 1; i <= 3; i++)
		{
			try
			{
				// 调用WebService
				ht.call(soapAction, envelope);
				if (envelope.bodyIn instanceof SoapFault)
				{
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				else
				{

					price = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
					System.out.println("获取发货单价信息: " + price);
					return price;
				}
				
			}
			catch (IOException e)
			{
				Log.e("exception", "IOException", e);
				return null;
			}
			catch (XmlPullParserException e)
			{
				Log.e("exception", "XmlPullParserException", e);
				return null;
			}catch(NullPointerException e)
			{
				Log.e("NullPointerException", "exception", e);
			}catch (Exception e) { 
			    e.printStackTrace();  
			    return price; 
			} 
		}
		
		return null;
		
	}
	
	/**
	 * Calls GetItemDef once, with no retry, and collects the Itemname of each array element. The
	 * result is null on a fault, on a blank response, or on an exception thrown before the array
	 * is allocated.
	 */
	public String[] getProductClassID(){
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapObject soapRequest = null;
		String itemInfo = null;
		String[] productClassID = null;
		// 用于订阅与.net的webService
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "GetItemDef";
		// SOAP Action
		String soapAction = "http://tempuri.org/GetItemDef";
		
		soapRequest = new SoapObject(nameSpace, methodName);
		
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		try
		{
			// 调用WebService
			ht.call(soapAction, envelope);
			if (envelope.bodyIn instanceof SoapFault)
			{
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				System.out.println("发生错误: " + str);
				return null;
			}
			else
			{
				
				itemInfo = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
				System.out.println("获取品规大类: " + itemInfo);
				// ksoap2 renders an empty response element as "anyType{}", so that text is treated
				// the same as a blank result.
				if(StringUtil.isBlank (itemInfo) || itemInfo.equals ("anyType{}")){
					
				}else{
					JSONArray array = new JSONArray(itemInfo);
					// The array is sized to the JSON length. If an element fails midway, the catch
					// path returns the partly filled array with null in the remaining slots.
					productClassID = new String[array.length()];
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject productObj = (JSONObject) array.get(i);
						productClassID[i] = productObj.optString("Itemname");
					}
				}
				return productClassID;
			}
			
		}catch(Exception e) { 
		    e.printStackTrace();  
		}
		return productClassID;
	}
	
	/**
	 * Makes the same GetItemDef call but keeps both Itemname and Itemid of each element. It
	 * returns an empty list for a blank response, null only on a SOAP fault, and whatever was
	 * collected so far on an exception.
	 */
	public List<PingGuiVO> getPingGui(){
		List<PingGuiVO> pingGuList = new ArrayList<PingGuiVO>();
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapObject soapRequest = null;
		String itemInfo = null;
		// 用于订阅与.net的webService
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "GetItemDef";
		// SOAP Action
		String soapAction = "http://tempuri.org/GetItemDef";
		
		soapRequest = new SoapObject(nameSpace, methodName);
		
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		try
		{
			// 调用WebService
			ht.call(soapAction, envelope);
			if (envelope.bodyIn instanceof SoapFault)
			{
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				System.out.println("发生错误: " + str);
				return null;
			}
			else
			{
				
				itemInfo = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
				System.out.println("获取品规大类: " + itemInfo);
				if(StringUtil.isBlank (itemInfo) || itemInfo.equals ("anyType{}")){
					
				}else{
					JSONArray array = new JSONArray(itemInfo);
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject productObj = (JSONObject) array.get(i);
						PingGuiVO pingGuVO = new PingGuiVO();
						pingGuVO.setItemname(productObj.optString("Itemname"));
						pingGuVO.setItemid(productObj.optString("Itemid"));
						pingGuList.add(pingGuVO);
					}
				}
				return pingGuList;
			}
			
		}catch(Exception e) { 
		    e.printStackTrace();  
		} 
		return pingGuList;
	}
	
	/**
	 * Sends the pharmacy id and the seller code held in UserSession. It returns the service's
	 * text, or null when the reply is blank, "anyType{}", a fault or an I/O or parse error.
	 */
	public String getVisitLastTime(String pharmacyId)
	{
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapObject soapRequest = null;
		String visitLastTime = null;
		// 用于订阅与.net的webService
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "GetVisitPharmacyUpdate";
		// SOAP Action
		String soapAction = "http://tempuri.org/GetVisitPharmacyUpdate";
		
		soapRequest = new SoapObject(nameSpace, methodName);
		
		soapRequest.addProperty("PharmacyID", pharmacyId);
		soapRequest.addProperty("SellerCode", UserSession.getInstance (mContext).getSeller_code ());
		
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		for (int i = 1; i <= 3; i++)
		{
			try
			{
				// 调用WebService
				ht.call(soapAction, envelope);
				if (envelope.bodyIn instanceof SoapFault)
				{
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				else
				{
					
					String result = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
					if(!StringUtil.isBlank (result) && !result.equals ("anyType{}")){
						visitLastTime = result;
					}
					
					// Uses break rather than return so that the blank case leaves visitLastTime
					// null and the method exits through the final return.
					break;
				}
				
			}
			catch (IOException e)
			{
				Log.e("exception", "IOException", e);
				return null;
			}
			catch (XmlPullParserException e)
			{
				Log.e("exception", "XmlPullParserException", e);
				return null;
			}catch(NullPointerException e)
			{
				Log.e("NullPointerException", "exception", e);
			}catch (Exception e) { 
			    e.printStackTrace();  
			    return visitLastTime; 
			} 
		}
		return visitLastTime;
	}
	
	/**
	 * Sends pharmacy id, item id and seller code, and converts a non-blank reply into a JsonVO
	 * through JsonUtil. It yields null for an empty reply, a fault, or an I/O or parse error.
	 */
	public JsonVO getVisitLastData(String pharmacyId, String itemId)
	{
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapObject soapRequest = null;
		JsonVO visitPharmacyLastData = null;
		// 用于订阅与.net的webService
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "GetVisitPharmacyLastData";
		// SOAP Action
		String soapAction = "http://tempuri.org/GetVisitPharmacyLastData";
		
		soapRequest = new SoapObject(nameSpace, methodName);
		
		soapRequest.addProperty("PharmacyID", pharmacyId);
		soapRequest.addProperty("ItemID", itemId);
		soapRequest.addProperty("SellerCode", UserSession.getInstance (mContext).getSeller_code ());
		
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		for (int i = 1; i <= 3; i++)
		{
			try
			{
				// 调用WebService
				ht.call(soapAction, envelope);
				if (envelope.bodyIn instanceof SoapFault)
				{
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				else
				{
					
					String result = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
					if(!StringUtil.isBlank (result) && !result.equals ("anyType{}")){
						
						// If JsonUtil throws here, the generic handler returns
						// visitPharmacyLastData, which is still null.
						JsonVO jsonVO = JsonUtil.fromJson(result, JsonVO.class);
						visitPharmacyLastData = jsonVO;
					}
					
					break;
				}
				
			}
			catch (IOException e)
			{
				Log.e("exception", "IOException", e);
				return null;
			}
			catch (XmlPullParserException e)
			{
				Log.e("exception", "XmlPullParserException", e);
				return null;
			}catch(NullPointerException e)
			{
				Log.e("NullPointerException", "exception", e);
			}catch (Exception e) { 
			    e.printStackTrace();  
			    return visitPharmacyLastData; 
			} 
		}
		return visitPharmacyLastData;
	}
	
	/**
	 * 获取产品品种和品规大类的下拉列表
	 * @param listName 下拉列表名称
	 * @return 下拉列表内容，多个值之间用英文分号";"分隔；出错时返回null
	 */
	public String getDropnList(String listName) {
		// text starts as "". A fault returns null, but I/O, XML, generic errors and two
		// NullPointerExceptions all break out and return "".
		String text = "";
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapObject soapRequest = null;
		// 用于订阅与.net的webService
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "GetDropwnList";
		// SOAP Action
		String soapAction = "http://tempuri.org/GetDropwnList";
		
		soapRequest = new SoapObject(nameSpace, methodName);
		soapRequest.addProperty("strName", listName);
		
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		// Allows two attempts, and only a NullPointerException leads to the second one.
		for (int i = 1; i <= 2; i++)
		{
			try
			{
				// 调用WebService
				ht.call(soapAction, envelope);
				if (envelope.bodyIn instanceof SoapFault)
				{
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return null;
				}
				else
				{
					
					String result = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
					// This one exact server message is mapped to an empty string instead of being
					// returned as list content.
					if("未将对象引用设置到对象的实例。".equals(result)) {
						text = "";
					} else {
						text = result;
					}
					
					break;
				}
				
			}
			catch (IOException e)
			{
				Log.e("exception", "IOException", e);
				break;
			}
			catch (XmlPullParserException e)
			{
				Log.e("exception", "XmlPullParserException", e);
				break;
			}catch(NullPointerException e)
			{
				Log.e("NullPointerException", "exception", e);
			}catch (Exception e) { 
			    e.printStackTrace();
			    break;
			} 
		}
		return text;
	}
	
}
