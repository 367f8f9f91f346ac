/*
 * Holds hospital status strings in T_HOSPITAL_STATUS and maps its rows to HospitalStatusVO
 * objects. GenericDAO gets the table, the _id and hospital_status columns and a private mapper.
 * insertList adds one status string per call through a compiled statement within its own
 * transaction. The mapper's reader fills id and status for each cursor row, and its writer emits
 * only the status column.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IHospitalStatusDAO;
import com.android.yiling.app.model.HospitalStatusVO;

import java.util.ArrayList;
import java.util.List;

public class HospitalStatusDAO extends GenericDAO<HospitalStatusVO> implements
		IHospitalStatusDAO {

	private static final String TABLE_NAME = "T_HOSPITAL_STATUS";
	private static final String CLASS_NAME = "HospitalStatusDAO";
	private static final String[] COLUMNS = new String[] { "_id",
			"hospital_status" };

	private SQLiteDatabase  db;

	public HospitalStatusDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public boolean insertList(String statusContent) {

		String sql = "insert into T_HOSPITAL_STATUS(hospital_status) values(?)";

		SQLiteStatement stat = db.compileStatement(sql);
		// Each call runs its own transaction around a single insert; if bindString or
		// executeInsert throws, setTransactionSuccessful is skipped and endTransaction rolls the
		// insert back.
		db.beginTransaction();
		try {
		stat.bindString(1, statusContent);
		stat.executeInsert();

		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stat.close();
		}
		return true;
	}

	private static class CommonConfigMapper implements
			IMapper<HospitalStatusVO> {

		@Override
		public ContentValues fromModelToContentValues(HospitalStatusVO model) {

			ContentValues initialValues = new ContentValues();
			initialValues.put("hospital_status", model.getHospital_status());
			return initialValues;
		}

		@Override
		public List<HospitalStatusVO> fromCursorToModel(Cursor cursor) {

			List<HospitalStatusVO> list = new ArrayList<HospitalStatusVO>();

			while (cursor.moveToNext()) {
				HospitalStatusVO model = new HospitalStatusVO();
				// getColumnIndex returns -1 when the cursor lacks a column, so the query that
				// produced this cursor must include both _id and hospital_status.
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setHospital_status(cursor.getString(cursor.getColumnIndex("hospital_status")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(HospitalStatusVO model) {

			return model.getId();
		}

	}

}
