/*
 * Keeps a local table of doctor records, each with a VIP id and a name, in step with a SOAP web
 * service. loadDoctor and loadDoctorData both call Get_VipInfoBySellerCode with a seller code,
 * parse the reply as a JSON array and build DoctorVO objects. loadDoctor appends them with
 * insertList, while loadDoctorData replaces the table through updatePharmacy, which runs deleteAll
 * and then insertList. Local reads, inserts and updates each run in their own BusinessService
 * callback, which builds a DoctorDAO on business.getDatabase().
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.util.Log;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IDoctorDAO;
import com.android.yiling.app.database.dao.impl.DoctorDAO;
import com.android.yiling.app.model.DoctorVO;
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

public class DoctorService
{
	private Context mContext;
	private BusinessService business;

	private IDoctorDAO doctorDAO;

	private final static String CLASS_NAME = "DoctorService";

	public DoctorService(Context context)
	{
		this.business = BusinessService.getInstance(context);
		this.mContext = context;
	}

	/**
	 * Yields 0 when the DAO insert succeeds and 1 when it returns false.
	 */
	public int insertList(final List<DoctorVO> list)
	{
		return business.doBusinessWithWritable(new CallBack<Integer>()
		{
			public Integer doCallBack()
			{
				doctorDAO = new DoctorDAO(business.getDatabase());
				if (!doctorDAO.insertList(list))
				{
					return 1;
				}
				return 0;
			}
		});
	}

	public List<DoctorVO> getAllNumber()
	{
		return business.doBusinessWithReadable(new CallBack<List<DoctorVO>>()
		{
			public List<DoctorVO> doCallBack()
			{
				doctorDAO = new DoctorDAO(business.getDatabase());
				return doctorDAO.queryAll();
			}
		});
	}

	public int update(final DoctorVO value)
	{
		return business.doBusinessWithWritable(new CallBack<Integer>()
		{

			@Override
			public Integer doCallBack()
			{
				doctorDAO = new DoctorDAO(business.getDatabase());
				return doctorDAO.update(value);
			}
		});
	}

	/**
	 * Passing null for both the where clause and its arguments makes SQLiteDatabase.delete remove
	 * every row of T_DOCTOR_INFO and return the number of rows removed.
	 */
	public int deleteAll()
	{
		return business.doBusinessWithWritable(new CallBack<Integer>()
		{
			public Integer doCallBack()
			{
				return business.getDatabase().delete("T_DOCTOR_INFO", null, null);
			}
		});
	}

	/**
	 * A null or empty list is skipped, so an empty download never clears the stored doctors.
	 * Otherwise the delete and the insert run as two separate writable calls on a new
	 * DoctorService for the same context.
	 */
	public void updatePharmacy(List<DoctorVO> list)
	{
		if (null != list && list.size() != 0)
		{
			DoctorService service = new DoctorService(mContext);
			service.deleteAll();
			service.insertList(list);
		}
	}

	/**
	 * Returns true only after a non-empty reply has been parsed and passed to insertList, which
	 * adds rows without clearing the old ones. A fault, a blank or anyType{} reply, or an I/O, XML
	 * or JSON error gives false.
	 */
	public boolean loadDoctor(String loginName)
	{

		HttpTransportSE ht = Util.getHttpTransportSE(this.mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 指定WebService的命名空间和调用的方法名
		SoapObject rpc = new SoapObject("http://tempuri.org/", "Get_VipInfoBySellerCode");

		// 设置调用方法的参数
		rpc.addProperty("SellerCode", loginName);

		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);

		// only a NullPointerException leads to a second attempt
		for (int i = 1; i <= 2; i++)
		{
			try
			{
				// 调用WebService
				ht.call("http://tempuri.org/Get_VipInfoBySellerCode", envelope);
				// If bodyIn is a SoapFault, the load is treated as failed.
				if (envelope.bodyIn instanceof SoapFault) return false;
				SoapObject result = (SoapObject) envelope.bodyIn;
				String value = result.getProperty(0).toString();
				System.out.println("获取医生信息 = " + value);
				// ksoap2 renders an empty response element as the text anyType{}, so that text
				// counts as no data, the same as a blank string.
				if (StringUtil.isBlank(value) || "anyType{}".equals(value))
				{
					return false;
				} else
				{
					List<DoctorVO> list = new ArrayList<DoctorVO>();
					JSONArray jsonarray = new JSONArray(value);
					for (int j = 0; j < jsonarray.length(); j++)
					{
						// Each array element must be an object with the string fields VIPID and
						// vipname; for example [{"VIPID":"7","vipname":"X"}] yields one DoctorVO.
						// An element that is not an object throws ClassCastException, which none
						// of these catch clauses handle.
						JSONObject jsonobject = (JSONObject) jsonarray.get(j);
						DoctorVO vo = new DoctorVO();
						vo.setVipId(jsonobject.getString("VIPID"));
						vo.setVipName(jsonobject.getString("vipname"));
						list.add(vo);
					}
					insertList(list);
					return true;
				}
			} catch (IOException e)
			{
				Log.e("exception", "IOException", e);
				return false;
			} catch (XmlPullParserException e)
			{
				Log.e("exception", "XmlPullParserException", e);
				return false;
			} catch (NullPointerException e)
			{
				Log.e("NullPointerException", "XmlPullParserException", e);
			} catch (JSONException e)
			{
				e.printStackTrace();
				return false;
			}
		}

		return false;
	}

	/**
	 * Returns null after a fault, an I/O or XML error, or two NullPointerExceptions, and returns
	 * an empty list for a blank or anyType{} reply.
	 */
	public List<DoctorVO> loadDoctorData(String loginName)
	{

		HttpTransportSE ht = Util.getHttpTransportSE(this.mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// 指定WebService的命名空间和调用的方法名
		SoapObject rpc = new SoapObject("http://tempuri.org/", "Get_VipInfoBySellerCode");

		// 设置调用方法的参数
		rpc.addProperty("SellerCode", loginName);

		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);

		List<DoctorVO> list = null;
		// only a NullPointerException leads to a second attempt
		for (int i = 1; i <= 2; i++)
		{
			try
			{
				// 调用WebService
				ht.call("http://tempuri.org/Get_VipInfoBySellerCode", envelope);
				if (envelope.bodyIn instanceof SoapFault) return list;
				SoapObject result = (SoapObject) envelope.bodyIn;
				String value = result.getProperty(0).toString();
				System.out.println("获取医生信息 = " + value);
				if (StringUtil.isBlank(value) || "anyType{}".equals(value))
				{
					list = new ArrayList<DoctorVO>();
					return list;
				} else
				{
					// The list is created before parsing starts, so a JSONException returns it
					// either empty or holding the entries read so far, and the stored table is
					// left unchanged.
					list = new ArrayList<DoctorVO>();
					JSONArray jsonarray = new JSONArray(value);
					for (int j = 0; j < jsonarray.length(); j++)
					{
						JSONObject jsonobject = (JSONObject) jsonarray.get(j);
						DoctorVO vo = new DoctorVO();
						vo.setVipId(jsonobject.getString("VIPID"));
						vo.setVipName(jsonobject.getString("vipname"));
						list.add(vo);
					}
					// Only a fully parsed, non-empty list replaces the stored rows, because
					// updatePharmacy ignores an empty one such as the result of "[]".
					updatePharmacy(list);
					return list;
				}
			} catch (IOException e)
			{
				Log.e("exception", "IOException", e);
				return list;
			} catch (XmlPullParserException e)
			{
				Log.e("exception", "XmlPullParserException", e);
				return list;
			} catch (NullPointerException e)
			{
				Log.e("NullPointerException", "XmlPullParserException", e);
			} catch (JSONException e)
			{
				e.printStackTrace();
				return list;
			}
		}

		return list;
	}
}
