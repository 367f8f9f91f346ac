/*
 * Wraps local database access to the T_PHARMACY_VISITHELP_INFO pharmacy records behind
 * BusinessService callbacks. Each public method passes a CallBack to doBusinessWithReadable or
 * doBusinessWithWritable, and inside it builds a fresh PharmacyVisitHelpDAO on
 * business.getDatabase() before delegating. Two methods skip the DAO and work on the database
 * directly: one runs a raw distinct-name query, the other deletes every row. updatePharmacy chains
 * deleteAll and insertList to replace the whole table with a new list.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPharmacyVisitHelpDAO;
import com.android.yiling.app.database.dao.impl.PharmacyVisitHelpDAO;

import java.util.ArrayList;
import java.util.List;

public class PharmacyVisitHelpService {
	private Context mContext;
	private static final String CLASS_NAME = "PharmacyVisitHelpService";
	/**
	 * Shared helper from BusinessService.getInstance; it supplies the database and runs every
	 * callback in this class.
	 */
	private BusinessService business;
	/**
	 * Reassigned in every callback to a DAO bound to whatever database business.getDatabase()
	 * returns at that moment, so it only ever holds the last call's DAO.
	 */
	private IPharmacyVisitHelpDAO pharmacyDAO;
	
	public PharmacyVisitHelpService(Context context) {
		business = BusinessService.getInstance(context);
		mContext=context;
	}
	public int insertList(final List<PharmacyVisitHelpVO> list){
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PharmacyVisitHelpDAO(business.getDatabase()); 
				// Turns the DAO's boolean into a status code: false from insertList gives 1, true
				// gives 0.
				return pharmacyDAO.insertList(list)==false?1:0;
			}
		});
	}
	
	public List<PharmacyVisitHelpVO> getAll(final  String sellerCode){
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVisitHelpVO>>(){
			@Override
			public List<PharmacyVisitHelpVO> doCallBack() {
				pharmacyDAO = new PharmacyVisitHelpDAO(business.getDatabase());
				return pharmacyDAO.getAllPharmacy(sellerCode);
			}
		});
	}
	
	/**
	 *获取所有药店信息
	 */
	public List<PharmacyVisitHelpVO> getAllNumber(){
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVisitHelpVO>>(){
			@Override
			public List<PharmacyVisitHelpVO> doCallBack() {
				pharmacyDAO = new PharmacyVisitHelpDAO(business.getDatabase());
				return pharmacyDAO.queryAll();
			}
		});
	}
	
	public List<PharmacyVisitHelpVO> getByKeywords(final String keywords){
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVisitHelpVO>>(){
			@Override
			public List<PharmacyVisitHelpVO> doCallBack() {
				pharmacyDAO = new PharmacyVisitHelpDAO(business.getDatabase()); 
				return pharmacyDAO.queryByKeywords(keywords);
			}
		});
	}
	public int insert(final PharmacyVisitHelpVO value){
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PharmacyVisitHelpDAO(business.getDatabase());
				// The DAO returns a long; the cast to int keeps only its low 32 bits.
				return (int)pharmacyDAO.insert(value);
			}
		});
	}
	
	public int delete(final PharmacyVisitHelpVO value){
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PharmacyVisitHelpDAO(business.getDatabase());
				return pharmacyDAO.delete(value);
			}
		});
	}
	
	public int update(final PharmacyVisitHelpVO value){
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				pharmacyDAO = new PharmacyVisitHelpDAO(business.getDatabase());
				return pharmacyDAO.update(value);
			}
		});
	}
	
	/***
	 * 查询拜访计划引导中所有的药店名称
	 * @return 药店名称
	 */
	public String[] getAllPharmacyName(){
		return business.doBusinessWithReadable(new CallBack<String[]>(){
			@Override
			public String[] doCallBack() {
				String name=null;
				SQLiteDatabase database = business.getDatabase();		
				pharmacyDAO = new PharmacyVisitHelpDAO(business.getDatabase());
				
				Cursor cursor = null;
				List<String> list=null;
				
				// Only rows with State '1' are read, and distinct collapses repeats, so three
				// active rows with the same name yield one entry.
				cursor = database.rawQuery("select distinct Name from T_PHARMACY_VISITHELP_INFO where State = '1'",null);

				if (cursor != null) {
					list=new ArrayList<String>();
					while (cursor.moveToNext()) {
						name = cursor.getString(0);
						list.add(name);
					}
				}
				cursor.close();
				// An empty result comes back as null rather than a zero-length array, so callers
				// must check for null.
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
	 * Returns the same queryAll result as getAllNumber.
	 */
	public List<PharmacyVisitHelpVO> getAllPharmacyVisitHelp(){
		return business.doBusinessWithReadable(new CallBack<List<PharmacyVisitHelpVO>>(){
			@Override
			public List<PharmacyVisitHelpVO> doCallBack() {
				pharmacyDAO = new PharmacyVisitHelpDAO(business.getDatabase());
				return pharmacyDAO.queryAll();
			}
		});
	}
	/***
	 Clear the table T_PHARMACY_VISITHELP_INFO
	 * */
	public int deleteAll(){
		
		return business.doBusinessWithWritable(new CallBack<Integer>(){
			@Override
			public Integer doCallBack() {
				// A null where clause removes every row; the return value is the count of rows
				// deleted.
				return business.getDatabase().delete("T_PHARMACY_VISITHELP_INFO", null, null);
			}
		});
	
	}
   public void updatePharmacy(final List<PharmacyVisitHelpVO> list)
   {
	   // A null or empty list returns without touching the table, so the existing rows stay.
	   if(list!=null&&list.size()!=0)
	   {
		   PharmacyVisitHelpService service=new	 PharmacyVisitHelpService(mContext);
		  //更新本地数据，清空原有数据，使用新的数据
		  service.deleteAll();
		  // The delete and the insert are two separate writable calls made in this order, so the
		  // old rows are gone before the new ones are written.
		  service.insertList(list);
 	   }
   }
}
