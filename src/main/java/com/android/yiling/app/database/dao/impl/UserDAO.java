/*
 * Keeps user records in T_USER_INFO. Single-row reads and writes go through the GenericDAO base
 * with a two-way mapper. A bulk insert compiles one SQL statement and reuses it for every user
 * inside a single transaction, using the database handle kept in a field. Four lookups build bound
 * WHERE clauses on the base's query helpers: exact user_name, exact seller_code, every seller_code
 * but one, and a real_name substring.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IUserDAO;
import com.android.yiling.app.model.UserVO;

import java.util.ArrayList;
import java.util.List;

public class UserDAO extends GenericDAO<UserVO>
		implements IUserDAO {
	
	private static final String TABLE_NAME = "T_USER_INFO";
	
	private static final String CLASS_NAME = "UserDAO";
	
	private static final String[] COLUMNS = new String[] { 
		                           "_ID",
			                       "user_name", 
			                       "user_password",
			                       "real_name",
			                       "role",
			                       "area_name",
			                       "dept_name",
			                       "manager_id",
			                       "manager_name",
			                       "manager_role",
			                       "seller_code",
			                       "tel",
			                       "device_number",
			                       "type",
			                       "remark"};
	
	private static class CommonConfigMapper implements IMapper<UserVO> {
		
		@Override
		public ContentValues fromModelToContentValues(UserVO model) {
			// All fourteen non-key fields are written and the key is left to SQLite.
			ContentValues values = new ContentValues();		
			values.put("user_name", model.getUser_name());
			values.put("user_password", model.getUser_password());
			values.put("real_name", model.getReal_name());
			values.put("role", model.getRole());
			values.put("area_name", model.getArea_name());
			values.put("dept_name", model.getDept_name());
			values.put("manager_id", model.getManager_id());
			values.put("manager_name", model.getManager_name());
			values.put("manager_role", model.getManager_role());
			values.put("seller_code", model.getSeller_code());
			values.put("tel", model.getTel());
			values.put("device_number", model.getDevice_number());
			values.put("type", model.getType());
			values.put("remark", model.getRemark());
			return values;
		}

		@Override
		public List<UserVO> fromCursorToModel(Cursor cursor) {
			List<UserVO> list = new ArrayList<UserVO>();
			while(cursor.moveToNext()){
				UserVO model = new UserVO();		
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
				model.setUser_password(cursor.getString(cursor.getColumnIndex("user_password")));
				model.setReal_name(cursor.getString(cursor.getColumnIndex("real_name")));
				model.setRole(cursor.getString(cursor.getColumnIndex("role")));
				model.setArea_name(cursor.getString(cursor.getColumnIndex("area_name")));
				model.setDept_name(cursor.getString(cursor.getColumnIndex("dept_name")));
				model.setManager_id(cursor.getString(cursor.getColumnIndex("manager_id")));
				model.setManager_name(cursor.getString(cursor.getColumnIndex("manager_name")));
				model.setManager_role(cursor.getString(cursor.getColumnIndex("manager_role")));
				model.setSeller_code(cursor.getString(cursor.getColumnIndex("seller_code")));
				model.setTel(cursor.getString(cursor.getColumnIndex("tel")));
				model.setDevice_number(cursor.getString(cursor.getColumnIndex("device_number")));
				// type is read as an int, matching the bindLong used for it in insertList.
				model.setType(cursor.getInt(cursor.getColumnIndex("type")));
				model.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				list.add(model);
			}

			return list;
		}

		@Override
		public int getIdFromModel(UserVO model) {
			return model.getId();
		}

	}
	
	private SQLiteDatabase db;
	
	public UserDAO(SQLiteDatabase db){
		super(db, TABLE_NAME, COLUMNS, new UserDAO.CommonConfigMapper());
		this.db = db;
	}


	@Override
	public boolean insertList(List<UserVO> list) {
		// The fourteen placeholders follow the same order as the bind indices below. _ID is left
		// out, so each inserted row gets its own key.
		String sql = "insert into " + TABLE_NAME + "(user_name,user_password,real_name,role,area_name," +
				"dept_name,manager_id,manager_name,manager_role,seller_code,tel," +
				"device_number,type,remark) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		SQLiteStatement stmt = db.compileStatement(sql);
		// A single transaction wraps all inserts. If any bind or insert throws, endTransaction
		// runs without setTransactionSuccessful, so every row from this call is rolled back and
		// the exception propagates.
		db.beginTransaction();
		try {
		// The same compiled statement is reused. Each pass rebinds all fourteen parameters, so no
		// value carries over from the previous user. An empty list commits an empty transaction
		// and still returns true.
		for(UserVO user : list){
			// bindString throws IllegalArgumentException on null, so every string getter bound
			// here must return non-null for the batch to commit.
			stmt.bindString(1, user.getUser_name());
			stmt.bindString(2, user.getUser_password());
			stmt.bindString(3, user.getReal_name());
			stmt.bindString(4, user.getRole());
            stmt.bindString(5, user.getArea_name());
            stmt.bindString(6, user.getDept_name());
            stmt.bindString(7, user.getManager_id());
            stmt.bindString(8, user.getManager_name());
            stmt.bindString(9, user.getManager_role());
			stmt.bindString(10, user.getSeller_code());
			stmt.bindString(11, user.getTel());
			stmt.bindString(12, user.getDevice_number());
			// The int type is widened to long for bindLong.
			stmt.bindLong(13, user.getType());
			stmt.bindString(14, user.getRemark());

			stmt.executeInsert();
		}
		db.setTransactionSuccessful();
		} finally {
			// The transaction is ended before the statement is closed, and both steps run even
			// when an insert throws.
			db.endTransaction();
			stmt.close();
		}
		// The method returns true whenever the loop completes. Failures surface as exceptions,
		// never as false.
		return true;
	}


	@Override
	public UserVO queryByName(String user_name) {
		// The name is bound as an argument, so quotes inside it cannot change the SQL.
		return super.queryForObject("user_name = ?", new String[] { user_name });
	}
	
	@Override
	public UserVO queryBySellercode(String seller_code) {
		return super.queryForObject("seller_code = ?", new String[] { seller_code });
	}


	@Override
	public List<UserVO> querySubordinate(String seller_code) {
		// Matches every row whose seller_code differs from the given one. For example, passing A01
		// returns all users except A01's row. Rows with a NULL seller_code are not matched,
		// because NULL <> ? is never true in SQL.
		return super.queryForList("seller_code <> ?", new String[] { seller_code });
	}


	@Override
	public List<UserVO> getUsersByKeyword(String keyword) {
		// Wraps the keyword in % for a substring match. An empty keyword gives %%, which matches
		// every non-null real_name. Any % or _ inside the keyword acts as a wildcard.
		return super.queryForList("real_name like ?", new String[]{"%"+keyword+"%"});
	}
}
