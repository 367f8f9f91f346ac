/*
 * Holds rows in T_ZHENGFU that link a pro_id to a danWei_id and a danWeiName. GenericDAO provides
 * storage through the table name, COLUMNS and an index-based mapper, and bulk loading uses a
 * compiled statement inside one transaction. Lookups filter by pro_id or by a substring of
 * danWeiName through queryForList.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IZhengFuDAO;
import com.android.yiling.app.model.ZhengFuVO;

import java.util.ArrayList;
import java.util.List;

public class ZhengFuDAO extends GenericDAO<ZhengFuVO> implements IZhengFuDAO {

	private static final String CLASS_NAME = "ZhengFuDAO";
	/* 表名 */
	private static final String TABLE_NAME = "T_ZHENGFU";
	/* 表字段 */
	private static final String[] COLUMNS = new String[] { "_id",// 0
			"pro_id",// 1
			"danWei_id",// 2
			"danWeiName" // 3
	};

	private static class CommonConfigMapper implements IMapper<ZhengFuVO> {

		@Override
		public ContentValues fromModelToContentValues(ZhengFuVO item) {
			// _id is not put; indexes 1 to 3 come from the getters.
			final ContentValues values = new ContentValues();
			values.put(COLUMNS[1], item.getPro_id());
			values.put(COLUMNS[2], item.getDanWei_id());
			values.put(COLUMNS[3], item.getDanWei());
			
			return values;
		}

		@Override
		public List<ZhengFuVO> fromCursorToModel(Cursor cursor) {
			final List<ZhengFuVO> result = new ArrayList<ZhengFuVO>();
			while (cursor.moveToNext()) {
				final ZhengFuVO item = new ZhengFuVO();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
				item.setPro_id(cursor.getString(cursor
						.getColumnIndex(COLUMNS[1])));
				item.setDanWei_id(cursor.getString(cursor
						.getColumnIndex(COLUMNS[2])));
				item.setDanWei(cursor.getString(cursor.getColumnIndex(COLUMNS[3])));
				result.add(item);
			}

			return result;
		}

		@Override
		public int getIdFromModel(ZhengFuVO item) {
			return item.getId();
		}
	}

	private SQLiteDatabase db;

	public ZhengFuDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public ZhengFuVO getProvinceById(String pro_id) {
		return null;
	}

	@Override
	public List<ZhengFuVO> getDanWei(String pro_id) {
		// Exact match on pro_id; each returned row carries one danWei_id and danWeiName for that
		// pro_id.
		String selection = "pro_id = ?";
		String[] selectionArgs = new String[] { pro_id };
		return super.queryForList(selection, selectionArgs);
	}

	public List<ZhengFuVO> getBuMen(String danWei_id) {
		String selection = "pro_id = ?";
		String[] selectionArgs = new String[] { danWei_id };
		return super.queryForList(selection, selectionArgs);
		
	}
	
	@Override
	public boolean insertList(List<ZhengFuVO> listItem) {
		boolean result = false;

		// The statement is compiled once and rebound for each item, and all inserts share one
		// transaction. An exception from any bind or insert rolls back the whole list and
		// propagates, while an empty list returns true with no rows added. bindString throws on a
		// null field.
		SQLiteStatement stmnt = db
				.compileStatement("insert into T_ZHENGFU(pro_id,danWei_id,danWeiName) values(?,?,?)");

		db.beginTransaction();
		try {
		for (ZhengFuVO item : listItem) {
			stmnt.bindString(1, item.getPro_id());
			stmnt.bindString(2, item.getDanWei_id());
			stmnt.bindString(3, item.getDanWei());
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
	public List<ZhengFuVO> queryByKeywords(String keywords) {
		// Substring match on danWeiName, e.g. keywords "ab" becomes "%ab%"; wildcards inside
		// keywords are not escaped.
		String selection = "danWeiName like ?";
		String[] selectionArgs = new String[] { "%" + keywords + "%" };
		return super.queryForList(selection, selectionArgs);
	}
}
