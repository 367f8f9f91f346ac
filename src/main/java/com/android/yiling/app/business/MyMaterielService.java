/*
 * Queries a SOAP web service through ksoap2 for one seller's gift records, filtered by gift type
 * and by a start and end date. Both methods follow the same path. Each builds a fresh transport
 * from the stored Context, wraps the four arguments in a SOAP 1.1 envelope flagged for .NET, calls
 * the operation under its SOAPAction and returns the first property of the reply as a String.
 * Neither method touches local storage, so nothing is kept between calls.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.util.Util;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MyMaterielService {

    private static final String CLASS_NAME = MyMaterielService.class.getSimpleName();

    private BusinessService business;

    private Context mContext;

    /**
     * Keeps the Context because each request asks Util for a new HttpTransportSE built from it.
     */
    public MyMaterielService(Context context) {
        this.business = BusinessService.getInstance(context);
        this.mContext = context;
    }

    /**
     * Returns the service's detail text, or the fault string when the server answers with a SOAP
     * fault, so a caller cannot tell the two apart by type. Null comes back after any transport,
     * parse or other exception, or after two consecutive NullPointerExceptions.
     */
    public String GetGiftDetail(String SellerCode, String GiftType,String startDate,String endDate) {

        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soap = new SoapObject("http://tempuri.org/","GetGiftDetail");
        soap.addProperty("SellerCode",SellerCode);
        soap.addProperty("GiftType",GiftType);
        soap.addProperty("startDate",startDate);
        soap.addProperty("endDate",endDate);
        envelope.bodyOut = soap;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soap);

        // Attempt counter: count starts at 1 and the loop runs while count<=2, so a
        // NullPointerException allows exactly one more try with the same envelope.
        int count = 1;
        // 仅在空指针时重试，其它异常直接结束
        while (count<=2){
            try {
                httpTransportSE.call(
                        "http://tempuri.org/GetGiftDetail",
                        envelope);

                // A server-side fault arrives in bodyIn as a SoapFault instead of a SoapObject. It
                // is checked first because the cast below would otherwise throw
                // ClassCastException, which the generic catch turns into null.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str =((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return str;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String value = result.getProperty(0).toString();
                    System.out.println("物料明细: " + value);
                    return value;
                }
            } catch (IOException e) {
                // I/O and XML parse failures are only logged and then reach the break below,
                // ending the loop with null rather than retrying.
                Log.e("IOException","exception",e);
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException","exception",e);
            }catch(NullPointerException e){
                Log.e("NullPointerException","exception",e);
                count++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            break;
        }
        return null;
    }

    /**
     * Same request shape and error handling as GetGiftDetail, but invokes TotalMoneyByGift and
     * returns its single result property, the total amount unparsed, exactly as the server formats
     * it.
     */
    public String TotalMoneyByGift(String SellerCode, String GiftType,String startDate,String endDate){
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        SoapObject soap = new SoapObject("http://tempuri.org/","TotalMoneyByGift");
        soap.addProperty("SellerCode",SellerCode);
        soap.addProperty("GiftType",GiftType);
        soap.addProperty("startDate",startDate);
        soap.addProperty("endDate",endDate);
        envelope.bodyOut = soap;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soap);
        int count = 1;
        while (count<=2){
            try {
                httpTransportSE.call(
                        "http://tempuri.org/TotalMoneyByGift",
                        envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str =((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return str;
                } else {
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    String value = result.getProperty(0).toString();
                    System.out.println("物料总金额: " + value);
                    return value;
                }
            } catch (IOException e) {
                Log.e("IOException","exception",e);
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException","exception",e);
            }catch(NullPointerException e){
                Log.e("NullPointerException","exception",e);
                count++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            break;
        }
        return null;

    }
}
