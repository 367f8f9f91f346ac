/*
 * Maps daily work summaries (location, times, department, plan, today's summary, supplement,
 * next-day plan, job purpose, self-evaluation, audit fields and sync flag) between SummaryTodayVO
 * objects and the T_TODAY_SUMMARY_INFO table. The constructor gives GenericDAO the table name, the
 * column list and a private mapper. The mapper turns a model into ContentValues for writes and a
 * cursor into a list of models for reads. queryNotSyncData narrows reads to rows whose
 * is_synchronized column matches the given value.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ILogManagementDAO;
import com.android.yiling.app.model.SummaryTodayVO;

import java.util.ArrayList;
import java.util.List;

public class LogManagementDAO extends GenericDAO<SummaryTodayVO> implements
		ILogManagementDAO {
	private static final String CLASS_NAME = "LogManagementDAO"; // 访问DAO
	private static final String TABLE_NAME = "T_TODAY_SUMMARY_INFO"; // 表名
	/**
	 * These names must match the mapper's put keys and its getColumnIndex lookups, because
	 * getColumnIndex returns -1 for a name the cursor lacks and the following get call then fails.
	 */
	private static final String[] COLUMNS = { "_id", "seller_code",
				"lon_itude", "lat_itude", "address", "dq_time", "log_time",
			"dept_name","plan_content","today_summary", "supplement","plan_date","tomorrow_plan",
				"jobPurpose","selfEvaluation",
			"is_synchronized","audit_name","audit_man"};

	private SQLiteDatabase db;

	public LogManagementDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	private static class CommonConfigMapper implements IMapper<SummaryTodayVO> {

		@Override
		public ContentValues fromModelToContentValues(SummaryTodayVO model) {
             // Every column except _id is written, so no row id ever comes from the model; the id
             // is exposed separately through getIdFromModel.
             ContentValues values = new ContentValues();
			
			
			values.put("seller_code", model.getSellerCode());
			// getLot feeds lon_itude and getLat feeds lat_itude, and fromCursorToModel reverses
			// the same pairing with setLot and setLat.
			values.put("lon_itude", model.getLot());
		   values.put("lat_itude", model.getLat());
			values.put("address", model.getAddress());
			values.put("dq_time", model.getDqTime());
			values.put("log_time", model.getLogTime());
			values.put("dept_name", model.getDeptName());			
			values.put("plan_content", model.getPlanConetent());			
			values.put("today_summary", model.getTodaySummary());
			
			values.put("supplement", model.getSupplement());
			values.put("plan_date", model.getPlanDate());			
			values.put("tomorrow_plan", model.getTomorrowPlan());			
			values.put("jobPurpose", model.getJobPurpose());
			values.put("selfEvaluation", model.getSelfEvaluation());	

			values.put("is_synchronized", model.getIs_synchronized());	
			// audit_name takes getAduitManName and audit_man takes getAuditMan; the read side must
			// keep the same pairing, or the two fields swap on a round trip.
			values.put("audit_name", model.getAduitManName());			
			values.put("audit_man", model.getAuditMan());			
		
			return values;	
		}

		@Override
		public List<SummaryTodayVO> fromCursorToModel(Cursor cursor) {
			List<SummaryTodayVO> list = new ArrayList<SummaryTodayVO>();
			// Reads from the cursor's current position with moveToNext, so a cursor still before
			// its first row yields every row. An empty result gives an empty list, not null, and
			// the cursor is not closed here.
			while (cursor.moveToNext()) {
				
				SummaryTodayVO logmanagement  = new SummaryTodayVO();
				logmanagement.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				logmanagement.setSellerCode(cursor.getString(cursor.getColumnIndex("seller_code")));	
				logmanagement.setLot(cursor.getString(cursor.getColumnIndex("lon_itude")));		
				logmanagement.setLat(cursor.getString(cursor.getColumnIndex("lat_itude")));
				logmanagement.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				logmanagement.setDqTime(cursor.getString(cursor.getColumnIndex("dq_time")));
				logmanagement.setLogTime(cursor.getString(cursor.getColumnIndex("log_time")));
				logmanagement.setDeptName(cursor.getString(cursor.getColumnIndex("dept_name")));
				
				logmanagement.setPlanConetent(cursor.getString(cursor.getColumnIndex("plan_content")));
				logmanagement.setTodaySummary(cursor.getString(cursor.getColumnIndex("today_summary")));
				logmanagement.setSupplement(cursor.getString(cursor.getColumnIndex("supplement")));
				logmanagement.setPlanDate(cursor.getString(cursor.getColumnIndex("plan_date")));
				logmanagement.setTomorrowPlan(cursor.getString(cursor.getColumnIndex("tomorrow_plan")));
				
				logmanagement.setJobPurpose(cursor.getString(cursor.getColumnIndex("jobPurpose")));
				logmanagement.setSelfEvaluation(cursor.getString(cursor.getColumnIndex("selfEvaluation")));
				logmanagement.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
				logmanagement.setAduitManName(cursor.getString(cursor.getColumnIndex("audit_name")));
				logmanagement.setAuditMan(cursor.getString(cursor.getColumnIndex("audit_man")));
			
				list.add(logmanagement);
			}
			return list;
		}

		@Override
		public int getIdFromModel(SummaryTodayVO model) {
			return model.getId();
		}
	}

	@Override
	public List<SummaryTodayVO> queryNotSyncData(String is_synchronized) {
		// The flag is bound to the placeholder as a selection argument. For example, a call with
		// "0" passes the array {"0"}, so only rows whose sync flag matches that value come back.
		return super.queryForList("is_synchronized =?",new String[] {is_synchronized});
	}

}
