/*
 * Stores visit-content strings in T_HOSPITAL_VISIT_CONTENT and maps its rows to HospitalVisitVO
 * objects. The constructor passes the table, its _id and visit_content columns and a private
 * mapper to GenericDAO. insertList writes one string per call through a compiled statement inside
 * a transaction. The mapper turns models into ContentValues and cursor rows into models.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IHospitalVisitDAO;
import com.android.yiling.app.model.HospitalVisitVO;

import java.util.ArrayList;
import java.util.List;

public class HospitalVisitDAO extends GenericDAO<HospitalVisitVO> implements
		IHospitalVisitDAO {

	private static final String TABLE_NAME = "T_HOSPITAL_VISIT_CONTENT";
	private static final String CLASS_NAME = "HospitalVisitDAO";
	private static final String[] COLUMNS = new String[] { "_id",
			"visit_content" };

	private SQLiteDatabase db;

	public HospitalVisitDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public boolean insertList(String visitContent) {
		String sql = "insert into T_HOSPITAL_VISIT_CONTENT(visit_content) values(?)";

		SQLiteStatement stat = db.compileStatement(sql);
		// If executeInsert throws after this call, the transaction is ended without success.
		db.beginTransaction();
		try {
		stat.bindString(1, visitContent);
		stat.executeInsert();

		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stat.close();
		}
		return true;
	}

	private static class CommonConfigMapper implements
			IMapper<HospitalVisitVO> {

		@Override
		public ContentValues fromModelToContentValues(HospitalVisitVO model) {
			 ContentValues initialValues = new ContentValues();
             initialValues.put("visit_content", model.getVisit_content());
             
             return initialValues;
		}

		@Override
		public List<HospitalVisitVO> fromCursorToModel(Cursor cursor) {
			List<HospitalVisitVO> list = new ArrayList<HospitalVisitVO>();

			// Reads forward from the cursor's current position, so a cursor already moved past
			// some rows yields only the rest; an empty cursor gives an empty list.
			while (cursor.moveToNext()) {
				HospitalVisitVO model = new HospitalVisitVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setVisit_content(cursor.getString(cursor.getColumnIndex("visit_content")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(HospitalVisitVO model) {

			return model.getId();
		}

	}

	
}
