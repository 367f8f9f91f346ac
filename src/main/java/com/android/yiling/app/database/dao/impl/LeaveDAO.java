/*
 * Persists leave requests in T_LEAVE_INFO, each with seller, type, reason, time range, counts,
 * photo, class, abnormal id, sync flag and remark. The constructor registers the table, its 14
 * columns and a private mapper with GenericDAO. queryNotSyncData narrows the inherited
 * queryForList to rows whose is_synchronized equals 0. The mapper carries the same 13 non-id
 * columns into ContentValues and back out of cursors by name.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ILeaveDAO;
import com.android.yiling.app.model.LeaveVO;

import java.util.ArrayList;
import java.util.List;

public class LeaveDAO extends GenericDAO<LeaveVO> implements
		ILeaveDAO {

	private static final String TABLE_NAME = "T_LEAVE_INFO";
	private static final String CLASS_NAME = "LeaveDAO";
	private static final String[] COLUMNS = new String[] { "_id",
			"seller_code", "audio", "leave_type", "reason", "start_time",
			"end_time", "day_count", "time_count", "photo", "leave_class", "abnormalId",
			"is_synchronized", "remark"};

	private SQLiteDatabase db;

	public LeaveDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public List<LeaveVO> queryNotSyncData() {

		// The flag is passed as the string "0" through a ? placeholder, so rows holding any other
		// is_synchronized value, such as 1, are left out.
		return super.queryForList("is_synchronized=?", new String[] { "0" });
	}

	private static class CommonConfigMapper implements
			IMapper<LeaveVO> {

		@Override
		public ContentValues fromModelToContentValues(LeaveVO model) {
			ContentValues initialValues = new ContentValues();
            initialValues.put("seller_code", model.getSeller_code());
            // The audio column holds the model's auditMan value, and the reader maps it back the
            // same way, so the two sides must change together.
            initialValues.put("audio", model.getAuditMan());
            initialValues.put("leave_type", model.getLeave_type());
            initialValues.put("reason", model.getReason());
            initialValues.put("start_time", model.getStart_time());
            initialValues.put("end_time", model.getEnd_time());
            initialValues.put("day_count", model.getDay_count());
            initialValues.put("time_count", model.getTime_count());
            initialValues.put("photo", model.getPhoto());
            initialValues.put("leave_class", model.getLeaveClass());
            initialValues.put("abnormalId", model.getAbnormalId());
            initialValues.put("is_synchronized", model.getIs_synchronized());
            initialValues.put("remark", model.getRemark());
            return initialValues;
		}

		@Override
		public List<LeaveVO> fromCursorToModel(Cursor cursor) {
			List<LeaveVO> list = new ArrayList<LeaveVO>();

			// One model is built per remaining cursor row, and an empty cursor gives an empty
			// list.
			while (cursor.moveToNext()) {
				LeaveVO model = new LeaveVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setSeller_code(cursor.getString(cursor.getColumnIndex("seller_code")));
				model.setAuditMan(cursor.getString(cursor.getColumnIndex("audio")));
				model.setLeave_type(cursor.getString(cursor.getColumnIndex("leave_type")));
				model.setReason(cursor.getString(cursor.getColumnIndex("reason")));
				model.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
				model.setEnd_time(cursor.getString(cursor.getColumnIndex("end_time")));
				model.setDay_count(cursor.getString(cursor.getColumnIndex("day_count")));
				model.setTime_count(cursor.getString(cursor.getColumnIndex("time_count")));
				model.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
				model.setLeaveClass(cursor.getString(cursor.getColumnIndex("leave_class")));
				// abnormalId is read as an int and is_synchronized as a short; every other column
				// comes back as a string, day_count and time_count included.
				model.setAbnormalId(cursor.getInt(cursor.getColumnIndex("abnormalId")));
				model.setIs_synchronized(cursor.getShort(cursor.getColumnIndex("is_synchronized")));
				model.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(LeaveVO model) {
			return model.getId();
		}

	}

}
