/*
 * Keeps a local list of the sellers the logged-in user manages and fetches related seller data
 * from a SOAP web service. Local reads and writes go through callbacks that BusinessService runs
 * on a readable or writable database, each creating a fresh UserManagerDAO in the shared
 * userManagerDAO field. loadUserManagerInfo is the path from network to database: it asks
 * GetManagerListBySellerCode for the session user's code, parses the JSON reply with
 * parserProductJSON, and hands the list to updateProduct, which stores it through
 * insertManagerList. getAgentCustomer returns what it fetches without storing it.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.UserManagerVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IUserManagerDAO;
import com.android.yiling.app.database.dao.impl.UserManagerDAO;
import com.android.yiling.app.model.FaHuoShenQingVO;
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

public class UserManagerService {
    private static final String CLASS_NAME = "UserService";
    private BusinessService business;
    /**
     * Replaced inside every callback by a DAO on the current database, so the field only holds the
     * most recent one.
     */
    private IUserManagerDAO userManagerDAO;
    private Context mContext;
    public UserManagerService(Context context){
        business = BusinessService.getInstance(context);
        mContext = context;
    }

    public int insert(final UserManagerVO value){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                userManagerDAO = new UserManagerDAO(business.getDatabase());
                // The DAO's insert result is cast down to int.
                return (int)userManagerDAO.insert(value);
            }
        });
    }
    public int update(final UserManagerVO value){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                userManagerDAO = new UserManagerDAO(business.getDatabase());
                return userManagerDAO.update(value);
            }
        });
    }

    public List<UserManagerVO> getAllUsers(){
        return business.doBusinessWithReadable(new CallBack<List<UserManagerVO>>() {
            @Override
            public List<UserManagerVO> doCallBack() {
                userManagerDAO = new UserManagerDAO(business.getDatabase());
                return userManagerDAO.queryAll();
            }
        });
    }

    public List<UserManagerVO> getUsersByKeyword(final String keyword){
        return business.doBusinessWithReadable(new CallBack<List<UserManagerVO>>() {
            @Override
            public List<UserManagerVO> doCallBack() {
                userManagerDAO = new UserManagerDAO(business.getDatabase());
                return userManagerDAO.queryByKeywords(keyword);
            }
        });
    }

    /**
     * True when the DAO returns null or an empty list, so an empty store reads as a first run.
     */
    public boolean isFirstRun(){
        List<UserManagerVO> list = getAllUsers();
        return null == list || list.isEmpty();
    }
    /**
     * Returns 0 when the DAO reports success and 1 otherwise, the reverse of the boolean:
     * insertList returning true gives 0.
     */
    public int insertList(final List<UserManagerVO> list){
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                userManagerDAO = new UserManagerDAO(business.getDatabase());
                boolean isSuccess = userManagerDAO.insertList(list);

                return isSuccess ? 0 : 1;
            }
        });
    }

    /**
     * Reads T_USER_INFO with raw SQL rather than through userManagerDAO, and joins every
     * seller_code into one comma-separated string. For example, rows A01 and B02 give "A01,B02";
     * no rows or a null cursor give an empty string.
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
                        // The first value goes in without a separator; each later value is
                        // prefixed with a comma.
                        if (value.length() == 0)
                            value.append(c.getString(0));
                        else
                            value.append("," + c.getString(0));
                    }
                    // Closed only after every row has been read, and only when a cursor came back.
                    c.close();
                }
                return value.toString();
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
        // Calls GetFHSellerList for fzSellerCode and builds one FaHuoShenQingVO per JSON object in
        // the reply. It returns null when no reply got as far as parsing.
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
        // Up to two attempts. Only a NullPointerException reaches the second one, which starts
        // again from a new list.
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
                // A body that is not a JSON array throws JSONException before the list is created,
                // so the method returns null.
                JSONArray json = new JSONArray(data);
                // The list exists before any item is read. If a later item lacks FzSellerCode,
                // SellerCode or SellerName, getString throws, the loop breaks, and the items
                // already added are returned. For example, three objects where the second lacks
                // SellerName give a list of one.
                list = new ArrayList<FaHuoShenQingVO>();
                for (int j = 0; j < json.length(); j++) {
                    // An element that is not a JSON object fails this cast, and the general
                    // Exception handler ends the loop.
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
     * 获取登录人管理的业务员
     */
    public int loadUserManagerInfo() {
        // Calls GetManagerListBySellerCode for the seller code held in UserSession and stores the
        // parsed reply locally before reporting a status code.
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // 设置调用的方法名称
        SoapObject rpc = new SoapObject("http://tempuri.org/",
                "GetManagerListBySellerCode");
        // 设置该方法参数值
        rpc.addProperty("SellerCode", UserSession.getInstance(mContext).getSeller_code());
        envelope.bodyOut = rpc;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // 1000 表示成功，1001 表示失败
        int result = 1001;
        // Three attempts here. The NullPointerException handler has no continue, but it falls to
        // the end of the loop body, which has the same effect.
        for (int i = 1; i <= 3; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/GetManagerListBySellerCode", envelope);
                // 获取返回的数据
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    break;

                } else {
                    SoapObject resultSOAP = (SoapObject) envelope.bodyIn;
                    String s = resultSOAP.getProperty(0).toString();
                    System.out.println("获取竞品信息: " + s);
                    // Parse errors leave this block through the general Exception handler, so
                    // result stays 1001 and nothing is stored.
                    List<UserManagerVO> list = parserProductJSON(s);
                    updateProduct(list);
                    // Reached once updateProduct returns. That method returns nothing, so the
                    // DAO's success flag never reaches result. An empty array also gives 1000 with
                    // no rows written.
                    result = 1000;
                }
                // Ends the loop after a reply has been handled.
                break;
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e){
                e.printStackTrace();
                break;
            }
        }
        return result;
    }

    /**
     * 解析业务员信息
     *
     * @param json
     */
    private List<UserManagerVO> parserProductJSON(String json)
            throws JSONException, ParseException {
        // Each element must be a JSON object. optString yields an empty string for a missing
        // SellerCode or SellerName, so such items are kept with empty fields rather than rejected.
        JSONArray jsonArray = new JSONArray(json);
        List<UserManagerVO> list = new ArrayList<UserManagerVO>();
        UserManagerVO vo;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = (JSONObject) jsonArray.get(i);
            vo = new UserManagerVO();
            vo.setSellerCode(item.optString("SellerCode"));
            vo.setSellerName(item.optString("SellerName"));

            list.add(vo);
        }
        return list;
    }

    /**
     * Null or empty lists return at once, so an empty reply makes no database call at all.
     */
    public void updateProduct(List<UserManagerVO> list) {
        if (null == list || list.size() == 0)
            return;
        insertManagerList(list);
    }

    /**
     * Follows the same convention as insertList: 0 when the DAO reports success, 1 otherwise.
     */
    public int insertManagerList(final List<UserManagerVO> list) {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                userManagerDAO = new UserManagerDAO(business.getDatabase());
                boolean isSuccess = userManagerDAO.insertList(list);

                return isSuccess ? 0 : 1;
            }
        });
    }
}
