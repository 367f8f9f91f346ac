/*
 * Keeps a local table of an agent's main operation terminals and fills it from the
 * GetOfficeAgentOperationTerminal SOAP service. Local reads and writes run inside
 * BusinessService's doBusinessWithReadable or doBusinessWithWritable callbacks. Each callback
 * builds a fresh AgentTerminalDAO on business.getDatabase() and stores it in the shared
 * agentTerminalDAO field. loadOperationTerminal fetches the JSON reply, maps each element to an
 * AgentTerminalVO and saves the list through insertList. loadOperationTerminals sends the same
 * request but only returns the raw reply text. Both network methods allow a second attempt only
 * after a NullPointerException.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IAgentTerminalDAO;
import com.android.yiling.app.database.dao.impl.AgentTerminalDAO;
import com.android.yiling.app.model.AgentTerminalVO;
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

public class AgentTerminalService {

    private static final String CLASS_NAME = AgentTerminalService.class.getSimpleName(); // 类名

    /**
     * Shared helper from BusinessService.getInstance; every local operation here runs in one of
     * its callbacks and takes the database from getDatabase().
     */
    private BusinessService business; // 业务对象

    /**
     * Used only to build the SOAP transport through Util.getHttpTransportSE in the two load
     * methods.
     */
    private Context mContext;

    // 主要操作终端数据访问
    private IAgentTerminalDAO agentTerminalDAO;

    /**
     * No DAO is created here; each callback creates its own on the database current at that
     * moment.
     */
    public AgentTerminalService(Context mContext) {
        this.business = BusinessService.getInstance(mContext);
        this.mContext = mContext;
    }

    /**
     * 保存数据
     *
     * @return 保存成功返回0，失败返回1
     */
    public int insertList(final List<AgentTerminalVO> list) {
        // Runs in a writable callback and maps the DAO's boolean to a status code: true gives 0,
        // false gives 1; the list is passed to the DAO unchanged, even when empty.
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                agentTerminalDAO = new AgentTerminalDAO(business.getDatabase());
                if (agentTerminalDAO.insertList(list)) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * 获取渠道客户的所有主要操作终端
     */
    public List<AgentTerminalVO> getAll(final String agentID) {
        return business.doBusinessWithReadable(new CallBack<List<AgentTerminalVO>>() {
            @Override
            public List<AgentTerminalVO> doCallBack() {
                agentTerminalDAO = new AgentTerminalDAO(business.getDatabase());
                return agentTerminalDAO.getAll(agentID);
            }
        });
    }

    /**
     * 判断是否有主要操作终端
     */
    public boolean hasTerminal(final String agentID) {

        // Counts matching rows in T_AGENT_TERMINAL_INFO with a bound agent_id parameter instead of
        // loading rows through the DAO; count stays 0 when the cursor has no first row.
        Integer result = business.doBusinessWithReadable(new CallBack<Integer>() {

            @Override
            public Integer doCallBack() {
                SQLiteDatabase db = business.getDatabase();
                agentTerminalDAO = new AgentTerminalDAO(business.getDatabase());
                Cursor cursor = null;
                String sql = "select count(*) from T_AGENT_TERMINAL_INFO where agent_id = ?";
                cursor = db.rawQuery(sql, new String[]{agentID});

                int count = 0;
                if (cursor != null && cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                cursor.close();

                return count;
            }

        });

        // Any positive count means true, e.g. 3 rows gives true and 0 rows gives false.
        if (result > 0) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * 获取渠道客户主要操作终端信息
     *
     * @return 获取并保存成功返回true
     */
    public boolean loadOperationTerminal(String agentID) {
        System.out.println("获取渠道客户主要操作终端信息...");
        // A new transport is made per call; the envelope below is built once and reused by both
        // attempts.
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        String methodName = "GetOfficeAgentOperationTerminal";
        String nameSpace = "http://tempuri.org/";
        // 创建SoapObject对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        soapObject.addProperty("AgentID", agentID);
        envelope.bodyOut = soapObject;
        // 设置与.NET提供的webservice保持较好的兼容性
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        List<AgentTerminalVO> list = null;
        boolean result = false;
        // 仅在空指针异常时重试
        for (int i = 1; i <= 2; i++) {
            // Every path through the try ends in a break except the NullPointerException handler's
            // continue, so a second attempt happens only after the first one throws it; two such
            // exceptions end the loop with result still false.
            try {
                httpTransportSE.call(nameSpace + methodName, envelope);
                // A SOAP fault is printed and ends the loop at once, leaving result false.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    break;
                } else {
                    // If bodyIn is null, reading property 0 throws NullPointerException, which is
                    // the one case the loop retries.
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    String responseStr = response.getProperty(0).toString();

                    System.out.println("获取渠道客户主要操作终端信息  = " + responseStr);

                    // A blank reply, or the text anyType{} that ksoap2 gives for an empty element,
                    // counts as no data: nothing is saved and the break after the try returns
                    // false.
                    if (!StringUtil.isBlank(responseStr) && !"anyType{}".equals(responseStr)) {

                        list = new ArrayList<AgentTerminalVO>();
                        // The reply must be a JSON array of objects, each carrying Id, AgentID,
                        // TerminalID, Vip1, Vip2 and Vip3; a missing key makes getString throw
                        // JSONException, which ends the loop with false before anything is saved.
                        JSONArray jsonArray = new JSONArray(responseStr);

                        AgentTerminalVO vo = null;
                        JSONObject jsonObj = null;
                        for (int j = 0; j < jsonArray.length(); j++) {
                            jsonObj = (JSONObject) jsonArray.get(j);

                            vo = new AgentTerminalVO();
                            vo.setServer_id(jsonObj.getString("Id"));
                            vo.setAgent_id(jsonObj.getString("AgentID"));
                            vo.setTerminal_id(jsonObj.getString("TerminalID"));
                            vo.setVip1(jsonObj.getString("Vip1"));
                            vo.setVip2(jsonObj.getString("Vip2"));
                            vo.setVip3(jsonObj.getString("Vip3"));

                            list.add(vo);
                        }

                        // Rows are saved only after the whole array has been parsed, through
                        // insertList's own writable callback; result becomes true once the list
                        // has been handed over.
                        insertList(list);
                        result = true;
                        break;
                    }
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "XmlPullParserException", e);
                continue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after a caught IOException, XmlPullParserException or JSONException, or
            // after a reply with no data; none of these is retried.
            break;
        }
        return result;
    }

    /**
     * Sends the same request with the same retry loop as loadOperationTerminal but parses and
     * stores nothing: it returns the fault string on a SOAP fault, the raw first property
     * otherwise, and null after an IO or XML error or two NullPointerExceptions.
     */
    public String loadOperationTerminals(String agentID) {
        System.out.println("获取渠道客户主要操作终端信息...");
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        String methodName = "GetOfficeAgentOperationTerminal";
        String nameSpace = "http://tempuri.org/";
        // 创建SoapObject对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        soapObject.addProperty("AgentID", agentID);
        envelope.bodyOut = soapObject;
        // 设置与.NET提供的webservice保持较好的兼容性
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        // 仅在空指针异常时重试
        for (int i = 1; i <= 2; i++) {
            try {
                httpTransportSE.call(nameSpace + methodName, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return str;
                } else {
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    String responseStr = response.getProperty(0).toString();
                    System.out.println("获取渠道客户主要操作终端信息  = " + responseStr);
                    return responseStr;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "XmlPullParserException", e);
                continue;
            }
            break;
        }
        return null;
    }
}
