/*
 * Fetches help content for the help screens from SOAP web services. getFAQList and getUserManual
 * each send one request, take the first property of the reply as JSON and turn it into a typed
 * list through JsonUtil.fromJson with a Gson TypeToken. getUserManual1 returns the raw text of a
 * GetDropwnList reply instead. That method keeps its answer in the result field, which lives as
 * long as the instance and so carries over between calls.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.activity.page.HelpListActivity;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.model.FileNameVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FAQService {


    private Context mContext;

    private BusinessService business;

    /**
     * Starts empty and is overwritten only when a reply arrives, so a fault or exception in
     * getUserManual1 returns the text from the previous successful call on the same instance.
     */
    private String result = "";

    public FAQService(Context context) {
        this.mContext = context;
        this.business = BusinessService.getInstance(mContext);
    }

    /**
     * Sends GetCommonProblemInfo with no parameters. It returns null on a SOAP fault or on any
     * caught exception other than NullPointerException, because list is still null at those
     * points.
     */
    public List<HelpListActivity.faqVO> getFAQList(){
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetCommonProblemInfo");
        // The SOAP action is built from this name, so it must stay equal to the method name passed
        // to rpc above.
        String method = "GetCommonProblemInfo";

        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);

        List<HelpListActivity.faqVO> list = null;
        // only a NullPointerException leads to a second attempt
        for (int i=1; i<=2; i++){
            try{
                ht.call("http://tempuri.org/" + method, envelope);
                if(envelope.bodyIn instanceof SoapFault){
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                }
                SoapObject result = (SoapObject) envelope.bodyIn;
                String value = result.getProperty(0).toString();
                if (value == null)
                {
                    return list;
                }
                // TypeToken captures the generic type List<faqVO> so that Gson can build a list of
                // that element type; a JSON array such as [{...},{...}] gives two entries.
                Type type = new TypeToken<List<HelpListActivity.faqVO>>() {}.getType();
                list = JsonUtil.fromJson(value, type);
                return list;
            }catch (IOException e){
                Log.e("exception" , "IOException", e);
                return list;
            }catch (XmlPullParserException e){
                Log.e("exception" , "XmlPullParserException", e);
                return list;
            }catch (NullPointerException e){
                Log.e("NullPointerException", "exception", e);
            }catch(Exception e){
                e.printStackTrace();
                return list;
            }
        }

        return list;
    }

    /**
     * Sends the menu name as MenuName to GetPublicAttachmentInfo and parses the reply into
     * FileNameVO objects; it returns null in the same cases as getFAQList.
     */
    public List<FileNameVO> getUserManual(String menuName) {
        HttpTransportSE ht = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // 指定WebService的命名空间和调用的方法名
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetPublicAttachmentInfo");

        //设置调用方法的参数
        rpc.addProperty("MenuName", menuName);


        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);

        List<FileNameVO> list = null;
        // only a NullPointerException leads to a second attempt
        for (int i = 1; i <= 2; i++) {
            try {
                // 调用WebService
                ht.call("http://tempuri.org/GetPublicAttachmentInfo", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return null;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String value = result.getProperty(0).toString();
                    if (value == null)
                    {
                        return list;
                    }

                    Type type = new TypeToken<List<FileNameVO>>() {}.getType();
                    list = JsonUtil.fromJson(value, type);
                    return list;
                }
            } catch (IOException e) {
                Log.e("exception", "IOException", e);
                return list;
            } catch (XmlPullParserException e) {
                Log.e("exception", "XmlPullParserException", e);
                return list;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                return list;
            }
        }
        return list;
    }

    /**
     * The login name goes out as strName to GetDropwnList, the same call DoctorLevelService makes.
     * An anyType{} reply, which is how ksoap2 renders an empty element, becomes an empty string.
     */
    public String getUserManual1(String loginName){
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetDropwnList");
        //设置调用方法参数
        String method = "GetDropwnList";
        rpc.addProperty("strName", loginName);

        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);

        // only a NullPointerException leads to a second attempt
        for (int i=1; i<=2; i++){
            try{
                ht.call("http://tempuri.org/" + method, envelope);
                if(envelope.bodyIn instanceof SoapFault){
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return result;
                }
                SoapObject resultObj = (SoapObject) envelope.bodyIn;
                result = resultObj.getProperty(0).toString();
                if (result.equals("anyType{}")){
                    result = "";
                }
                // Leaving by break rather than return sends every outcome except a fault through
                // the final return of the result field.
                break;
            }catch (IOException e){
                Log.e("exception" , "IOException", e);
                break;
            }catch (XmlPullParserException e){
                Log.e("exception" , "XmlPullParserException", e);
                break;
            }catch (NullPointerException e){
                // Without a break the loop tries once more; after two NullPointerExceptions the
                // field keeps its earlier value.
                Log.e("NullPointerException", "exception", e);
            }catch(Exception e){
                e.printStackTrace();
                break;
            }
        }

        return result;
    }
}
