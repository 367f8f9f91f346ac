/*
 * Keeps pairs of seller code and seller name in T_USER_MANAGER_INFO through the GenericDAO base
 * and a small two-way mapper. A bulk insert reuses one compiled statement inside a single
 * transaction, using the database handle kept in a field. Lookups search by a name substring or by
 * an exact seller code.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.page.bean.UserManagerVO;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IUserManagerDAO;

import java.util.ArrayList;
import java.util.List;

public class UserManagerDAO extends GenericDAO<UserManagerVO> implements IUserManagerDAO {
	private static final String TABLE_NAME = "T_USER_MANAGER_INFO";
	
	private static final String CLASS_NAME = "UserManagerDAO";
	
	private static final String[] COLUMNS = new String[]{
		                               "_id",
			                           "SellerCode",
			                           "SellerName"};
	
	private static class CommonConfigMapper implements IMapper<UserManagerVO>{

		@Override
		public ContentValues fromModelToContentValues(UserManagerVO model) {
			ContentValues values = new ContentValues();
			values.put("SellerCode", model.getSellerCode());
			values.put("SellerName", model.getSellerName());
			return values;
		}

		@Override
		public List<UserManagerVO> fromCursorToModel(Cursor cursor) {
			List<UserManagerVO> list = new ArrayList<UserManagerVO>();
			while(cursor.moveToNext()){
				UserManagerVO model = new UserManagerVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setSellerCode(cursor.getString(cursor.getColumnIndex("SellerCode")));
				model.setSellerName(cursor.getString(cursor.getColumnIndex("SellerName")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(UserManagerVO model) {
			return model.getId();
		}
		
	}
	
	private SQLiteDatabase db;

	public UserManagerDAO(SQLiteDatabase db){
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}
	
	@Override
	public List<UserManagerVO> queryByKeywords(String keywords) {
		// The keyword goes inside % wildcards as a bound argument, so an empty string matches
		// every non-null SellerName, and % or _ in the input act as wildcards.
		return super.queryForList("SellerName like ?", new String[]{"%"+keywords+"%"});
	}

	@Override
	public boolean insertList(List<UserManagerVO> lists) {
		// Only SellerCode and SellerName are inserted, so _id is assigned by SQLite.
		String sql = "insert into "+TABLE_NAME+"(SellerCode,SellerName) values(?,?)";
		SQLiteStatement stmt = db.compileStatement(sql);
		// All rows commit together. If a bind or insert throws, the transaction is ended
		// unsuccessfully and rolled back, and the exception propagates. An empty list still
		// returns true.
		db.beginTransaction();
		try {
		for(UserManagerVO item : lists){
			// Both fields are rebound on every pass. bindString rejects null, so each item needs a
			// non-null code and name.
			stmt.bindString(1, item.getSellerCode());
			stmt.bindString(2, item.getSellerName());
			stmt.executeInsert();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stmt.close();
		}
		return true;
	}
	
	@Override
	public UserManagerVO getUserManagerById(String id) {
		// Despite the parameter name, the id is matched against SellerCode, not _id.
		UserManagerVO user = super.queryForObject("SellerCode = ?", new String[] {id });
		return user;

	}

}
