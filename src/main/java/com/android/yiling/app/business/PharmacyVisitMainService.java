/*
 * Wraps local database access to the T_PHARMACY_VISIT_INFO pharmacy visit records behind
 * BusinessService callbacks. Each public method hands a CallBack to doBusinessWithReadable or
 * doBusinessWithWritable, and the callback creates a new PharmacyVisitDAO on
 * business.getDatabase() before delegating to it. getAllPharmacyName and deleteAll bypass the DAO
 * and query or clear the table through the database itself. updatePharmacy replaces the table
 * contents by calling deleteAll and then insertList on a second instance of this service.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPharmacyVisitDAO;
import com.android.yiling.app.database.dao.impl.PharmacyVisitDAO;

import java.util.ArrayList;
import java.util.List;

public class PharmacyVisitMainService {
	private static final String CLASS_NAME = "PharmacyVisitService";
	/**
	 * Obtained once from BusinessService.getInstance in the constructor and used for every
	 * database call.
	 */
	private BusinessService business;
	private Context mContext;
	/**
	 * Rebuilt inside each callback around the database current at that time; no method reads it
	 * except right after assigning it.
	 */
	private IPharmacyVisitDAO pharmacyVisitDAO;
	
	public PharmacyVisitMainService(Context context) {
		business = BusinessService.getInstance(context);
		mContext=context;
	}
	public int insertList(final List<PharmacyVisitMainVO> list){
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				pharmacyVisitDAO = new PharmacyVisitDAO(business.getDatabase()); 
				// Maps the DAO's boolean to an int: false from insertList becomes 1, true becomes
				// 0.
				return pharmacyVisitDAO.insertList(list)==false?1:0;
			}
		});
	}
	
	public List<PharmacyVisitMainVO> getAll(final  String sellerCode){
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVisitMainVO>>(){
			@Override
			public List<PharmacyVisitMainVO> doCallBack() {
				pharmacyVisitDAO = new PharmacyVisitDAO(business.getDatabase());
				return pharmacyVisitDAO.getAllPharmacyVisit(sellerCode);
			}
		});
	}
	
	/**
	 *获取所有药店信息
	 */
	public List<PharmacyVisitMainVO> getAllNumber(){
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVisitMainVO>>(){
			@Override
			public List<PharmacyVisitMainVO> doCallBack() {
				pharmacyVisitDAO = new PharmacyVisitDAO(business.getDatabase());
				return pharmacyVisitDAO.queryAll();
			}
		});
	}
	
	public List<PharmacyVisitMainVO> getByKeywords(final String keywords){
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVisitMainVO>>(){
			@Override
			public List<PharmacyVisitMainVO> doCallBack() {
				pharmacyVisitDAO = new PharmacyVisitDAO(business.getDatabase()); 
				return pharmacyVisitDAO.queryByKeywords(keywords);
			}
		});
	}
	public int insert(final PharmacyVisitMainVO value){
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				pharmacyVisitDAO = new PharmacyVisitDAO(business.getDatabase());
				// Narrows the DAO's long result to int by keeping its low 32 bits.
				return (int)pharmacyVisitDAO.insert(value);
			}
		});
	}
	
	public int delete(final PharmacyVisitMainVO value){
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				pharmacyVisitDAO = new PharmacyVisitDAO(business.getDatabase());
				return pharmacyVisitDAO.delete(value);
			}
		});
	}
	
	public int update(final PharmacyVisitMainVO value){
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				pharmacyVisitDAO = new PharmacyVisitDAO(business.getDatabase());
				return pharmacyVisitDAO.update(value);
			}
		});
	}
	
	/***
	 * 查询拜访计划中所有的药店名称
	 * @return 药店名称
	 */
	public String[] getAllPharmacyName(){
		return business.doBusinessWithReadable(new CallBack<String[]>(){
			@Override
			public String[] doCallBack() {
				String name=null;
				SQLiteDatabase database = business.getDatabase();		
				pharmacyVisitDAO = new PharmacyVisitDAO(business.getDatabase());
				
				Cursor cursor = null;
				List<String> list=null;
				
				// Reads names of rows whose State is '1' only; distinct means two active rows
				// named alike produce a single name.
				cursor = database.rawQuery("select distinct Name from T_PHARMACY_VISIT_INFO where State = '1'",null);

				if (cursor != null) {
					list=new ArrayList<String>();
					while (cursor.moveToNext()) {
						name = cursor.getString(0);
						list.add(name);
					}
				}
				cursor.close();
				// No matching rows yields null instead of an empty array, which callers have to
				// handle.
				if(list!=null&&list.size()>0){
				String[] str=new String[list.size()];
				list.toArray(str);
				
				return str;}
				else
					return null;
			}
		});
	}

	/**
	 * Same queryAll lookup as getAllNumber.
	 */
	public List<PharmacyVisitMainVO> getAllPharmacyVisit(){
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVisitMainVO>>(){
			@Override
			public List<PharmacyVisitMainVO> doCallBack() {
				pharmacyVisitDAO = new PharmacyVisitDAO(business.getDatabase());
				return pharmacyVisitDAO.queryAll();
			}
		});
	}
	/***
	 Clear the table T_PHARMACY_VISIT_INFO
	 * */
	public int deleteAll(){
		
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				// Passing null for the where clause and its arguments deletes all rows and returns
				// how many were removed.
				return business.getDatabase().delete("T_PHARMACY_VISIT_INFO", null, null);
			}
		});
	
	}
   public void updatePharmacy(final List<PharmacyVisitMainVO> list)
   {
	   // Nothing happens for a null or empty list, so the current rows are kept.
	   if(list!=null&&list.size()!=0)
	   {
		   PharmacyVisitMainService service=new	 PharmacyVisitMainService(mContext);
		  //更新本地数据，清空原有数据，使用新的数据
		  service.deleteAll();
		  // Runs after deleteAll as its own writable call, so the table is empty for a moment
		  // before the new list is inserted.
		  service.insertList(list);
 	   }
   }
}
