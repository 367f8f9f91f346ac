/*
 * Keeps a local SQLite copy of the business companies assigned to the current seller and answers
 * queries against it. loadCompany pulls the list from a SOAP web service as a JSON string,
 * parserJson turns it into CompanyVO objects, and deleteAll followed by insertList replaces the
 * stored table. Each database method runs its work as a callback through the shared
 * BusinessService, and most callbacks build a fresh CompanyDAO over business.getDatabase().
 * Distance filtering needs two calls in order: pushToTemp fills TEMP_T_PHARMACY_INFO with
 * distances, then orderByDistance joins that table with T_COMPANY_INFO.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ICompanyDAO;
import com.android.yiling.app.database.dao.impl.CompanyDAO;
import com.android.yiling.app.model.CompanyVO;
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
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CompanyService {
    private static final String CLASS_NAME = CompanyService.class.getSimpleName();
    private Context mContext;
    /**
     * Overwritten by every callback that needs a DAO, so it only holds whichever CompanyDAO the
     * most recent call created.
     */
    private ICompanyDAO companyDAO;
    private BusinessService business;

    public CompanyService(Context mContext) {
        this.business = BusinessService.getInstance(mContext);
        this.mContext = mContext;
    }

    /**
     * JSON keys read by parserJson from each record of the web-service reply.
     */
    private final String BCOMPANY_ID = "BcompanyID";
    private final String BCOMPANY_NAME = "BcompanyName";
    private final String KEEPER = "jingying_man";
    private final String LONGITUDE = "customer_lon";
    private final String LATITUDE = "customer_lat";

    public boolean loadCompany() {
        HttpTransportSE httpTransport = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject object = new SoapObject("http://tempuri.org/", "GetBcompanyBySellerCode");
        // The request is scoped to the seller code of the logged-in session.
        object.addProperty("SellerCode", UserSession.getInstance(mContext).getSeller_code());
        envelope.bodyOut = object;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(object);

        boolean success = false;

        // At most three attempts: only a NullPointerException raises errorCount and loops again,
        // while every other outcome reaches a break, so an IOException, malformed XML or bad JSON
        // ends the method after one try.
        int errorCount = 1;
        int maxErrorCount = 3;

        while (errorCount <= maxErrorCount) {
            try {
                httpTransport.call("http://tempuri.org/GetBcompanyBySellerCode",
                     envelope);
                Object response = envelope.bodyIn;

                // The first property of the response body carries the JSON array text that
                // parserJson expects.
                String strResult = ((SoapObject) response).getProperty(0).toString();

                System.out.println("商业公司: " + strResult);

                List<CompanyVO> companyes = null;

                companyes = this.parserJson(strResult);

                // An empty array leaves the stored companies untouched and the method returns
                // false; a non-empty one clears the table before reinserting, and success is set
                // without checking what insertList returned.
                if(companyes != null && companyes.size() > 0) {
                    deleteAll();
                    this.insertList(companyes);
                    success = true;
                    break;
                }

            }  catch (IOException e) {
                Log.e("exception", "IOException", e);
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                errorCount++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
            }

            break;
        }
        return success;
    }

    private List<CompanyVO> parserJson(String strResult) throws JSONException, ParseException {
        // Builds one CompanyVO per array element; a missing key makes getString throw
        // JSONException, so one bad record aborts the whole parse.
        JSONArray jarr = new JSONArray(strResult);
        List<CompanyVO> companyList = new ArrayList<CompanyVO>();
        for (int i = 0; i < jarr.length(); i++) {
            JSONObject obj = jarr.getJSONObject(i);
            CompanyVO vo = new CompanyVO();
            vo.setBcompany_id(obj.getString(BCOMPANY_ID));
            vo.setName(obj.getString(BCOMPANY_NAME));
            vo.setKeeper(obj.getString(KEEPER));
            vo.setProvince(obj.getString("ProvinceName"));
            vo.setCity(obj.getString("CityName"));
            // Parts are joined with no separator, e.g. province "P", city "C" and address "X" give
            // "PCX".
            vo.setAddress(vo.getProvince() + vo.getCity() + obj.getString("Bregaddress"));
            String customerLon = obj.getString(LONGITUDE);
            String customerLat = obj.getString(LATITUDE);
            // 设置经度
            if (!StringUtil.isBlank(customerLon)) {
                vo.setLongitude(Double.valueOf(customerLon));
            }
            // 设置纬度
            if (!StringUtil.isBlank(customerLat)) {
                vo.setLatitude(Double.valueOf(customerLat));
            }
            companyList.add(vo);
        }

        return companyList;
    }

    /**
     * 添加商业公司列表
     *
     * @param companyList
     */
    public int insertList(final List<CompanyVO> companyList) {

        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {

                companyDAO = new CompanyDAO(business.getDatabase());

                // Returns 1 when the DAO reports false and 0 when it reports true, the reverse of
                // updatetList's mapping.
                return !companyDAO.insertList(companyList) ? 1 : 0;
            }
        });
    }

    /**
     * 修改商业公司列表
     *
     * @param companyList
     */
    public int updatetList(final List<CompanyVO> companyList) {

        // A null or empty list returns 0 without opening the database.
        if (companyList == null || companyList.size() <= 0) {
            return 0;
        }

        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {

                companyDAO = new CompanyDAO(business.getDatabase());

                // Returns 1 when the DAO update reports true, otherwise 0.
                return companyDAO.updateList(companyList) ? 1 : 0;
            }
        });
    }


    /**
     * 根据id查询商业公司
     */
    public CompanyVO queryById(final int id) {

        return this.business.doBusinessWithReadable(new CallBack<CompanyVO>() {
            @Override
            public CompanyVO doCallBack() {
                companyDAO = new CompanyDAO(business.getDatabase());

                return companyDAO.queryById(id);
            }
        });
    }

    /**
     * 商业公司根据关键字查询商业公司
     */
    public List<CompanyVO> getCompanyByKeywords(final String keywords) {
        // Blank keywords return null rather than an empty list, so callers must check for null.
        if (StringUtil.isBlank(keywords)) {
            return null;
        }
        return this.business.doBusinessWithReadable(new CallBack<List<CompanyVO>>() {
            @Override
            public List<CompanyVO> doCallBack() {

                companyDAO = new CompanyDAO(business.getDatabase());

                return companyDAO.getCompanyByKeywords(keywords);
            }
        });
    }

    /**
     * 得到所有商业公司
     */
    public List<CompanyVO> getAllCompany() {

        return this.business.doBusinessWithReadable(new CallBack<List<CompanyVO>>() {
            @Override
            public List<CompanyVO> doCallBack() {

                companyDAO = new CompanyDAO(business.getDatabase());

                return companyDAO.queryAll();
            }
        });
    }

    /**
     * 根据经纬度查找商业公司
     *
     * @param latitude
     * @param longitude
     * @param distance
     * @return
     */
    public List<CompanyVO> getAllCompany(final double latitude, final double longitude, final int distance) {
        // Passes the coordinates and distance straight to the DAO, which does the filtering.
        return this.business.doBusinessWithReadable(new CallBack<List<CompanyVO>>() {
            @Override
            public List<CompanyVO> doCallBack() {
                companyDAO = new CompanyDAO(business.getDatabase());

                return companyDAO.queryAll(latitude, longitude, distance);
            }
        });
    }

    /**
     * 添加商业公司距离
     *
     * @param companyList
     */
    public int pushToTemp(final List<CompanyVO> companyList) {
        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                SQLiteDatabase db = business.getDatabase();
                // Clears previous distances so the later join only sees this list; this delete
                // runs before the explicit transaction below begins.
                db.delete("TEMP_T_PHARMACY_INFO", null, null);
                SQLiteStatement sqLiteStatement = db.compileStatement("insert into TEMP_T_PHARMACY_INFO(pharmacy_id,distance) values(?,?)");
                // If an insert throws, endTransaction still runs and rolls the transaction back.
                db.beginTransaction();
                try {
                for (CompanyVO item : companyList) {
                    sqLiteStatement.bindString(1, item.getBcompany_id());
                    // The remark field must hold the distance as integer text; a non-numeric value
                    // throws NumberFormatException, which ends the loop and rolls back the inserts
                    // made so far.
                    sqLiteStatement.bindLong(2, Integer.valueOf(item.getRemark()));
                    sqLiteStatement.executeInsert();
                }
                db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // Returns 1 whenever the loop completes; the number of inserted rows is not
                // reported.
                return 1;
            }
        });
    }

    /**
     * 根据距离筛选商业公司
     *
     * @param distance
     * @return
     */
    public List<CompanyVO> orderByDistance(final int distance) {
        return this.business.doBusinessWithReadable(new CallBack<List<CompanyVO>>() {
            @Override
            public List<CompanyVO> doCallBack() {
                // The column order here must match the cursor indices 0 to 4 read below. With temp
                // distances 120, 800 and 300 and a limit of 500, the rows come back as 120 then
                // 300.
                String sql = "select T_COMPANY_INFO._ID, T_COMPANY_INFO.name, T_COMPANY_INFO.address, T_COMPANY_INFO.latitude, T_COMPANY_INFO.longitude " +
                        " from T_COMPANY_INFO, TEMP_T_PHARMACY_INFO " +
                        " where T_COMPANY_INFO.bcompany_id=TEMP_T_PHARMACY_INFO.pharmacy_id " +
                        " and TEMP_T_PHARMACY_INFO.distance <= ? " +
                        " order by TEMP_T_PHARMACY_INFO.distance";
                // Depends on pushToTemp having filled TEMP_T_PHARMACY_INFO first; the limit is
                // bound as a string argument.
                Cursor cursor = business.getDatabase().rawQuery(sql, new String[]{String.valueOf(distance)});
                List<CompanyVO> list = new ArrayList<CompanyVO>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        CompanyVO vo = new CompanyVO();
                        vo.setId(cursor.getInt(0));
                        vo.setName(cursor.getString(1));
                        vo.setAddress(cursor.getString(2));
                        vo.setLatitude(cursor.getDouble(3));
                        vo.setLongitude(cursor.getDouble(4));
                        list.add(vo);
                    }
                }
                cursor.close();
                return list;
            }
        });
    }

    /**
     * 删除所有
     *
     * @return
     */
    public int deleteAll() {
        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                // Empties T_COMPANY_INFO; loadCompany calls this right before inserting the
                // freshly downloaded list.
                return business.getDatabase().delete("T_COMPANY_INFO", null, null);
            }
        });
    }

}
