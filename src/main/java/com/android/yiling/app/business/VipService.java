/*
 * Keeps a local SQLite table of pharmacy customer records in step with a SOAP web service. Every
 * local read or write is wrapped in a CallBack and handed to BusinessService's readable or
 * writable runner. Inside, the callback takes the database from business.getDatabase() and either
 * goes through a PharmacyCustomDAO or queries T_PHARMACY_CUSTOM_INFO directly. The two
 * loadPharmacyCustom overloads call the GetClerkInfo operation, turn the returned JSON array into
 * PharmacyCustomerVO objects and store them through insertList or insert. updatePharmacy replaces
 * the whole table with a given list by deleting first and inserting after.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPharmacyCustomDAO;
import com.android.yiling.app.database.dao.impl.PharmacyCustomDAO;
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

public class VipService
{

    /**
     * Runner that supplies the database and executes each CallBack; it is set once in the
     * constructor and used by every data method.
     */
    private BusinessService business;

    //SQLITE数据库
    private IPharmacyCustomDAO pharmacyDAO;

    /**
     * Context kept for the HTTP transport in the load methods and for the second instance that
     * updatePharmacy builds.
     */
    private Context mContext;

    private static final String CLASS_NAME = "PharmacyService";


    /**
     * The runner comes from BusinessService.getInstance with the given context, and the same
     * context is stored for later network calls.
     */
    public VipService(Context context)
    {
        business = BusinessService.getInstance(context);
        mContext = context;
    }


    /**
     * Returns 0 when the DAO reports the whole list inserted and 1 otherwise, so a true from the
     * DAO becomes 0 here; callers read an int, not a boolean.
     */
    public int insertList(final List<PharmacyCustomerVO> list)
    {
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                // A new DAO is built on every call over whatever database the runner has open now,
                // and it is stored in the shared field, which therefore holds the DAO of the
                // latest call.
                pharmacyDAO = new PharmacyCustomDAO(business.getDatabase());
                if (pharmacyDAO.insertList(list))
                {
                    return 0;
                }
                return 1;
            }
        });
    }


    /**
     * Reads records for the given id through the DAO's getAllPharmacyCustom; the matching rule
     * lives in the DAO.
     */
    public List<PharmacyCustomerVO> getAll(final String id)
    {
        return business.doBusinessWithReadable(new CallBack<List<PharmacyCustomerVO>>()
        {
            @Override
            public List<PharmacyCustomerVO> doCallBack()
            {
                pharmacyDAO = new PharmacyCustomDAO(business.getDatabase());
                return pharmacyDAO.getAllPharmacyCustom(id);
            }
        });
    }


    /**
     * Returns every row that the DAO's queryAll yields; getAllPharmacyCustom below runs the same
     * query.
     */
    public List<PharmacyCustomerVO> getAllNumber()
    {
        return business.doBusinessWithReadable(new CallBack<List<PharmacyCustomerVO>>()
        {
            @Override
            public List<PharmacyCustomerVO> doCallBack()
            {
                pharmacyDAO = new PharmacyCustomDAO(business.getDatabase());
                return pharmacyDAO.queryAll();
            }
        });
    }


    /**
     * Passes the keywords unchanged to queryByKeywords; how they are matched is up to the DAO.
     */
    public List<PharmacyCustomerVO> getByKeywords(final String keywords)
    {
        return business.doBusinessWithReadable(new CallBack<List<PharmacyCustomerVO>>()
        {
            @Override
            public List<PharmacyCustomerVO> doCallBack()
            {
                pharmacyDAO = new PharmacyCustomDAO(business.getDatabase());
                return pharmacyDAO.queryByKeywords(keywords);
            }
        });
    }


    /**
     * Same pattern as the keyword search, looking records up by pharmacy name instead.
     */
    public List<PharmacyCustomerVO> getByPharmacyName(final String PharmacyName)
    {
        return business.doBusinessWithReadable(new CallBack<List<PharmacyCustomerVO>>()
        {
            @Override
            public List<PharmacyCustomerVO> doCallBack()
            {
                pharmacyDAO = new PharmacyCustomDAO(business.getDatabase());
                return pharmacyDAO.queryByPharmacyName(PharmacyName);
            }
        });
    }


    /**
     * Writes one record and returns the DAO's insert result, narrowed to int by the cast.
     */
    public int insert(final PharmacyCustomerVO value)
    {
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                pharmacyDAO = new PharmacyCustomDAO(business.getDatabase());
                return (int) pharmacyDAO.insert(value);
            }
        });
    }


    /**
     * Returns whatever the DAO's update yields for this record.
     */
    public int update(final PharmacyCustomerVO value)
    {
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                pharmacyDAO = new PharmacyCustomDAO(business.getDatabase());
                return pharmacyDAO.update(value);
            }
        });
    }


    /**
     * Lists each distinct Name of rows whose State is '1', in the order the cursor gives them. It
     * returns null rather than an empty array when no row matches, so callers must check for null.
     */
    public String[] getAllPharmacyName()
    {

        return business.doBusinessWithReadable(new CallBack<String[]>()
        {
            @Override
            public String[] doCallBack()
            {
                SQLiteDatabase db = business.getDatabase();
                pharmacyDAO = new PharmacyCustomDAO(business.getDatabase());
                List<String> tempList = null;
                String sql = "select distinct Name from T_PHARMACY_CUSTOM_INFO where State = '1'";
                // Raw query with no bind arguments; the SQL is fixed text, so no caller input
                // reaches it.
                Cursor cursor = db.rawQuery(sql, null);
                if (cursor != null)
                {
                    tempList = new ArrayList<String>();

                    // Column 0 is Name, the only column selected.
                    while (cursor.moveToNext())
                    {
                        tempList.add(cursor.getString(0));
                    }
                }
                cursor.close();
                // For example, rows named A, A and B with State '1' give tempList [A, B] and the
                // array {A, B}, while zero matching rows give null.
                if (tempList != null && tempList.size() > 0)
                {
                    String[] names = new String[tempList.size()];
                    tempList.toArray(names);
                    return names;
                }
                return null;
            }
        });
    }


    /**
     * Identical to getAllNumber, since both return the result of queryAll.
     */
    public List<PharmacyCustomerVO> getAllPharmacyCustom()
    {
        return business.doBusinessWithReadable(new CallBack<List<PharmacyCustomerVO>>()
        {
            @Override
            public List<PharmacyCustomerVO> doCallBack()
            {
                pharmacyDAO = new PharmacyCustomDAO(business.getDatabase());
                return pharmacyDAO.queryAll();

            }
        });
    }


    /**
     * A null where clause deletes every row of the table, and the returned count is the number of
     * rows removed.
     */
    public int deleteAll()
    {
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                SQLiteDatabase db = business.getDatabase();
                return db.delete("T_PHARMACY_CUSTOM_INFO", null, null);
            }

        });

    }


    /**
     * Null or empty input leaves the stored rows untouched. Otherwise the delete and the insert
     * run as two separate writable calls on a fresh VipService over the same context, so the
     * delete has finished before the insert starts.
     */
    public void updatePharmacy(List<PharmacyCustomerVO> PharmacyCustomList)
    {
        //如果网络有数据，先删除所有数据
        if (PharmacyCustomList != null && PharmacyCustomList.size() != 0)
        {
            VipService pharmacy = new VipService(mContext);
            pharmacy.deleteAll();

            pharmacy.insertList(PharmacyCustomList);
        }

    }


    /**
     * Fetches the records for the given seller code from GetClerkInfo and stores all of them
     * through insertList. It returns true once a non-blank JSON reply has been parsed and handed
     * to insertList, whatever code insertList returns.
     */
    public boolean loadPharmacyCustom(String id)
    {

        boolean result = false;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        // SOAP 1.1 envelope with dotNet set, the ksoap2 mode for .NET-style services. The request
        // carries SellerCode plus pageSize, pageIndex and Name, and the last three are sent empty.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "GetClerkInfo");
        request.addProperty("SellerCode", id);
        request.addProperty("pageSize", "");
        request.addProperty("pageIndex", "");
        request.addProperty("Name", "");
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // The loop makes at most two attempts. Only NullPointerException and JSONException go on
        // to the next pass; a SOAP fault, IOException, XmlPullParserException or a blank reply
        // returns false on the first pass. For example, if the first reply fails to parse and the
        // second parses, the second is stored and true is returned.
        int i;
        // 仅在空指针或JSON解析异常时重试
        for (i = 1; i <= 2; i++)
        {
            try
            {
                // 调用WebService
                ht.call("http://tempuri.org/GetClerkInfo", envelope);
                // A fault reply ends the method at once with false, with no retry.
                if (envelope.bodyIn instanceof SoapFault)
                {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return result;
                }

                // 如果WebService 返回结果不为空 解析
                String webServiceJSON = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

                System.out.println("获取vip信息 = " + webServiceJSON);
                // The first property of the response body holds the JSON text. A blank string, or
                // "anyType{}" (the text ksoap2 gives for an empty element), counts as no data and
                // falls through to the false return after the catch blocks.
                if (!StringUtil.isBlank(webServiceJSON) && !"anyType{}".equals(webServiceJSON))
                {

                    List<PharmacyCustomerVO> list = new ArrayList<PharmacyCustomerVO>();

                    // A reply that is not a JSON array throws JSONException here, which leads to
                    // the retry.
                    JSONArray jsonArray = new JSONArray(webServiceJSON);

                    for (int k = 0; k < jsonArray.length(); k++)
                    {
                        // The cast needs every element to be a JSON object. optString gives an
                        // empty string for any absent key, so missing fields never throw.
                        JSONObject temp = (JSONObject) jsonArray.get(k);
                        PharmacyCustomerVO am = new PharmacyCustomerVO();

                        am.setAddress(temp.optString("Address"));               // 地址
                        am.setBrithday(temp.optString("Brithday"));             // 出生年月日
                        am.setCreateTime(temp.optString("CreateTime"));         // 创建时间
                        am.setDetailJson(temp.optString("DetailJson"));         // 详情数据(json格式)
                        am.setEmpduty(temp.optString("Empduty"));               // 职务
                        am.setId(temp.optString("Id"));                         // 会员id
                        am.setMingZu(temp.optString("MingZu"));                 // 民族
                        am.setName(temp.optString("Name"));                     // 姓名
                        am.setPharmacyID(temp.optString("PharmacyID"));         // 所属机构ID
                        am.setPharmacyName(temp.optString("PharmacyName"));     // 所属机构名称
                        am.setPhotoStr(temp.optString("PhotoStr"));             // 图片
                        am.setRemark(temp.optString("Remark"));                 // 备注
                        am.setSellerCode(temp.optString("SellerCode"));         // 业务员编号
                        am.setSellerName(temp.optString("SellerName"));         // 业务员姓名
                        am.setSex(temp.optString("Sex"));                       // 性别
                        am.setTel(temp.optString("Tel"));                       // 联系方式
                        am.setTrainingXs(temp.optString("TrainingXs"));
                        am.setWeiXinQQ(temp.optString("WeiXinQQ"));             // 微信/QQ
                        am.setXqAiHao(temp.optString("XqAiHao"));               // 爱好

                        list.add(am);
                    }

                    // The parsed records are added to the existing rows without clearing the table
                    // first; updatePharmacy is the path that replaces everything.
                    insertList(list);

                    result = true;
                    return result;
                }
            }
            catch (IOException e)
            {
                Log.e("exception", "IOException", e);

            }
            catch (XmlPullParserException e)
            {
                Log.e("exception", "XmlPullParserException", e);
            }
            catch (NullPointerException e)
            {
                // This catches a null body or a null first property in the reply as well as nulls
                // met while parsing, and the loop then calls the service again.
                Log.e("NullPointerException", "XmlPullParserException", e);
                continue;
            }
            catch (JSONException e)
            {
                Log.e("JSONException", "JSONException", e);
                continue;
            }
            // Reached after an IOException, an XmlPullParserException or a blank reply, none of
            // which is retried.
            return result;
        }
        // Reached only when both passes ended in NullPointerException or JSONException.
        return result;

    }


    /**
     * Sends the same request with the Name filter filled in. Only the first returned record is
     * stored, and it goes through insert rather than insertList.
     */
    public boolean loadPharmacyCustom(String id, String name)
    {
        boolean result = false;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "GetClerkInfo");
        request.addProperty("SellerCode", id);
        request.addProperty("pageSize", "");
        request.addProperty("pageIndex", "");
        request.addProperty("Name", name);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        int i;
        // 仅在空指针或JSON解析异常时重试
        for (i = 1; i <= 2; i++)
        {
            try
            {
                // 调用WebService
                ht.call("http://tempuri.org/GetClerkInfo", envelope);
                if (envelope.bodyIn instanceof SoapFault)
                {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return result;
                }

                // 如果WebService 返回结果不为空 解析
                String webServiceJSON = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

                System.out.println("获取vip信息 = " + webServiceJSON);
                if (!StringUtil.isBlank(webServiceJSON) && !"anyType{}".equals(webServiceJSON))
                {

                    List<PharmacyCustomerVO> list = new ArrayList<PharmacyCustomerVO>();

                    JSONArray jsonArray = new JSONArray(webServiceJSON);

                    for (int k = 0; k < jsonArray.length(); k++)
                    {
                        JSONObject temp = (JSONObject) jsonArray.get(k);
                        PharmacyCustomerVO am = new PharmacyCustomerVO();

                        am.setAddress(temp.optString("Address"));               // 地址
                        am.setBrithday(temp.optString("Brithday"));             // 出生年月日
                        am.setCreateTime(temp.optString("CreateTime"));         // 创建时间
                        am.setDetailJson(temp.optString("DetailJson"));         // 详情数据(json格式)
                        am.setEmpduty(temp.optString("Empduty"));               // 职务
                        am.setId(temp.optString("Id"));                         // 会员id
                        am.setMingZu(temp.optString("MingZu"));                 // 民族
                        am.setName(temp.optString("Name"));                     // 姓名
                        am.setPharmacyID(temp.optString("PharmacyID"));         // 所属机构ID
                        am.setPharmacyName(temp.optString("PharmacyName"));     // 所属机构名称
                        am.setPhotoStr(temp.optString("PhotoStr"));             // 图片
                        am.setRemark(temp.optString("Remark"));                 // 备注
                        am.setSellerCode(temp.optString("SellerCode"));         // 业务员编号
                        am.setSellerName(temp.optString("SellerName"));         // 业务员姓名
                        am.setSex(temp.optString("Sex"));                       // 性别
                        am.setTel(temp.optString("Tel"));                       // 联系方式
                        am.setTrainingXs(temp.optString("TrainingXs"));
                        am.setWeiXinQQ(temp.optString("WeiXinQQ"));             // 微信/QQ
                        am.setXqAiHao(temp.optString("XqAiHao"));               // 爱好

                        list.add(am);
                    }

                    // An empty JSON array returns false without writing anything. Otherwise
                    // list.get(0) is inserted and the later entries are dropped; for example, a
                    // reply with three records stores only the first and returns true.
                    if (!list.isEmpty())
                    {
                        insert(list.get(0));

                        result = true;
                    }
                    return result;
                }
            }
            catch (IOException e)
            {
                Log.e("exception", "IOException", e);

            }
            catch (XmlPullParserException e)
            {
                Log.e("exception", "XmlPullParserException", e);
            }
            catch (NullPointerException e)
            {
                Log.e("NullPointerException", "XmlPullParserException", e);
                continue;
            }
            catch (JSONException e)
            {
                Log.e("JSONException", "JSONException", e);
                continue;
            }
            // Has the same exits as the one-argument overload: this return ends the first pass
            // after a non-retried exception or a blank reply, and the return after the loop
            // follows two failed parses.
            return result;
        }
        return result;
    }

}
