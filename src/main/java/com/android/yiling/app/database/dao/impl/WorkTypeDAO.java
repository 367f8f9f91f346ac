/*
 * Stores a plain list of work type names in T_OTHER_WORK. GenericDAO and a two-column mapper
 * handle general access, and a compiled-statement insert adds one name per call.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IWorkTypeDAO;
import com.android.yiling.app.model.WorkTypeVO;

import java.util.ArrayList;
import java.util.List;

public class WorkTypeDAO extends GenericDAO<WorkTypeVO> implements
		IWorkTypeDAO {

	private static final String CLASS_NAME = "OtherWorkDAO";
	/* 表名 */
	private static final String TABLE_NAME = "T_OTHER_WORK";
	/* 表字段 */
	private static final String[] COLUMNS = new String[] { "_id",// 0
			"work_type"

	};

	private static class CommonConfigMapper implements IMapper<WorkTypeVO> {

		@Override
		public ContentValues fromModelToContentValues(WorkTypeVO item) {
			final ContentValues values = new ContentValues();
			values.put(COLUMNS[1], item.getWork_type());

			return values;
		}

		@Override
		public List<WorkTypeVO> fromCursorToModel(Cursor cursor) {
			final List<WorkTypeVO> result = new ArrayList<WorkTypeVO>();
			while (cursor.moveToNext()) {
				final WorkTypeVO item = new WorkTypeVO();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
				item.setWork_type(cursor.getString(cursor
						.getColumnIndex(COLUMNS[1])));
				result.add(item);
			}

			return result;
		}

		@Override
		public int getIdFromModel(WorkTypeVO item) {
			return item.getId();
		}
	}

	/**
	 * Used directly for the compiled insert and its transaction, which do not go through
	 * GenericDAO.
	 */
	private SQLiteDatabase db;

	@Override
	public boolean insertList(String work_type) {
		boolean result = false;

		// The statement is compiled before the transaction opens and is closed in the finally
		// block, so it is released whether or not the insert succeeds.
		SQLiteStatement stmnt = db
				.compileStatement("insert into T_OTHER_WORK(work_type) values(?)");

		// If bindString or executeInsert throws, setTransactionSuccessful is skipped and
		// endTransaction rolls the insert back. The exception then leaves the method, so true is
		// returned only after the insert was marked successful. A null work_type makes bindString
		// throw.
		db.beginTransaction();
		try {
		stmnt.bindString(1, work_type);
		stmnt.executeInsert();
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stmnt.close();
		}
		result = true;

		return result;
	}

	public WorkTypeDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

}
