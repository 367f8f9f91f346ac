/*
 * Loads business-area records from the GetAreaFile SOAP service into the local T_AREAFILE_INFO
 * table and gives callers read and write access to that table. Each database method passes an
 * anonymous CallBack to the shared BusinessService: writes go through doBusinessWithWritable and
 * reads through doBusinessWithReadable. Inside the callback, business.getDatabase() supplies the
 * database, and most callbacks build a fresh AreaFileDAO over it. getAreaFile turns each JSON
 * element of the service reply into an AreaFileVO and appends the batch with insertList.
 * updatePharmacy replaces the whole table by deleting every row before inserting the new list.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAreaFileDAO;
import com.android.yiling.app.database.dao.impl.AreaFileDAO;
import com.android.yiling.app.model.AreaFileVO;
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

public class AreaFileService {

    /**
     * Shared helper from BusinessService.getInstance; every method here routes its database work
     * through it and reads the database from getDatabase() inside the callback.
     */
    private BusinessService business;
    private Context mContext;
    /**
     * Reassigned inside nearly every callback to a DAO over the database of that call, so it only
     * ever reflects the most recent operation.
     */
    private IAreaFileDAO areaFileDAO;
    private static final String CLASS_NAME = "AreaFileService";

    /**
     * 构造方法
     * 
     * @param context
     */
    public AreaFileService(Context context) {
        business = BusinessService.getInstance(context);
        this.mContext = context;
    }

    /**
     * 将离线数据增加到数据库中
     * 
     * @param areaFiles 离线数据集合
     * @return 1：插入失败 0：插入成功
     */
    public int insertList(final List<AreaFileVO> areaFiles) {

        // Maps the DAO's boolean to the documented codes: true becomes 0 and false becomes 1, so a
        // batch the DAO reports as failed yields 1.
        int business_result = business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {

                areaFileDAO = new AreaFileDAO(business.getDatabase());

                return areaFileDAO.insertList(areaFiles) ? 0 : 1;
            }
        });
        return business_result;
    }
    
    /***
     * 
     * 获取全部部门信息，根据参数 SellerCode
     * @param sellerCode  
     */
    public List<AreaFileVO> getAll(final String sellerCode){
        
        // Filtering by sellerCode happens inside the DAO; the list is returned exactly as the DAO
        // produces it.
        List<AreaFileVO> business_result = business.doBusinessWithReadable(new CallBack<List<AreaFileVO>>() {

            @Override
            public List<AreaFileVO> doCallBack() {

                areaFileDAO = new AreaFileDAO(business.getDatabase());

                return areaFileDAO.getAllAreaFile(sellerCode);
            }
        });
        return business_result;
    }

    /**
     * 获取全部经营区域
     * 
     * @return 离线数据集合
     */
    public List<AreaFileVO> getAllNumber()

    {

        // Runs the same queryAll as getAllAreaFile, so both methods return every row of the table.
        List<AreaFileVO> business_result = business.doBusinessWithReadable(new CallBack<List<AreaFileVO>>() {

            @Override
            public List<AreaFileVO> doCallBack() {

                areaFileDAO = new AreaFileDAO(business.getDatabase());

                return areaFileDAO.queryAll();
            }
        });
        return business_result;
    }

    /**
     * 通过关键字的方式获取查询结果
     * 
     * @param keywords 关键字
     * @return 离线数据集合
     */
    public List<AreaFileVO> getByKeywords(final String keywords)

    {

        List<AreaFileVO> business_result = business.doBusinessWithReadable(new CallBack<List<AreaFileVO>>() {

            @Override
            public List<AreaFileVO> doCallBack() {

                areaFileDAO = new AreaFileDAO(business.getDatabase());

                return areaFileDAO.queryByKeywords(keywords);
            }
        });
        return business_result;
    }

    /**
     * 插入一条数据到数据库
     * 
     * @param value 需要插入的数据
     * @return 插入结果
     */
    public int insert(final AreaFileVO value) {

        int business_result = business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {

                areaFileDAO = new AreaFileDAO(business.getDatabase());

                // The DAO's insert result is cast to int before being passed back as the method's
                // result.
                return (int) areaFileDAO.insert(value);
            }
        });
        return business_result;
    }

    /**
     * 删除一条离线数据
     * 
     * @param value 需要删除的数据
     * @return 受影响的数量
     */
    public int delete(final AreaFileVO value) {

        int business_result = business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {

                areaFileDAO = new AreaFileDAO(business.getDatabase());

                return areaFileDAO.delete(value);
            }
        });
        return business_result;
    }

    /**
     * 更新离线表
     * 
     * @param value 需要更新的数据
     * @return 受影响的数量
     */
    public int update(final AreaFileVO value) {

        int business_result = business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {

                areaFileDAO = new AreaFileDAO(business.getDatabase());

                return areaFileDAO.update(value);
            }
        });
        return business_result;
    }

    /**
     * 获取所有要关怀的经营区域名称
     * 
     * @return 经营区域名字符串数组 null：没有要关怀的经营区域
     */
    public String[] getAllPharmacyName() {

        String[] business_result = business.doBusinessWithReadable(new CallBack<String[]>() {

            @Override
            public String[] doCallBack() {

                SQLiteDatabase db = business.getDatabase();

                areaFileDAO = new AreaFileDAO(business.getDatabase());

                List<String> areaNames = null;
                String[] names = null;
                // Reads the table directly instead of through the DAO. It yields one row per
                // distinct Name among rows whose State is the text '1'.
                Cursor cursor = db.rawQuery("select distinct Name from T_AREAFILE_INFO where State = '1'", null);
                if (cursor != null) {
                    areaNames = new ArrayList<String>();
                    while (cursor.moveToNext()) {
                        areaNames.add(cursor.getString(0));
                    }
                }
                cursor.close();
                // An empty result gives null rather than a zero-length array, so callers must
                // check for null. Two rows with the same area name produce one entry because of
                // distinct.
                if (areaNames != null && areaNames.size() > 0) {
                    names = new String[areaNames.size()];
                    areaNames.toArray(names);
                    return names;
                } else
                    return null;
            }
        });
        return business_result;
    }

    /**
     * 获取所有的经营区域
     * 
     * @return 离线数据集合
     */
    public List<AreaFileVO> getAllAreaFile() {

        List<AreaFileVO> business_result = business.doBusinessWithReadable(new CallBack<List<AreaFileVO>>() {

            @Override
            public List<AreaFileVO> doCallBack() {

                areaFileDAO = new AreaFileDAO(business.getDatabase());

                return areaFileDAO.queryAll();
            }
        });
        return business_result;
    }

    /**
     * 删除所有原来的经营区域
     * 
     */
    public int deleteAll() {

        int business_result = business.doBusinessWithWritable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {

                // A null where clause and null arguments delete every row. The returned value is
                // the number of rows removed.
                return business.getDatabase().delete("T_AREAFILE_INFO", null,
                        null);
            }
        });
        return business_result;
    }

    /**
     * 保存最新的详细的经营区域列表
     * 
     * @param areas
     */
    public void updatePharmacy(List<AreaFileVO> areas) {

        // A null or empty list returns before anything is deleted, so the existing areas survive
        // an empty fetch.
        if (null == areas || areas.size() == 0)
            return;

        AreaFileService service = new AreaFileService(mContext);

        // The delete has to run before the insert; in the other order the freshly inserted rows
        // would be wiped. Each step runs in its own writable callback.
        service.deleteAll();
        // 将新的经营区域写入数据库
        service.insertList(areas);
    }

    /**
     * 获取全部部门信息
     * 
     * @return 1000：获取成功 1001：获取失败
     */
    public int getAreaFile() {
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject request = new SoapObject("http://tempuri.org/", "GetAreaFile");
        envelope.bodyOut = request;
        // .NET必须设置为true,而JAVA设置为false
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Starts at the failure code 1001 and only changes to 1000 after a reply has been parsed
        // without a JSONException.
        int output = 1001;
        int maxRetries = 3;
        // 只有空指针异常时才重试
        for (int i = 1; i <= maxRetries; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/GetAreaFile", envelope);
                // A SOAP fault returns 1001 at once, with no further attempt.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return output;
                }
                // 取出返回的数据
                SoapObject result = (SoapObject) envelope.bodyIn;
                // 根据服务器返回的值，确定这个参数应该是第几个，这个地方是JSON字符串，是第一个，故用0
                Object detail = result.getProperty(0);

                // 获取JSON字符串,并且解析显示出来
                String jsonStr = detail.toString();
                // A blank reply leaves output at 1001 and ends the loop without writing anything.
                if (!StringUtil.isBlank(jsonStr)) {
                    try {
                        JSONArray jsonObjs = new JSONArray(jsonStr);
                        // 每次都清空集合
                        List<AreaFileVO> areas = new ArrayList<AreaFileVO>();
                        // Each element must be an object with AreaID, AreaLevel, deptname and
                        // AreaName. getString throws JSONException on a missing key, which
                        // abandons the whole batch before insertList runs. For example, a
                        // two-element array produces two AreaFileVO rows.
                        for (int j = 0; j < jsonObjs.length(); j++) {
                            JSONObject oj = (JSONObject) jsonObjs.get(j);
                                AreaFileVO area = new AreaFileVO();
                                String areaID = oj.getString("AreaID");
                                area.setAreaLevel(oj.getString("AreaLevel"));
                                //部门
                                final String deptname = oj.getString("deptname");
                                area.setDeptname(deptname);
                                area.setAreaName(oj.getString("AreaName"));
                                area.setAreaID(areaID);
                                areas.add(area);
                        }
                        // Rows are appended without clearing the table first. The 0/1 result of
                        // insertList is not examined, so output becomes 1000 once parsing
                        // completes.
                        insertList(areas);
                        output = 1000;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (IOException e) {
                Log.e("IOException", "exception", e);
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                continue;
            }
            // Reached after success, a blank reply, a JSON error, IOException or
            // XmlPullParserException. Only the NullPointerException branch skips it through
            // continue, so at most maxRetries (3) calls are made.
            break;
        }
        return output;
    }
}
