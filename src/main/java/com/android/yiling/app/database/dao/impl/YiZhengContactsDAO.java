/*
 * Keeps contact rows (con_id, con_name, SellerCode) in T_YIZHENGCONTACTS, with GenericDAO doing
 * general access through an index-based mapper. Bulk loading goes through insertList, which reuses
 * one compiled statement inside a single transaction. The two lookups build selections for
 * queryForList: an exact match on con_id and a substring match on con_name.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IYiZhengContactsDAO;
import com.android.yiling.app.model.YiZhengContactsVO;

import java.util.ArrayList;
import java.util.List;

public class YiZhengContactsDAO extends GenericDAO<YiZhengContactsVO> implements IYiZhengContactsDAO {

	private static final String CLASS_NAME = "YiZhengContactsDAO";
	/* 表名 */
	private static final String TABLE_NAME = "T_YIZHENGCONTACTS";
	/* 表字段 */
	private static final String[] COLUMNS = new String[] {
		"_id",// 0
		"con_id",// 1
		"con_name",// 2
		"SellerCode"// 3
		
	};

	private static class CommonConfigMapper implements IMapper<YiZhengContactsVO> {

		@Override
		public ContentValues fromModelToContentValues(YiZhengContactsVO item) {
			// _id is left out, so writes never set it; SellerCode keeps the same mixed-case name
			// here and in the insert SQL.
			final ContentValues values = new ContentValues();
			values.put(COLUMNS[1], item.getCon_id());
			values.put(COLUMNS[2], item.getCon_name());
			values.put(COLUMNS[3], item.getSellerCode());

			return values;
		}

		@Override
		public List<YiZhengContactsVO> fromCursorToModel(Cursor cursor) {
			final List<YiZhengContactsVO> result = new ArrayList<YiZhengContactsVO>();
			while (cursor.moveToNext()) {
				final YiZhengContactsVO item = new YiZhengContactsVO();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
				item.setCon_id(cursor.getString(cursor
						.getColumnIndex(COLUMNS[1])));
				item.setCon_name(cursor.getString(cursor
						.getColumnIndex(COLUMNS[2])));
				item.setSellerCode(cursor.getString(cursor.getColumnIndex(COLUMNS[3])));
				
				result.add(item);
			}

			return result;
		}

		@Override
		public int getIdFromModel(YiZhengContactsVO item) {
			return item.getId();
		}
	}

	private SQLiteDatabase db;

	public YiZhengContactsDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public boolean insertList(List<YiZhengContactsVO> listItem) {
		boolean result = false;

		// One statement serves every item, and each pass rebinds all three parameters before
		// executeInsert, so no value carries over from the previous row. The whole list shares one
		// transaction, so a failure on any item rolls back the earlier ones and the exception
		// propagates. An empty list adds nothing and still returns true.
		SQLiteStatement stmnt = db
				.compileStatement("insert into T_YIZHENGCONTACTS(con_id,con_name,SellerCode) values(?,?,?)");

		db.beginTransaction();
		try {
		for (YiZhengContactsVO item : listItem) {
			// A null con_id, con_name or SellerCode makes bindString throw, which rolls back the
			// whole batch.
			stmnt.bindString(1, item.getCon_id());
			stmnt.bindString(2, item.getCon_name());
			stmnt.bindString(3, item.getSellerCode());
			stmnt.executeInsert();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stmnt.close();
		}
		result = true;

		return result;
	}

	@Override
	public List<YiZhengContactsVO> getDanWei(String pro_id) {
		// Exact match on con_id, with the argument bound as a parameter.
		String selection = "con_id = ?";
		String[] selectionArgs = new String[] { pro_id };
		return super.queryForList(selection, selectionArgs);
	}

	@Override
	public List<YiZhengContactsVO> queryByKeywords(String key) {
		String selection = "con_name like ?";
		// Wraps key in % so it matches anywhere in con_name, e.g. key "ab" matches "cabin". Any %
		// or _ inside key still acts as a wildcard, and a null key is concatenated as the text
		// "null".
		String[] selectionArgs = new String[] { "%" + key + "%" };
		return super.queryForList(selection, selectionArgs);
	}

}
