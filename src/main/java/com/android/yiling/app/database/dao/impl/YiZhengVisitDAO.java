/*
 * Records visit entries in T_YIZHENG_VISIT_INFO: seller, position as lon_itude and lat_itude,
 * address, times, and the visited person's company, department, name, phone and duties. Each entry
 * also holds defend_id and defend_name, the visit content and effect, and an is_synchronized flag.
 * GenericDAO does the table work using the table name, the 20 names in COLUMNS and a mapper that
 * converts between YiZhengVisitVO and rows by COLUMNS index. queryNotSyncData filters by the sync
 * flag through queryForList.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IYiZhengVisitDAO;
import com.android.yiling.app.model.YiZhengVisitVO;

import java.util.ArrayList;
import java.util.List;

public class YiZhengVisitDAO extends GenericDAO<YiZhengVisitVO> implements IYiZhengVisitDAO {

	private static final String CLASS_NAME = "YiZhengVisitDAO";
	/* 表名 */
	private static final String TABLE_NAME = "T_YIZHENG_VISIT_INFO";
	/* 表字段 */
	private static final String[] COLUMNS = new String[] { 
		"_id",// 0
		"seller_code",// 1

		"lon_itude",// 2
		"lat_itude",// 3

		"address",// 4
		"dept_name",// 5
		"dq_time",// 6
		"visit_time",// 7

		"pro_id",// 8
		"pro_name",// 9
		"company",// 10
		"department",// 11
		"visit_name",// 12
		"tel",// 13
		"duties",// 14
		"defend_id",// 15
		"defend_name",// 16
		"is_synchronized",//17
		"visit_content",//18
		"visit_effect"//19

	};

	/**
	 * Converter with no fields, paired with this table's column list; the constructor creates one
	 * per DAO.
	 */
	private static class CommonConfigMapper implements IMapper<YiZhengVisitVO> {

		@Override
		public ContentValues fromModelToContentValues(YiZhengVisitVO item) {
			// Writes indexes 1 to 19; _id is never put, so the row id is not part of these values.
			final ContentValues values = new ContentValues();
			values.put(COLUMNS[1], item.getSeller_code());
			values.put(COLUMNS[2], item.getLon_itude());
			values.put(COLUMNS[3], item.getLat_itude());
			values.put(COLUMNS[4], item.getAddress());
			values.put(COLUMNS[5], item.getDept_name());
			values.put(COLUMNS[6], item.getDq_time());
			values.put(COLUMNS[7], item.getVisit_time());

			values.put(COLUMNS[8], item.getPro_id());
			values.put(COLUMNS[9], item.getPro_name());
			values.put(COLUMNS[10], item.getCompany());
			values.put(COLUMNS[11], item.getDepartment());
			values.put(COLUMNS[12], item.getVisit_name());
			values.put(COLUMNS[13], item.getTel());
			values.put(COLUMNS[14], item.getDuties());
			values.put(COLUMNS[15], item.getDefend_id());
			values.put(COLUMNS[16], item.getDefend_name());
			values.put(COLUMNS[17], item.getIs_synchronized());
			values.put(COLUMNS[18], item.getVisit_content());
			values.put(COLUMNS[19], item.getVisit_effect());

			return values;
		}

		@Override
		public List<YiZhengVisitVO> fromCursorToModel(Cursor cursor) {
			final List<YiZhengVisitVO> result = new ArrayList<YiZhengVisitVO>();
			// Builds one YiZhengVisitVO for each remaining row, in cursor order, and leaves the
			// cursor open for the caller. An empty cursor gives an empty list.
			while (cursor.moveToNext()) {
				final YiZhengVisitVO item = new YiZhengVisitVO();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
				item.setSeller_code(cursor.getString(cursor
						.getColumnIndex(COLUMNS[1])));
				// Coordinates are read with getString, so callers get text and must parse it for
				// arithmetic.
				item.setLon_itude(cursor.getString(cursor.getColumnIndex(COLUMNS[2])));
				item.setLat_itude(cursor.getString(cursor.getColumnIndex(COLUMNS[3])));
				item.setAddress(cursor.getString(cursor.getColumnIndex(COLUMNS[4])));
				item.setDept_name(cursor.getString(cursor.getColumnIndex(COLUMNS[5])));
				item.setDq_time(cursor.getString(cursor.getColumnIndex(COLUMNS[6])));
				item.setVisit_time(cursor.getString(cursor.getColumnIndex(COLUMNS[7])));

				item.setPro_id(cursor.getString(cursor.getColumnIndex(COLUMNS[8])));
				item.setPro_name(cursor.getString(cursor.getColumnIndex(COLUMNS[9])));
				
				item.setCompany(cursor.getString(cursor.getColumnIndex(COLUMNS[10])));
				item.setDepartment(cursor.getString(cursor.getColumnIndex(COLUMNS[11])));
				item.setVisit_name(cursor.getString(cursor.getColumnIndex(COLUMNS[12])));
				item.setTel(cursor.getString(cursor.getColumnIndex(COLUMNS[13])));
				item.setDuties(cursor.getString(cursor.getColumnIndex(COLUMNS[14])));
				item.setDefend_id(cursor.getString(cursor.getColumnIndex(COLUMNS[15])));
				item.setDefend_name(cursor.getString(cursor.getColumnIndex(COLUMNS[16])));
				
				// Only _id and is_synchronized are read with getInt; visit_content and
				// visit_effect after it are text.
				item.setIs_synchronized( cursor.getInt(cursor.getColumnIndex(COLUMNS[17])));
				item.setVisit_content( cursor.getString(cursor.getColumnIndex(COLUMNS[18])));
				item.setVisit_effect( cursor.getString(cursor.getColumnIndex(COLUMNS[19])));

				result.add(item);
			}

			return result;
		}

		@Override
		public int getIdFromModel(YiZhengVisitVO item) {
			return item.getId();
		}
	}

	private SQLiteDatabase db;

	public YiZhengVisitDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	
	@Override
	public List<YiZhengVisitVO> queryNotSyncData(String status) {
		// Same selection as the other sync queries: is_synchronized equals status, bound as a
		// parameter rather than built into the SQL text.
		String selection = " is_synchronized =?";
		String[] selectionArgs = new String[] { status };
		return super.queryForList(selection, selectionArgs);
	}
}
