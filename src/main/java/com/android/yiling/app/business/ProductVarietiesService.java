/*
 * Fetches the product-variety list from the GetDropwnList SOAP operation and stores it locally
 * through ProductVarietiesDAO, running all database work inside BusinessService callbacks.
 * loadProductVar passes the raw semicolon-separated reply to insertList, which writes it in a
 * writable callback. getAllProductVar reads the stored entries back in a readable callback.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IProductVarietiesDAO;
import com.android.yiling.app.database.dao.impl.ProductVarietiesDAO;
import com.android.yiling.app.model.ProductVarietiesVO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ProductVarietiesService
{
    private static final String CLASS_NAME = "ProductVarietiesService";
    
    /**
     * Replaced with a new ProductVarietiesDAO inside each callback, so it holds the DAO from the
     * latest database call.
     */
    private IProductVarietiesDAO productVarietiesDAO;
    private BusinessService business;
    private Context mContext;
    
    public ProductVarietiesService(Context context){
        this.mContext = context;
        business = BusinessService.getInstance(context);
    }
    
    public List<ProductVarietiesVO> getAllProductVar()
    {
        return business.doBusinessWithReadable(new CallBack<List<ProductVarietiesVO>>() {

            @Override
            public List<ProductVarietiesVO> doCallBack()
            {
                productVarietiesDAO = new ProductVarietiesDAO(business.getDatabase());
                return productVarietiesDAO.queryAll();
            }
        });
    }
    
    /**
     * Hands the whole unsplit string to the DAO and returns 0 when the DAO reports success, 1
     * otherwise.
     */
    public int insertList(final String list)
    {
        return business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack()
            {
            	productVarietiesDAO = new ProductVarietiesDAO(business.getDatabase());
                return productVarietiesDAO.insertList(list) ? 0 :1;
            }
        });
    }

    /**
     * Makes up to two attempts, and only a NullPointerException triggers the second one. It
     * returns true once a non-fault reply has been passed to insertList, whatever code insertList
     * returns.
     */
    public boolean loadProductVar(String strName) {
        boolean flag = false;
        HttpTransportSE ht = Util.getHttpTransportSE(mContext);
        SoapObject soapRequest = null;
        String ProductVar = null;
        final int maxAttemptNum = 2;
        // 用于订阅与.net的webService
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // 命名空间
        String nameSpace = "http://tempuri.org/";
        // 调用的方法名称
        String methodName = "GetDropwnList";
        // SOAP Action
        String soapAction = "http://tempuri.org/GetDropwnList";
        
        soapRequest = new SoapObject(nameSpace, methodName);
        soapRequest.addProperty("strName", strName);
        envelope.bodyOut = soapRequest;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapRequest);
        
        for(int i=1; i<=maxAttemptNum; i++) {
            try
            {
                // 调用WebService
                ht.call(soapAction, envelope);
                if (envelope.bodyIn instanceof SoapFault)
                {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    return false;
                }
                else
                {
                    ProductVar = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
                    System.out.println("产品品种:" + ProductVar);
                    // For example, "A;B;C" gives three elements. The list is used only for the
                    // size check; insertList still receives the original string.
                    String ProductVars[] = ProductVar.split(";");
                    Arrays.asList(ProductVars);
                    List<String> productVarList = Arrays.asList(ProductVars);
                    if(productVarList == null || productVarList.size () <= 0){
                        break;
                    }
                    insertList(ProductVar);
                    flag = true;
                    break;
                }
                
                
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
            }catch(NullPointerException e)
            {
                Log.e("NullPointerException", "exception", e);
            }catch (Exception e) { 
                e.printStackTrace();  
                return flag; 
            } 
        }
        return flag;
    }
	
}
