/*
 * Stores contact records tied to a seller in T_YIZHENG_DEALER_ADD_INFO: province, unit and
 * department, personal and contact fields, a photo value, audit fields and an is_synchronized
 * flag. GenericDAO does the storage work with the table name, the 22 names in COLUMNS and a mapper
 * that converts YiZhengDealerVO objects to ContentValues and cursor rows back to objects. The
 * mapper works by COLUMNS index, so the array order and the mapper must change together.
 * queryNotSyncData selects rows by the sync flag through queryForList.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IYiZhengDealerDAO;
import com.android.yiling.app.model.YiZhengDealerVO;

import java.util.ArrayList;
import java.util.List;

public class YiZhengDealerDAO extends GenericDAO<YiZhengDealerVO> implements IYiZhengDealerDAO {

	private static final String CLASS_NAME = "BusinessAddDAO";
	/* 表名 */
	private static final String TABLE_NAME = "T_YIZHENG_DEALER_ADD_INFO";
	/* 表字段 */
	private static final String[] COLUMNS = new String[] { "_id",// 0
			"seller_code",// 1
			"seller_name",// 2

			"province_id",// 3
			"province",// 4

			"unit",// 5
			"department",// 6

			"name",// 7
			"gender",// 8
			"birthday",// 9
			"nation",// 10

			"post",// 11
			"mobile_phone",// 12

			"fixed_phone",// 13
			"email",// 14

			"address",// 15
			"cooperation_tate",// 16
			"other_information",// 17
			"is_synchronized",// 18
			"photo",// 19
			"audit_id",// 20
			"audit_name"// 21

	};

	/**
	 * Converter with no fields; the constructor gives each DAO its own instance.
	 */
	private static class CommonConfigMapper implements IMapper<YiZhengDealerVO> {

		@Override
		public ContentValues fromModelToContentValues(YiZhengDealerVO item) {
			// Fills indexes 1 to 21 in array order, and _id is never put, so ContentValues from
			// here never set the row id. A getter that returns null puts SQL NULL for that column.
			final ContentValues values = new ContentValues();
			values.put(COLUMNS[1], item.getSeller_code());
			values.put(COLUMNS[2], item.getSeller_name());
			
			values.put(COLUMNS[3], item.getProvince_id());
			values.put(COLUMNS[4], item.getProvince());

			values.put(COLUMNS[5], item.getUnit());
			values.put(COLUMNS[6], item.getDepartment());

			values.put(COLUMNS[7], item.getName());
			values.put(COLUMNS[8], item.getGender());
			values.put(COLUMNS[9], item.getBirthday());
			values.put(COLUMNS[10], item.getNation());

			values.put(COLUMNS[11], item.getPost());
			values.put(COLUMNS[12], item.getMobile_phone());

			values.put(COLUMNS[13], item.getFixed_phone());
			values.put(COLUMNS[14], item.getEmail());

			values.put(COLUMNS[15], item.getAddress());
			values.put(COLUMNS[16], item.getCooperation_tate());
			values.put(COLUMNS[17], item.getOther_information());
			values.put(COLUMNS[18], item.getIs_synchronized());
			values.put(COLUMNS[19], item.getPhoto());
			values.put(COLUMNS[20], item.getAudit_id());
			values.put(COLUMNS[21], item.getAudit_name());

			return values;
		}

		@Override
		public List<YiZhengDealerVO> fromCursorToModel(Cursor cursor) {
			// Reads from the cursor's current position to the end without closing the cursor.
			// Every COLUMNS name must be in the query's projection, or getColumnIndex returns -1
			// and the read fails.
			final List<YiZhengDealerVO> result = new ArrayList<YiZhengDealerVO>();
			while (cursor.moveToNext()) {
				final YiZhengDealerVO item = new YiZhengDealerVO();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
				item.setSeller_code(cursor.getString(cursor
						.getColumnIndex(COLUMNS[1])));
				
				item.setSeller_name(cursor.getString(cursor.getColumnIndex(COLUMNS[2])));
						
				item.setProvince_id(cursor.getString(cursor.getColumnIndex(COLUMNS[3])));
				item.setProvince(cursor.getString(cursor.getColumnIndex(COLUMNS[4])));

				item.setUnit(cursor.getString(cursor.getColumnIndex(COLUMNS[5])));
				item.setDepartment(cursor.getString(cursor.getColumnIndex(COLUMNS[6])));

				item.setName(cursor.getString(cursor.getColumnIndex(COLUMNS[7])));
				item.setGender(cursor.getString(cursor.getColumnIndex(COLUMNS[8])));
				item.setBirthday(cursor.getString(cursor.getColumnIndex(COLUMNS[9])));
				item.setNation(cursor.getString(cursor.getColumnIndex(COLUMNS[10])));

				item.setPost(cursor.getString(cursor.getColumnIndex(COLUMNS[11])));
				item.setMobile_phone(cursor.getString(cursor.getColumnIndex(COLUMNS[12])));

				item.setFixed_phone(cursor.getString(cursor.getColumnIndex(COLUMNS[13])));
				item.setEmail(cursor.getString(cursor.getColumnIndex(COLUMNS[14])));
				
				item.setAddress(cursor.getString(cursor.getColumnIndex(COLUMNS[15])));
				item.setCooperation_tate(cursor.getString(cursor.getColumnIndex(COLUMNS[16])));
				item.setOther_information(cursor.getString(cursor.getColumnIndex(COLUMNS[17])));
				// _id and is_synchronized are the only fields read as ints. All others, birthday
				// included, come back as strings, so callers must parse them to use them as dates
				// or numbers.
				item.setIs_synchronized( cursor.getInt(cursor.getColumnIndex(COLUMNS[18])));
				item.setPhoto( cursor.getString(cursor.getColumnIndex(COLUMNS[19])));
				
				item.setAudit_id( cursor.getString(cursor.getColumnIndex(COLUMNS[20])));
				item.setAudit_name( cursor.getString(cursor.getColumnIndex(COLUMNS[21])));

				result.add(item);
			}

			return result;
		}

		@Override
		public int getIdFromModel(YiZhengDealerVO item) {
			return item.getId();
		}
	}

	private SQLiteDatabase db;

	public YiZhengDealerDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	
	@Override
	public List<YiZhengDealerVO> queryNotSyncData(String status) {
		String selection = " is_synchronized =?";
		String[] selectionArgs = new String[] { status };
		return super.queryForList(selection, selectionArgs);
	}
}
