/*
 * Converts field work log reports (location, record time, occurrence time, work type, content,
 * effect, photo and sync flag) between LogReportVO and the T_LOG_REPORT_INFO table. GenericDAO
 * receives the table, the column list and the nested mapper. The mapper builds ContentValues for
 * writes and reads each cursor row into a list. queryNotSyncData filters rows by their
 * is_synchronized value.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ILogReportDAO;
import com.android.yiling.app.model.LogReportVO;

import java.util.ArrayList;
import java.util.List;

public class LogReportDAO extends GenericDAO<LogReportVO> implements
		ILogReportDAO {
	private static final String CLASS_NAME = "LogReportDAO"; // 访问DAO
	private static final String TABLE_NAME = "T_LOG_REPORT_INFO"; // 表名
	/**
	 * There are twelve columns: the mapper writes the eleven after _id and reads all twelve back
	 * by name.
	 */
	private static final String[] COLUMNS = { "_id", "seller_code",
			"lon_itude", "lat_itude", "address", "time", "occ_time",
			"work_type", "content", "effect","is_synchronized","photo" };

	private SQLiteDatabase db;

	public LogReportDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	
	
	private static class CommonConfigMapper implements IMapper<LogReportVO> {



		@Override
		public ContentValues fromModelToContentValues(LogReportVO model) {
			// _id is left out, so these values never set the row's id.
			ContentValues values = new ContentValues();
			
			
			values.put("seller_code", model.getSeller_code());
			values.put("lon_itude", model.getLon_itude());
			values.put("lat_itude", model.getLat_itude());
			values.put("address", model.getAddress());
			values.put("time", model.getTime());

			values.put("occ_time", model.getOcc_time());
			values.put("work_type", model.getWork_type());
			values.put("content", model.getContent());
			values.put("effect", model.getEffect());
			values.put("is_synchronized", model.getIs_synchronized());
			values.put("photo", model.getPhoto());

			return values;
		}


		@Override
		public List<LogReportVO> fromCursorToModel(Cursor cursor) {
			List<LogReportVO> list = new ArrayList<LogReportVO>();
			// Reads each remaining row from the cursor's current position. An empty cursor yields
			// an empty list, and the cursor is not closed here.
			while (cursor.moveToNext()) {
				LogReportVO logreport = new LogReportVO();
				logreport.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				logreport.setSeller_code(cursor.getString(cursor.getColumnIndex("seller_code")));

				logreport.setLon_itude(cursor.getString(cursor.getColumnIndex("lon_itude")));					
				logreport.setLat_itude(cursor.getString(cursor.getColumnIndex("lat_itude")));
				logreport.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				logreport.setTime(cursor.getString(cursor.getColumnIndex("time")));
				logreport.setOcc_time(cursor.getString(cursor.getColumnIndex("occ_time")));
				
				logreport.setWork_type(cursor.getString(cursor.getColumnIndex("work_type")));
				logreport.setContent(cursor.getString(cursor.getColumnIndex("content")));
				logreport.setEffect(cursor.getString(cursor.getColumnIndex("effect")));
				// is_synchronized is the only field besides _id that is read with getInt; every
				// other column comes back through getString.
				logreport.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
				logreport.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
				list.add(logreport);
			}
				return list;
		}



		@Override
		public int getIdFromModel(LogReportVO model) {
			return model.getId();
		}



	}



	@Override
	public List<LogReportVO> queryNotSyncData(String is_synchronized) {
		// The flag is bound as a selection argument. For instance, "1" returns only the rows whose
		// is_synchronized matches that value.
		return super.queryForList("is_synchronized =?",new String[] {is_synchronized});

	}

}
