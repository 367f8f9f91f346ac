/*
 * Persists weekly plan entries in the T_WEEK_PLAN_INFO table by handing GenericDAO the table name,
 * the COLUMNS array and a mapper that turns WeekPlanFillVO objects into ContentValues and cursor
 * rows back into objects. The mapper addresses columns by their COLUMNS index, so the array order,
 * the mapper code and the table schema have to stay in step. Its one query, queryNotSyncData,
 * builds a parameterised selection on is_synchronized and delegates to queryForList.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IWeekPlanFillDAO;
import com.android.yiling.app.model.WeekPlanFillVO;

import java.util.ArrayList;
import java.util.List;

public class WeekPlanFillDAO extends GenericDAO<WeekPlanFillVO> implements IWeekPlanFillDAO {

	private static final String CLASS_NAME = "LogManagementDAO";
	/* 表名 */
	private static final String TABLE_NAME = "T_WEEK_PLAN_INFO";
	/* 表字段 */
	private static final String[] COLUMNS = new String[] { "_id",// 0
			"seller_code",// 1
			"year_month",// 2
			"start_time",// 3
			"end_time",// 4
			"week",// 5
			"weekly",// 6
			"work_content1",// 7
			"work_content2",// 8
			"work_content3",// 9
			"work_content4",// 10
			"work_content5",// 11
			"work_content6",// 12
			"work_content7",// 13
			"json",// 14
			"is_synchronized",// 15

			"audit_man",// 16
			"audit_name"// 17

	};

	/**
	 * Converter with no fields between WeekPlanFillVO and rows of this table; the constructor
	 * creates a new instance for each DAO.
	 */
	private static class CommonConfigMapper implements IMapper<WeekPlanFillVO> {

		@Override
		public ContentValues fromModelToContentValues(WeekPlanFillVO item) {
			// Copies indexes 1 to 17 from the getters. _id at index 0 is never put, so values
			// built here never set or change the row id.
			final ContentValues values = new ContentValues();
			values.put(COLUMNS[1], item.getSeller_code());
			values.put(COLUMNS[2], item.getYear_month());
			values.put(COLUMNS[3], item.getStart_time());
			values.put(COLUMNS[4], item.getEnd_time());
			values.put(COLUMNS[5], item.getWeek());
			values.put(COLUMNS[6], item.getWeekly());
			values.put(COLUMNS[7], item.getWork_content1());

			values.put(COLUMNS[8], item.getWork_content2());
			values.put(COLUMNS[9], item.getWork_content3());
			values.put(COLUMNS[10], item.getWork_content4());
			values.put(COLUMNS[11], item.getWork_content5());
			values.put(COLUMNS[12], item.getWork_content6());
			values.put(COLUMNS[13], item.getWork_content7());

			values.put(COLUMNS[14], item.getJson());
			values.put(COLUMNS[15], item.getIs_synchronized());

			values.put(COLUMNS[16], item.getAuditMan());
			values.put(COLUMNS[17], item.getAuditName());

			return values;
		}

		@Override
		public List<WeekPlanFillVO> fromCursorToModel(Cursor cursor) {
			// Walks forward from the cursor's current position, so a freshly opened cursor yields
			// every row and an empty one yields an empty list; the cursor is not closed here.
			// Columns are found by name, so if a query omits any COLUMNS name, getColumnIndex
			// returns -1 and the read fails.
			final List<WeekPlanFillVO> result = new ArrayList<WeekPlanFillVO>();
			while (cursor.moveToNext()) {
				final WeekPlanFillVO item = new WeekPlanFillVO();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
				item.setSeller_code(cursor.getString(cursor
						.getColumnIndex(COLUMNS[1])));
				item.setYear_month(cursor.getString(cursor
						.getColumnIndex(COLUMNS[2])));
				item.setStart_time(cursor.getString(cursor
						.getColumnIndex(COLUMNS[3])));
				item.setEnd_time(cursor.getString(cursor
						.getColumnIndex(COLUMNS[4])));
				item.setWeek(cursor.getString(cursor.getColumnIndex(COLUMNS[5])));
				item.setWeekly(cursor.getString(cursor
						.getColumnIndex(COLUMNS[6])));
				item.setWork_content1(cursor.getString(cursor
						.getColumnIndex(COLUMNS[7])));
				item.setWork_content2(cursor.getString(cursor
						.getColumnIndex(COLUMNS[8])));
				item.setWork_content3(cursor.getString(cursor
						.getColumnIndex(COLUMNS[9])));
				item.setWork_content4(cursor.getString(cursor
						.getColumnIndex(COLUMNS[10])));
				item.setWork_content5(cursor.getString(cursor
						.getColumnIndex(COLUMNS[11])));
				item.setWork_content6(cursor.getString(cursor
						.getColumnIndex(COLUMNS[12])));
				item.setWork_content7(cursor.getString(cursor
						.getColumnIndex(COLUMNS[13])));
				
				item.setJson( cursor.getString(cursor
						.getColumnIndex(COLUMNS[14])));
				// Unlike the text fields, the sync flag is read with getInt, so this column has to
				// hold a number.
				item.setIs_synchronized(cursor.getInt(cursor
						.getColumnIndex(COLUMNS[15])));
				
				item.setAuditMan(cursor.getString(cursor.getColumnIndex(COLUMNS[16])));
				item.setAuditName(cursor.getString(cursor.getColumnIndex(COLUMNS[17])));
				
				result.add(item);
			}

			return result;
		}

		@Override
		public int getIdFromModel(WeekPlanFillVO item) {
			return item.getId();
		}
	}

	private SQLiteDatabase db;

	public WeekPlanFillDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public List<WeekPlanFillVO> queryNotSyncData(String isSynchronized) {
		// Matches rows whose is_synchronized equals the argument, e.g. "0" asks for rows with flag
		// 0. The value is bound through selectionArgs rather than pasted into the SQL, so any
		// quotes in it are treated as data.
		String selection = " is_synchronized =?";
		String[] selectionArgs = new String[] { isSynchronized };
		return super.queryForList(selection, selectionArgs);
	}

}
