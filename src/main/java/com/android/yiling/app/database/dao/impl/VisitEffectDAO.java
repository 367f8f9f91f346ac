package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IVisitEffectDAO;
import com.android.yiling.app.model.VisitEffectVO;

import java.util.ArrayList;
import java.util.List;

public class VisitEffectDAO extends GenericDAO<VisitEffectVO>
		implements IVisitEffectDAO {

	private static final String TABLE_NAME = "T_VISITING_EFFECT";

	private static final String CLASS_NAME = "VisitEffectDAO";

	private static final String[] COLUMNS = new String[] { "_id",/* id*/
			"visiting_effect"};/* 拜访效果*/

	private static class CommonConfigMapper implements
			IMapper<VisitEffectVO> {

		@Override
		public ContentValues fromModelToContentValues(
				VisitEffectVO model) {
			ContentValues values = new ContentValues();
			// Only visiting_effect is written, so inserts built from these values get their key
			// from SQLite.
			values.put("visiting_effect", model.getVisiting_effect());
			return values;
		}

		@Override
		public List<VisitEffectVO> fromCursorToModel(Cursor cursor) {
			List<VisitEffectVO> list = new ArrayList<VisitEffectVO>();
			while (cursor.moveToNext()) {
				VisitEffectVO model = new VisitEffectVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setVisiting_effect(cursor.getString(cursor
						.getColumnIndex("visiting_effect")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(VisitEffectVO model) {
			return model.getId();
		}

	}

	private SQLiteDatabase db;

	public VisitEffectDAO(SQLiteDatabase db){
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public boolean insertList(String effect) {
		// Despite the name, each call inserts a single row holding effect.
		String sql = "insert into "+TABLE_NAME+"(visiting_effect) values(?)";
		SQLiteStatement stmt = db.compileStatement(sql);
		// A failure in bind or insert leaves the transaction unmarked, so endTransaction rolls it
		// back and the exception propagates. Otherwise the method returns true. A null effect
		// makes bindString throw.
		db.beginTransaction();
		try {

		stmt.bindString(1, effect);

		stmt.executeInsert();
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stmt.close();
		}
		return true;
	}

}
