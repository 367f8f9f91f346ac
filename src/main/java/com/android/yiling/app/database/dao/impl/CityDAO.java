/*
 * Stores cities in T_CITY_INFO and looks them up by province or by city_id through GenericDAO's
 * query helpers. The private mapper converts between CityVO and table rows. insertList loads many
 * cities at once, using one compiled statement inside a single transaction on the stored db
 * handle.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ICityDAO;
import com.android.yiling.app.model.CityVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 城市管理SQLite管理类-
 */
public class CityDAO extends GenericDAO<CityVO> implements ICityDAO {

	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "CityDAO";

	private static final String TABLE_NAME = "T_CITY_INFO";

	/**
	 * The key column is spelled _ID here and in the mapper, and both spellings must match.
	 */
	private static final String[] COLUMNS = new String[] { "_ID", "city_id",
			"city_name", "province_id" };

	private SQLiteDatabase db;

	public CityDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	private static class CommonConfigMapper implements IMapper<CityVO> {

		public ContentValues fromModelToContentValues(CityVO model) {
			ContentValues values = new ContentValues();
			values.put("city_id", model.getCity_id());
			values.put("city_name", model.getCity_name());
			values.put("province_id", model.getProvince_id());
			return values;

		}

		public List<CityVO> fromCursorToModel(Cursor cursor) {
			List<CityVO> list = new ArrayList<CityVO>();
			while (cursor.moveToNext()) {
				CityVO model = new CityVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
				model.setCity_id(cursor.getString(cursor
						.getColumnIndex("city_id")));
				model.setCity_name(cursor.getString(cursor
						.getColumnIndex("city_name")));
				model.setProvince_id(cursor.getString(cursor
						.getColumnIndex("province_id")));

				list.add(model);
			}
			return list;
		}

		public int getIdFromModel(CityVO model) {
			return model.getId();
		}

	}

	/**
	 * Returns the cities whose province_id equals the given code, compared as text.
	 */
	public List<CityVO> getCities(String province_id) {
		return queryForList("province_id = ?", new String[] { province_id });
	}

	/**
	 * All rows are inserted in one transaction, so they are committed together or not at all. A
	 * list of 3 cities runs 3 inserts and one commit. An exception on the second city, such as a
	 * null name that bindString rejects, rolls back the first. An empty list commits nothing and
	 * still returns true.
	 */
	public boolean insertList(List<CityVO> list) {
		SQLiteStatement insertStmt = this.db
				.compileStatement("insert into "
						+ TABLE_NAME
						+ "(city_id,city_name,province_id) values(?,?,?)");

		db.beginTransaction();
		try {
		// The same compiled statement is rebound and executed for each city.
		for (CityVO vo : list) {
			insertStmt.bindString(1, vo.getCity_id());
			insertStmt.bindString(2, vo.getCity_name());
			insertStmt.bindString(3, vo.getProvince_id());
			insertStmt.executeInsert();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			insertStmt.close();
		}
		return true;
	}

	/**
	 * Matches on city_id, the code stored from the model, not on the table's _ID key.
	 */
	public CityVO getCityById(String city_id) {
		return queryForObject("city_id = ?", new String[] { city_id });
	}

}
