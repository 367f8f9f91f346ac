/*
 * Keeps visit-effect strings in T_HOSPITAL_VISIT_EFFECT and converts its rows to HospitalEffectVO
 * objects. GenericDAO receives the table, its two columns and the private mapper. insertList
 * bypasses the mapper and inserts one string through a compiled statement wrapped in a
 * transaction. Reads go through the mapper, which fills id and visit_effect for each cursor row.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IHospitalEffectDAO;
import com.android.yiling.app.model.HospitalEffectVO;

import java.util.ArrayList;
import java.util.List;

public class HospitalEffectDAO extends
		GenericDAO<HospitalEffectVO> implements IHospitalEffectDAO {

	private static final String TABLE_NAME = "T_HOSPITAL_VISIT_EFFECT";
	private static final String CLASS_NAME = "HospitalEffectDAO";
	private static final String[] COLUMNS = new String[] { "_id",
			"visit_effect" };

	private SQLiteDatabase db;

	public HospitalEffectDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public boolean insertList(String effectContent) {
		String sql = "insert into T_HOSPITAL_VISIT_EFFECT(visit_effect) values(?)";

		SQLiteStatement stat = db.compileStatement(sql);
		// Binding happens inside the transaction; if executeInsert throws,
		// the transaction is ended without being marked successful.
		db.beginTransaction();
		try {
			stat.bindString(1, effectContent);
			stat.executeInsert();

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// The statement is closed after the transaction ends, on success and failure alike, so
			// no compiled statement outlives the call.
			stat.close();
		}
		return true;
	}

	private static class CommonConfigMapper implements
			IMapper<HospitalEffectVO> {

		@Override
		public ContentValues fromModelToContentValues(HospitalEffectVO model) {

			ContentValues initialValues = new ContentValues();
			initialValues.put("visit_effect", model.getVisit_effect());

			return initialValues;
		}

		@Override
		public List<HospitalEffectVO> fromCursorToModel(Cursor cursor) {
			List<HospitalEffectVO> list = new ArrayList<HospitalEffectVO>();
			// An empty cursor yields an empty list; the cursor is not closed here, so closing it
			// stays with whoever opened it.
			while (cursor.moveToNext()) {
				HospitalEffectVO model = new HospitalEffectVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setVisit_effect(cursor.getString(cursor
						.getColumnIndex("visit_effect")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(HospitalEffectVO model) {

			return model.getId();
		}

	}
}
