/*
 * Manages company records in T_COMPANY_INFO, including coordinates and an is_synchronized flag, on
 * top of GenericDAO. The mapper converts CompanyVO to and from rows, reading longitude and
 * latitude as doubles. The DAO adds a lookup by _ID, a name search and a bounding-box search
 * around a point. It also has a per-record update loop and a transactional bulk insert on the
 * stored db handle.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ICompanyDAO;
import com.android.yiling.app.model.CompanyVO;
import com.android.yiling.app.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 公司信息SQLite管理类-
 */
public class CompanyDAO extends GenericDAO<CompanyVO> implements ICompanyDAO {
	
	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "CompanyDAO";
	
	private static final String TABLE_NAME = "T_COMPANY_INFO";
	
	private static final String[] COLUMNS = new String[] { "_ID","bcompany_id",
		"name", "keeper", "province","city","address","longitude",
		"latitude","is_synchronized","remark"};
	
	private SQLiteDatabase db;

	public CompanyDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}
	
	private static class CommonConfigMapper implements IMapper<CompanyVO> {
        
        public ContentValues fromModelToContentValues(CompanyVO model){
            ContentValues values = new ContentValues();
            values.put("bcompany_id", model.getBcompany_id());
            values.put("name", model.getName());
            values.put("keeper", model.getKeeper());
            values.put("province", model.getProvince());
            values.put("city", model.getCity());
            values.put("address", model.getAddress());
            values.put("longitude", model.getLongitude());
            values.put("latitude", model.getLatitude());
            values.put("is_synchronized", model.getIs_synchronized());
            values.put("remark", model.getRemark());
            return values;

        }
        
        public List<CompanyVO> fromCursorToModel(Cursor cursor){
            List<CompanyVO> list = new ArrayList<CompanyVO>();
            while (cursor.moveToNext()) {
				CompanyVO model = new CompanyVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
				model.setBcompany_id(cursor.getString(cursor.getColumnIndex("bcompany_id")));
				model.setName(cursor.getString(cursor.getColumnIndex("name")));
				model.setKeeper(cursor.getString(cursor.getColumnIndex("keeper")));
				model.setProvince(cursor.getString(cursor.getColumnIndex("province")));
				model.setCity(cursor.getString(cursor.getColumnIndex("city")));
				model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				model.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
				model.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
				model.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
				model.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				list.add(model);
			}
            return list;
        }


		public int getIdFromModel(CompanyVO model) {
			return model.getId();
		}    
    }


	/**
	 * The int key is turned into a string because selection arguments are passed as strings.
	 */
	public CompanyVO queryById(int id) {
		return queryForObject("_ID = ?", new String[] {String.valueOf(id)});
	}


	/**
	 * Matches any name that contains the keywords; % or _ in the keywords act as LIKE wildcards.
	 */
	public List<CompanyVO> getCompanyByKeywords(String keywords) {
		return queryForList("name like ?", new String[] {"%"+keywords+"%"});
	}


	/**
	 * A radius of 10 or less returns null rather than an empty list, so callers must check for
	 * null. Otherwise Util.getAround supplies the box. This code reads it as minimum latitude,
	 * minimum longitude, maximum latitude and maximum longitude, and returns every row inside the
	 * box, edges included.
	 */
	public List<CompanyVO> queryAll(double latitude, double longitude,
			int radius) {
	    if(radius <= 10) {
	    	return null;
	    }
		
		double[] areas = Util.getAround(latitude, longitude, radius);
		
		double minLatitude = areas[0];
		double minLongitude = areas[1];

		double maxLatitude = areas[2];
		double maxLongitude = areas[3];

		return queryForList(
				"latitude >= ? and longitude >= ? and latitude <= ? and longitude <= ?",
				new String[] {  String.valueOf(minLatitude),
						String.valueOf(minLongitude),
						String.valueOf(maxLatitude),
						String.valueOf(maxLongitude) });
		
	}
	
	/**
	 * Updates the records one at a time through the base class update, with no surrounding
	 * transaction. Null or empty input returns false, and any non-empty list returns true; the
	 * result of each update call is not checked.
	 */
	public boolean updateList(List<CompanyVO> list) {
		if(list != null && list.size() > 0) {
			for(CompanyVO vo : list) {		
					update(vo);
			}
		}else {
			return false;
		}
		return true;		
	}


	/**
	 * Binds the coordinates as doubles and the sync flag as a long, in the same order as the
	 * column list. One transaction covers the whole list, so it commits together. An exception on
	 * any record, for example a null name passed to bindString, rolls back the whole list.
	 */
	public boolean insertList(List<CompanyVO> list) {
		SQLiteStatement insertStmt = this.db
				.compileStatement("insert into "
						+ TABLE_NAME
						+ "(bcompany_id,name,keeper,province,city,address,longitude," +
								"latitude,is_synchronized,remark) values(?,?,?,?,?,?,?,?,?,?)");

		db.beginTransaction();
		try {
		for (CompanyVO vo : list) {
			insertStmt.bindString(1, vo.getBcompany_id());
			insertStmt.bindString(2, vo.getName());
			insertStmt.bindString(3, vo.getKeeper());
			insertStmt.bindString(4, vo.getProvince());
			insertStmt.bindString(5, vo.getCity());
			insertStmt.bindString(6, vo.getAddress());
			insertStmt.bindDouble(7, vo.getLongitude());
			insertStmt.bindDouble(8, vo.getLatitude());
			insertStmt.bindLong(9, vo.getIs_synchronized());
			insertStmt.bindString(10, vo.getRemark());
			insertStmt.executeInsert();
		}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			insertStmt.close();
		}
		return true;
	}

}
