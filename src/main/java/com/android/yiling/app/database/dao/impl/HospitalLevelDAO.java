/*
 * Stores hospital level strings in T_HOSPITAL_LEVEL, one row per value, and maps its rows to
 * HospitalLevelVO objects. The constructor registers the table, its _id and hospital_level columns
 * and a private mapper with GenericDAO. insertList writes a single value through a compiled
 * statement inside a transaction. The mapper converts models to values and cursor rows to models.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IHospitalLevelDAO;
import com.android.yiling.app.model.HospitalLevelVO;

import java.util.ArrayList;
import java.util.List;

public class HospitalLevelDAO extends
		GenericDAO<HospitalLevelVO> implements IHospitalLevelDAO {

	private static final String TABLE_NAME = "T_HOSPITAL_LEVEL";
	private static final String CLASS_NAME = "HospitalLevelDAO";
	private static final String[] COLUMNS = new String[] { "_id",
			"hospital_level" };

	private SQLiteDatabase db;

	public HospitalLevelDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public boolean insertList(String levelContent) {

		String sql = "insert into T_HOSPITAL_LEVEL(hospital_level) values(?)";

		// The statement is compiled before the transaction begins, so a compile error leaves no
		// open transaction and no statement to close.
		SQLiteStatement stat = db.compileStatement(sql);
		db.beginTransaction();
		try {
			stat.bindString(1, levelContent);
			stat.executeInsert();

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stat.close();
		}
		return true;
	}

	private static class CommonConfigMapper implements
			IMapper<HospitalLevelVO> {

		@Override
		public ContentValues fromModelToContentValues(HospitalLevelVO model) {
			 // Only hospital_level is put; _id is not, so the model's id is never written through
			 // this mapping.
			 ContentValues initialValues = new ContentValues();
             initialValues.put("hospital_level", model.getHospital_level());
             return initialValues;
		}

		@Override
		public List<HospitalLevelVO> fromCursorToModel(Cursor cursor) {
			List<HospitalLevelVO> list = new ArrayList<HospitalLevelVO>();

			// Each remaining cursor row becomes one model, and an empty cursor gives an empty
			// list.
			while (cursor.moveToNext()) {
				HospitalLevelVO model = new HospitalLevelVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setHospital_level(cursor.getString(cursor.getColumnIndex("hospital_level")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(HospitalLevelVO model) {

			return model.getId();
		}

	}

}
