/*
 * Stores freezer records locally and uploads one record, with its photos, to a SOAP service. Local
 * insert, update and read each run in a BusinessService callback that builds a RefrigeratorDAO on
 * the database business holds. uploadRefrigerator maps a RefrigeratorVO onto named request
 * properties, formats its contract dates, and Base64-encodes three photos. It takes the seller
 * code from the current user session and treats any non-blank reply as success.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IRefrigeratorDAO;
import com.android.yiling.app.database.dao.impl.RefrigeratorDAO;
import com.android.yiling.app.model.RefrigeratorVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class RefrigeratorService {
	
	private static final String CLASS_NAME = "RefrigeratorService";

	/**
	 * Every callback reassigns this field, so it holds the DAO built for the latest call.
	 */
	private IRefrigeratorDAO refrigeratorDAO;
	private BusinessService business;
	private Context mContext;
	
	/**
	 * 公司ID
	 */
    private final String BCOMPANY_ID = "BcompanyID";
     
    /**
     * 型号
     */
    private final String F_MODEL = "fModel";
    
    /**
     * 编号
     */
    private final String NUMBER = "fId";
    
    /**
     * 批次
     */
    private final String BATCH = "fBatch";
    
    /**
     * 合作开始日期
     */
    private final String START_DATE = "StartDate";
    
    /**
     * 合作结束日期
     */
    private final String END_DATE = "endDate";
    
    /**
     * 是否有协议
     */
    private final String HAS_AGREEMENT = "has_agreement";
    
    /**
     * 是否在本辖区内
     */
    private final String AGREEMENT_IN_PROVINCE = "agreement_in_province";
    
    /**
     * 位置摆放是否正常
     */
    private final String IS_NORMAL = "is_normal";
    
    /**
     * 位置摆放异常原因
     */
    private final String ABNORMAL_REMARK = "abnormal_remark";
    
    /**
     * 终端编号
     */
    private final String SELLER_CODE = "SellerCode";
    
    /**
     * 备注
     */
    private final String REMARK = "remark";
    
    /**
     * 门店照片
     */
    private final String DOOR_PHOTO = "Photo1";
    
    /**
     * 冰柜摆放照片
     */
    private final String REFRIGERATOR_PLACED_PHOTO = "Photo2";
    
    /**
     * 冰柜铭牌照片
     */
    private final String REFRIGERATOR_NAMEPLATE_PHOTO = "Photo3";
	
	public RefrigeratorService(Context context) {
		business = BusinessService.getInstance(context);
		mContext = context;
	}
	
	/**
	 * 单个插入冰柜信息
	 * 
	 * @return
	 */
	public int insertOneRefrigerator(final RefrigeratorVO value) {
		// The DAO's insert result is narrowed to int by the cast before it is returned.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				refrigeratorDAO = new RefrigeratorDAO(business.getDatabase());
				return (int) refrigeratorDAO.insert(value);
			}
		});
	}
	
	/**
	 * 修改单个冰柜信息
	 * 
	 * @return
	 */
	public int updateOneRefrigerator(final RefrigeratorVO value) {
		// Returns the DAO's update result unchanged.
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				refrigeratorDAO = new RefrigeratorDAO(business.getDatabase());
				return refrigeratorDAO.update(value);
			}
		});
	}
	
	/**
	 * 查询单个冰柜信息
	 * @param id
	 * @return
	 */
	public RefrigeratorVO getRefrigeratorById(final int id) {
		return business.doBusinessWithReadable(new CallBack<RefrigeratorVO>() {
			@Override
			public RefrigeratorVO doCallBack() {
				refrigeratorDAO = new RefrigeratorDAO(business.getDatabase());
				// The DAO's read result is a RefrigeratorVO or null.
				return refrigeratorDAO.read(id);
			}
		});
	}
	
	/**
	 * 上传冰柜信息
	 * 
	 * @param vo
	 * @return
	 */
	public boolean uploadRefrigerator(RefrigeratorVO vo) {
		String nameSpace = "http://tempuri.org/";
        String methodName = "Add_bs_FreezerContractFile";
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(mContext);
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        rpc.addProperty(BCOMPANY_ID, vo.getBcompany_id());
        // The model is always sent as an empty string; the value object's fields are not consulted
        // for it.
        rpc.addProperty(F_MODEL, "");
        rpc.addProperty(NUMBER, vo.getNumber());
        rpc.addProperty(BATCH, vo.getBatch());
        // Both contract dates are formatted as yyyy-MM-dd HH:mm:ss by DateUtil.translateTimestamp
        // before they are sent.
        rpc.addProperty(START_DATE, DateUtil.translateTimestamp(vo.getContract_start_date(), "yyyy-MM-dd HH:mm:ss"));
        rpc.addProperty(END_DATE, DateUtil.translateTimestamp(vo.getContract_end_date(), "yyyy-MM-dd HH:mm:ss"));
        rpc.addProperty(HAS_AGREEMENT, vo.getHas_agreement());
        rpc.addProperty(AGREEMENT_IN_PROVINCE, vo.getAgreement_in_province());
        rpc.addProperty(IS_NORMAL, vo.getIs_normal());
        rpc.addProperty(ABNORMAL_REMARK, vo.getAbnormal_remark());
        // SellerCode comes from the user session for this context, not from the value object.
        rpc.addProperty(SELLER_CODE, UserSession.getInstance(mContext).getSeller_code());
        rpc.addProperty(REMARK, vo.getRemark());
        // ImageUtil.imageToBase64 turns each of the three photo values into a Base64 string for
        // the request.
        rpc.addProperty(DOOR_PHOTO, ImageUtil.imageToBase64(vo.getDoor_photo()));
        rpc.addProperty(REFRIGERATOR_PLACED_PHOTO, ImageUtil.imageToBase64(vo.getRefrigerator_placed_photo()));
        rpc.addProperty(REFRIGERATOR_NAMEPLATE_PHOTO, ImageUtil.imageToBase64(vo.getRefrigerator_nameplate_photo()));
        
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // Up to three attempts; only a NullPointerException leads to a retry, and every other
        // exception breaks out so that the method returns false.
        for (int i = 1; i <= 3; i++) {
        	boolean result = false;
			try {
				httpTransportSE.call(nameSpace + methodName, envelope);
				// 获取返回的数据
				SoapObject object2 = (SoapObject) envelope.bodyIn;
				String resultStr = object2.getProperty(0).toString();
				System.out.println("冰柜 = " + resultStr);
				// Success means the first response property is not blank by StringUtil.isBlank;
				// e.g. an empty reply returns false with no retry.
				result = !StringUtil.isBlank(resultStr);
				return result;
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				break;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
            	e.printStackTrace();
            	break;
            }
		}
        return false;
	}

}
