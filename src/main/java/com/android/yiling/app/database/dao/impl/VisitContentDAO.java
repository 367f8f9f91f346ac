/*
 * Keeps a single-column list of visit-content texts in T_VISITING_CONTENT. Reads go through the
 * GenericDAO base with a mapper that carries _id and visiting_content. Writes either go through
 * the base or through insertList, which adds exactly one row per call.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IVisitContentDAO;
import com.android.yiling.app.model.VisitContentVO;

import java.util.ArrayList;
import java.util.List;

public class VisitContentDAO extends GenericDAO<VisitContentVO>
		implements IVisitContentDAO {

	private static final String TABLE_NAME = "T_VISITING_CONTENT";

	private static final String CLASS_NAME = "VisitContentDAO";

	private static final String[] COLUMNS = new String[] { "_id",/* id*/
			"visiting_content"};/* 拜访内容*/

	private static class CommonConfigMapper implements
			IMapper<VisitContentVO> {

		@Override
		public ContentValues fromModelToContentValues(
				VisitContentVO model) {
			ContentValues values = new ContentValues();
			// The model getter is getVisit_content, but the column is visiting_content, so the
			// keys here must follow the column spelling.
			values.put("visiting_content", model.getVisit_content());

			return values;
		}

		@Override
		public List<VisitContentVO> fromCursorToModel(Cursor cursor) {
			List<VisitContentVO> list = new ArrayList<VisitContentVO>();
			while (cursor.moveToNext()) {
				VisitContentVO model = new VisitContentVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setVisit_content(cursor.getString(cursor
						.getColumnIndex("visiting_content")));

				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(VisitContentVO model) {
			return model.getId();
		}

	}

	private SQLiteDatabase db;

	public VisitContentDAO(SQLiteDatabase db){
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public boolean insertList(String str) {
		// Despite the method name, one call inserts exactly one row holding str, and SQLite
		// assigns the _id.
		String sql = "insert into "+TABLE_NAME+"(visiting_content) values(?)";
		SQLiteStatement stmt = db.compileStatement(sql);
		// The transaction covers a single insert. If binding or inserting throws, nothing is
		// committed and the exception propagates. bindString rejects a null str.
		db.beginTransaction();
		try {
			stmt.bindString(1, str);

			stmt.executeInsert();

		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stmt.close();
		}
		return true;
	}



}
