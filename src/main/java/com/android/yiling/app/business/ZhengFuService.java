/*
 * Caches the list of government units in the local T_ZHENGFU table and refreshes it from the
 * GetUnitList SOAP operation. Query methods each build a new ZhengFuDAO on the BusinessService
 * database inside a readable callback, reusing one DAO field. The reply's first property is a JSON
 * array of objects with ProvinceId, Unit and UnitCode, each turned into a ZhengFuVO. loadDanWei
 * parses it through parserJson and appends the rows with insertList. loadDanWeiData parses it
 * inline and replaces the whole table through updatePharmacy, which deletes all rows before
 * inserting; both retry the request only after a NullPointerException, for at most two attempts.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IZhengFuDAO;
import com.android.yiling.app.database.dao.impl.ZhengFuDAO;
import com.android.yiling.app.model.ZhengFuVO;
import com.android.yiling.app.util.StringUtil;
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

public class ZhengFuService
{

    /**
     * Rebuilt by every database callback; it keeps no state from one call to the next.
     */
    private IZhengFuDAO zhengFuDAO;
    private BusinessService business;
    private Context mContext;

    private final static String CLASS_NAME = "ZhengFuService";

    public ZhengFuService(Context context)
    {
        mContext = context;
        business = BusinessService.getInstance(mContext);
    }

    // 按省份查询单位数据
    public List<ZhengFuVO> getAllZhengFu(final String provinceId)
    {

        // The province id goes straight to the DAO's getDanWei query.
        return business.doBusinessWithReadable(new CallBack<List<ZhengFuVO>>()
        {
            @Override
            public List<ZhengFuVO> doCallBack()
            {
                zhengFuDAO = new ZhengFuDAO(business.getDatabase());
                return zhengFuDAO.getDanWei(provinceId);
            }
        });
    }

    // 查询省级
    public ZhengFuVO getProvinceName(final String id)
    {
        // Returns the DAO's single result for this id on the readable path.
        return business.doBusinessWithReadable(new CallBack<ZhengFuVO>()
        {
            @Override
            public ZhengFuVO doCallBack()
            {
                zhengFuDAO = new ZhengFuDAO(business.getDatabase());
                return zhengFuDAO.getProvinceById(id);
            }
        });
    }

    public List<ZhengFuVO> getAll()
    {
        return business.doBusinessWithReadable(new CallBack<List<ZhengFuVO>>()
        {
            @Override
            public List<ZhengFuVO> doCallBack()
            {
                zhengFuDAO = new ZhengFuDAO(business.getDatabase());
                return zhengFuDAO.queryAll();
            }
        });
    }

    // 按关键字查询
    public List<ZhengFuVO> getByKeywords(final String keywords)
    {
        return business.doBusinessWithReadable(new CallBack<List<ZhengFuVO>>()
        {
            @Override
            public List<ZhengFuVO> doCallBack()
            {
                zhengFuDAO = new ZhengFuDAO(business.getDatabase());
                return zhengFuDAO.queryByKeywords(keywords);
            }
        });
    }

    // 保存政府单位数据，成功返回0，失败返回1
    public int insertList(final List<ZhengFuVO> list)
    {
        // Turns the DAO's boolean into a status code: 0 when the list is saved, 1 otherwise.
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                zhengFuDAO = new ZhengFuDAO(business.getDatabase());
                boolean isSaved = zhengFuDAO.insertList(list);

                // The initial 0 is always replaced by one of the branches below.
                int result = 0;

                if (isSaved)
                {
                    result = 0;
                }
                else
                {
                    result = 1;
                }

                return result;
            }
        });
    }

    public int deleteAll()
    {
        return business.doBusinessWithWritable(new CallBack<Integer>()
        {
            @Override
            public Integer doCallBack()
            {
                // A null selection and null arguments delete every row of T_ZHENGFU, and the
                // deleted count is returned.
                return business.getDatabase().delete("T_ZHENGFU", null,
                        null);
            }
        });
    }

    public void updatePharmacy(List<ZhengFuVO> datas)
    {
        // A null or empty list leaves the table untouched, so an empty download never clears the
        // cached units.
        if (datas == null || datas.size() == 0)
        {
            return;
        }

        // Works through a second ZhengFuService on the same context. The delete runs as its own
        // helper call before the insert starts, and the results of both calls are not checked.
        ZhengFuService zhengFuService = new ZhengFuService(mContext);
        zhengFuService.deleteAll();
        zhengFuService.insertList(datas);
    }

    // 加载政府单位数据
    public boolean loadDanWei()
    {

        HttpTransportSE httpTransportSE = Util
                .getHttpTransportSE(mContext);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/",
                "GetUnitList");

        envelope.bodyOut = request;
        envelope.dotNet = true;
        // setOutputSoapObject assigns the same request to bodyOut again.
        envelope.setOutputSoapObject(request);
        // Stays false unless a non-empty list is parsed, so an empty JSON array "[]" returns
        // false.
        boolean isSucess = false;
        // 仅在空指针异常时重试
        for (int i = 1; i <= 2; i++)
        {
            try
            {
                httpTransportSE.call("http://tempuri.org/GetUnitList",
                        envelope);
                // A SOAP fault returns false at once, without a retry.
                if (envelope.bodyIn instanceof SoapFault) // 异常返回的情况
                {
                    String errorMessage = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + errorMessage);
                    return false;
                }
                else
                {
                    Object result = ((SoapObject) envelope.bodyIn)
                            .getProperty(0);
                    String str = result.toString();
                    System.out.println("政府单位：" + str);

                    List<ZhengFuVO> datas = null;

                    datas = parserJson(str);

                    if (datas != null && datas.size() > 0)
                    {
                        // Rows are appended without clearing the table first, and the insertList
                        // status code is not checked. True therefore means parsed rows were handed
                        // to the insert, not that they were confirmed saved.
                        insertList(datas);
                        isSucess = true;
                    }
                }
                // A completed call returns on this attempt, without another try.
                return isSucess;
            }
            catch (IOException e)
            {
                Log.e("exception", "IOException", e);
                return false;
            }
            catch (XmlPullParserException e)
            {
                Log.e("exception", "XmlPullParserException", e);
                return false;
            }
            catch (JSONException e)
            {
                // A reply that is not a JSON array, or an element missing one of the three keys,
                // ends here with false.
                e.printStackTrace();
                return false;
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                return false;
            }
            catch (NullPointerException e)
            {
                // Only a NullPointerException lets the second attempt run; after a second one the
                // loop ends and false is returned.
                Log.e("NullPointerException", "exception", e);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
        }
        return false;

    }

    /**
     * Parses the whole reply into a new list; for example
     * [{"ProvinceId":"10","Unit":"X","UnitCode":"7"}] gives one VO holding those three values. One
     * element without ProvinceId, Unit or UnitCode makes getString throw, so no partial list comes
     * back.
     */
    private List<ZhengFuVO> parserJson(String jsonData) throws JSONException,
            ParseException
    {
        JSONArray jsonArray = new JSONArray(jsonData);
        JSONObject jsonObject = null;

        List<ZhengFuVO> zhengfuList = new ArrayList<ZhengFuVO>();

        for (int i = 0; i < jsonArray.length(); i++)
        {
            jsonObject = jsonArray.getJSONObject(i);

            ZhengFuVO zhengFuVO = new ZhengFuVO();
            zhengFuVO.setPro_id(jsonObject.getString("ProvinceId")); // 地市ID
            zhengFuVO.setDanWei(jsonObject.getString("Unit")); // 单位名
            zhengFuVO.setDanWei_id(jsonObject.getString("UnitCode"));
            zhengfuList.add(zhengFuVO);

        }

        return zhengfuList;
    }

    // 获取政府单位列表
    public List<ZhengFuVO> loadDanWeiData()
    {
        // 1.创建HttpTransportSE对象，传递WebService服务器地址
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);

        // 2.使用SOAP1.1协议创建Envelop对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        final SoapObject request = new SoapObject("http://tempuri.org/",
                "GetUnitList");

        envelope.bodyOut = request;

        // 3.设置是否调用的是.NET开发的WebService
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);

        // Stays null until a reply reaches parsing. A network or XML failure therefore returns
        // null, while a JSON failure can return an empty or partly filled list.
        List<ZhengFuVO> datas = null;

        try
        {

            // 仅在空指针异常时重试
            for (int i = 1; i <= 2; i++)
            {
                try
                {
                    // 4.调用WebService
                    httpTransportSE.call(
                            "http://tempuri.org/GetUnitList",
                            envelope);

                    // A null bodyIn makes the next line throw a NullPointerException, which leads
                    // to the retry. A SoapFault body fails this cast and goes to the outer catch.
                    SoapObject ret = (SoapObject) envelope.bodyIn;
                    String jsonData = ret.getProperty(0).toString();
                    System.out.println("政府单位：" + jsonData);

                    // A blank reply or the text "anyType{}" returns a new empty list and leaves
                    // the cached table as it is.
                    if (StringUtil.isBlank(jsonData)
                            || "anyType{}".equals(jsonData))
                    {
                        return new ArrayList<ZhengFuVO>();
                    }

                    datas = new ArrayList<ZhengFuVO>();

                    // Parsing starts after datas exists. A malformed array returns the empty list,
                    // and a bad element returns the rows read before it.
                    JSONArray jsonArray = new JSONArray(jsonData);
                    JSONObject jsonObject = null;
                    for (int j = 0; j < jsonArray.length(); j++)
                    {
                        jsonObject = jsonArray.getJSONObject(j);

                        ZhengFuVO zhengFuVO = new ZhengFuVO();
                        zhengFuVO.setPro_id(jsonObject.getString("ProvinceId"));
                        zhengFuVO.setDanWei(jsonObject.getString("Unit"));
                        zhengFuVO.setDanWei_id(jsonObject.getString("UnitCode"));

                        datas.add(zhengFuVO);
                    }

                    // Replaces the cached table with the downloaded list before returning it;
                    // updatePharmacy skips the replacement for an empty list.
                    updatePharmacy(datas);

                    return datas;
                }
                catch (IOException e)
                {
                    Log.e("exception", "IOException", e);
                    return datas;
                }
                catch (XmlPullParserException e)
                {
                    Log.e("exception", "XmlPullParserException", e);
                    return datas;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    return datas;
                }
                catch (NullPointerException e)
                {
                    // After a second NullPointerException the loop ends and datas is returned,
                    // which may be null or partly filled from that attempt.
                    Log.e("NullPointerException", "exception", e);
                }
            }
        }
        catch (Exception e)
        {
            // Any other exception, such as the ClassCastException from a fault body, ends here and
            // the current datas value is returned.
            e.printStackTrace();
        }
        return datas;
    }
}
