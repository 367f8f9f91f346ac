/*
 * Manages locally stored user records, read and written through UserDAO and, in two methods, the
 * T_USER_INFO table directly. It also calls a SOAP web service for seller-related lists. Each
 * DAO-based method hands BusinessService a callback for a readable or writable database, and the
 * callback builds a new UserDAO in the shared userDAO field. The lookup methods return null
 * without opening the database when their key is null or empty. getAgentCustomer and
 * getBcompanyCustomer each call the service at most twice, trying again only after a
 * NullPointerException.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IUserDAO;
import com.android.yiling.app.database.dao.impl.UserDAO;
import com.android.yiling.app.model.FaHuoShenQingVO;
import com.android.yiling.app.model.UserVO;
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

public class UserService {
    private static final String CLASS_NAME = UserService.class.getSimpleName();
    private BusinessService business;
    /**
     * Overwritten by each callback with a DAO bound to the database of that call.
     */
    private IUserDAO userDAO;
    private Context mContext;
    public UserService(Context context){
        business = BusinessService.getInstance(context);
        mContext = context;
    }

    public int insert(final UserVO value){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                userDAO = new UserDAO(business.getDatabase());
                // The DAO's insert result is narrowed to int by this cast.
                return (int)userDAO.insert(value);
            }
        });
    }
    public int update(final UserVO value){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                userDAO = new UserDAO(business.getDatabase());
                return userDAO.update(value);
            }
        });
    }

    /**
     * A null or empty name returns null before any database access.
     */
    public UserVO queryByName(final String name){
        if(name == null || name.equals(""))
            return null;
        return business.doBusinessWithReadable(new CallBack<UserVO>() {
            @Override
            public UserVO doCallBack() {
                userDAO = new UserDAO(business.getDatabase());
                return userDAO.queryByName(name);
            }
        });
    }

    /**
     * Same guard as queryByName: a null or empty seller code never reaches the DAO.
     */
    public UserVO queryBySellercode(final String seller_code){
        if(seller_code == null || seller_code.equals(""))
            return null;
        return business.doBusinessWithReadable(new CallBack<UserVO>() {
            @Override
            public UserVO doCallBack() {
                userDAO = new UserDAO(business.getDatabase());
                return userDAO.queryBySellercode(seller_code);
            }
        });
    }
    /**
     * The empty-key guard returns null here too, not an empty list, so callers must check for
     * null.
     */
    public List<UserVO> querySubordinate(final String areaPid){
        if(areaPid == null || areaPid.equals(""))
            return null;
        return business.doBusinessWithReadable(new CallBack<List<UserVO>>() {
            @Override
            public List<UserVO> doCallBack() {
                userDAO = new UserDAO(business.getDatabase());
                return userDAO.querySubordinate(areaPid);
            }
        });
    }


    public List<UserVO> getAllUsers(){
        return business.doBusinessWithReadable(new CallBack<List<UserVO>>() {
            @Override
            public List<UserVO> doCallBack() {
                userDAO = new UserDAO(business.getDatabase());
                return userDAO.queryAll();
            }
        });
    }

    public List<UserVO> getUsersByKeyword(final String keyword){
        return business.doBusinessWithReadable(new CallBack<List<UserVO>>() {
            @Override
            public List<UserVO> doCallBack() {
                userDAO = new UserDAO(business.getDatabase());
                return userDAO.getUsersByKeyword(keyword);
            }
        });
    }

    /**
     * True when getAllUsers yields null or an empty list.
     */
    public boolean isFirstRun(){
        List<UserVO> list = getAllUsers();
        return null == list || list.isEmpty();
    }
    /**
     * 0 means the DAO's insertList reported success, 1 means it did not.
     */
    public int insertList(final List<UserVO> list){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                userDAO = new UserDAO(business.getDatabase());
                boolean isSuccess = userDAO.insertList(list);

                return isSuccess ? 0 : 1;
            }
        });
    }

    /**
     * Reads seller_code straight from T_USER_INFO, bypassing userDAO. For example, rows S1, S2, S3
     * give "S1,S2,S3"; an empty table or a null cursor gives "".
     */
    public String getSubordinateSellerCode(){
        return business.doBusinessWithReadable(new CallBack<String>() {
            @Override
            public String doCallBack() {
                StringBuilder value = new StringBuilder();
                String sql = "select seller_code from T_USER_INFO";
                Cursor c = business.getDatabase().rawQuery(sql, null);
                if (c != null) {
                    while (c.moveToNext()) {
                        // A comma separates values but never leads, because the first append
                        // happens while the builder is still empty.
                        if (value.length() == 0)
                            value.append(c.getString(0));
                        else
                            value.append("," + c.getString(0));
                    }
                    c.close();
                }
                return value.toString();
            }
        });
    }

    /**
     * A null where clause deletes every row of T_USER_INFO. The count returned is the number of
     * rows removed, 0 on an empty table.
     */
    public int deleteAll(){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                return business.getDatabase().delete("T_USER_INFO",null,null);
            }
        });
    }

    /**
     * 获取下属客户信息
     *
     * @param fzSellerCode
     *            (String)
     */
    public List<FaHuoShenQingVO> getAgentCustomer(String fzSellerCode) {
        // Calls GetFHSellerList for fzSellerCode and maps each JSON object in the reply to a
        // FaHuoShenQingVO. The list is not stored locally.
        System.out.println("获取发货申请人...");
        List<FaHuoShenQingVO> list = null;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // 设置调用的方法名称
        SoapObject rpc = new SoapObject("http://tempuri.org/",
                "GetFHSellerList");
        // 设置该方法参数值
        rpc.addProperty("SellerCode", fzSellerCode);
        envelope.bodyOut = rpc;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // Two attempts at most; a NullPointerException is the only case that leads to the second.
        for (int i = 1; i <= 2; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/GetFHSellerList", envelope);
                // 获取返回的数据
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e("zx-error", "getAgentCustomer: "+str );
                    break;
                }
                SoapObject resultSOAP = (SoapObject) envelope.bodyIn;
                String data = resultSOAP.getProperty(0).toString();
                System.out.println("获取渠道客户信息 = " + data);
                // If the body is not a JSON array, the JSONException comes before the list is
                // created, and null is returned.
                JSONArray json = new JSONArray(data);
                // Created before parsing the items, so a JSONException from a missing key part-way
                // through returns the items parsed so far. For example, if the third of four
                // objects lacks FzSellerCode, two items come back.
                list = new ArrayList<FaHuoShenQingVO>();
                for (int j = 0; j < json.length(); j++) {
                    // A non-object element fails this cast and is caught by the general Exception
                    // handler, which ends the loop.
                    JSONObject item = (JSONObject) json.get(j);
                    FaHuoShenQingVO vo = new FaHuoShenQingVO();
                    vo.setFzSellerCode(item.getString("FzSellerCode"));
                    vo.setQdSellerCode(item.getString("SellerCode"));
                    vo.setQdSellerName(item.getString("SellerName"));
                    list.add(vo);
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
            }catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                continue;
            } catch (Exception e){
                e.printStackTrace();
                break;
            }
        }
        return list;
    }
    /**
     * 获取登录人对应的一级发货商业公司
     * @param sellerCode
     */
    public List<UserVO> getBcompanyCustomer(String sellerCode) {
        // Calls GetBcompanyInfo for sellerCode with the same envelope setup and logs the reply
        // text. The reply is read but not parsed.
        System.out.println("getBcompanyCustomer...");
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // 设置调用的方法名称
        SoapObject rpc = new SoapObject("http://tempuri.org/",
                "GetBcompanyInfo");
        // 设置该方法参数值
        rpc.addProperty("SellerCode", sellerCode);
        envelope.bodyOut = rpc;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // Same retry rule as the other service calls: only a NullPointerException continues to the
        // second attempt.
        for (int i = 1; i <= 2; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/GetBcompanyInfo", envelope);
                // 获取返回的数据
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    // A SOAP fault is logged under the zx-error tag and ends the attempts.
                    Log.e("zx-error", "getBcompanyCustomer: "+str );
                    break;
                }
                SoapObject resultSOAP = (SoapObject) envelope.bodyIn;
                String data = resultSOAP.getProperty(0).toString();
                System.out.println("获取一级发货商业公司 = " + data);
                break;
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            }catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
                continue;
            } catch (Exception e){
                e.printStackTrace();
                break;
            }
        }
        return null;
    }
}
