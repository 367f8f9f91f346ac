/*
 * Keeps the visit effect texts in T_BUSINESS_VISIT_EFFECT, a table with an _id key and one
 * visit_effect column. Reads and generic writes go through GenericDAO with the private mapper.
 * insertList adds one text with its own compiled statement inside a transaction on the stored db
 * handle.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IBusinessVisitEffectDAO;
import com.android.yiling.app.model.BusinessVisitEffectVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商家拜访效果SQLite管理类-
 */
public class BusinessVisitEffectDAO extends GenericDAO<BusinessVisitEffectVO>
		implements IBusinessVisitEffectDAO {

	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "BusinessVisitEffectDAO";

	private static final String TABLE_NAME = "T_BUSINESS_VISIT_EFFECT";

	private static final String[] COLUMNS = new String[] { "_id",
											"visit_effect" };

	private SQLiteDatabase db;

	public BusinessVisitEffectDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	private static class CommonConfigMapper implements
			IMapper<BusinessVisitEffectVO> {

		/**
		 * Only visit_effect is written; _id is never part of the map.
		 */
		public ContentValues fromModelToContentValues(BusinessVisitEffectVO model) {
			ContentValues values = new ContentValues();

			values.put("visit_effect", model.getVisit_effect());
			return values;
		}

		public List<BusinessVisitEffectVO> fromCursorToModel(Cursor cursor) {
			List<BusinessVisitEffectVO> list = new ArrayList<BusinessVisitEffectVO>();
			while (cursor.moveToNext()) {
				BusinessVisitEffectVO model = new BusinessVisitEffectVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setVisit_effect(cursor.getString(cursor
								.getColumnIndex("visit_effect")));
				list.add(model);
			}
			return list;
		}

		public int getIdFromModel(BusinessVisitEffectVO model) {
			return model.getId();
		}
	}

	/**
	 * Returns true whenever the insert finishes. A failure, such as a null text that bindString
	 * rejects, throws instead; the finally block then ends the transaction without a commit and
	 * closes the statement.
	 */
	public boolean insertList(String visit_effect) {
		SQLiteStatement insertStmt = this.db
				.compileStatement("insert into " + TABLE_NAME
						+ "(visit_effect) values(?)");
		db.beginTransaction();
		try {
		
		insertStmt.bindString(1, visit_effect);
		insertStmt.executeInsert();
		
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			insertStmt.close();
		}
		return true;
	}

}
