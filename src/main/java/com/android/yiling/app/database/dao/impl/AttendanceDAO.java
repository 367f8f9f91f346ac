/*
 * Keeps attendance check-in records in T_ATTENDANCE_INFO, reading them through the inherited
 * queryForList with the nested mapper and writing batches with a precompiled 17-parameter insert
 * in a single transaction. Queries filter by user id, by a half-open attendance_time range, by
 * keywords, or by the is_synchronized flag being 0. The same database handle backs both the
 * superclass and the batch insert.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAttendanceDAO;
import com.android.yiling.app.model.AttendanceVO;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDAO extends GenericDAO<AttendanceVO> implements IAttendanceDAO
{
    private static final String CLASS_NAME = "AttendanceDAO";
    private static final String TABLE_NAME = "T_ATTENDANCE_INFO";
    /**
     * fromCursorToModel looks up each of these names with getColumnIndex, so every name it reads
     * must stay in this list. _ID is listed but left out of the insert, leaving its value to the
     * table definition.
     */
    private static final String[] COLUMNS = {"_ID", "user_id", "user_name", "attendance_time",
            "attendance_longitude", "attendance_latitude", "attendance_loaction",
            "attendance_token", "abnormal_positioning_remark", "abnormal_positioning_photo",
            "abnormal_positioning_audio", "is_synchronized", "kqState", "abnormal_Positioning_Type", "auditMan", "deptName",
            "empduty", "remark"};
    private SQLiteDatabase db;

    public AttendanceDAO(SQLiteDatabase db)
    {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public boolean insertList(List<AttendanceVO> attendances) {
        // Parameter order in the values list must match the bind indexes below. Index 7 is
        // attendance_token and index 11 is is_synchronized, both bound as longs; the other fifteen
        // are bound as strings.
        SQLiteStatement stmt = db.compileStatement("insert into T_ATTENDANCE_INFO(user_id,user_name,attendance_time,attendance_longitude,attendance_latitude,attendance_loaction,attendance_token" +
                ",abnormal_positioning_remark,abnormal_positioning_photo,abnormal_positioning_audio,is_synchronized,kqState,abnormal_Positioning_Type,auditMan,deptName,empduty,remark) values(?,?,?,?,?,?" +
                ",?,?,?,?,?,?,?,?,?,?,?)");
        // All rows go into one transaction, so either the whole batch is committed or, if any bind
        // or insert throws, none of it is.
        db.beginTransaction();
        try {
        for (AttendanceVO model : attendances) {
            // Every bindString argument must be non-null or the call throws. The transaction is
            // then ended without success, so all rows bound so far are left uncommitted.
            stmt.bindString(1, model.getUser_id());
            stmt.bindString(2, model.getUser_name());
            stmt.bindString(3, model.getAttendance_time());
            stmt.bindString(4, model.getAttendance_longitude());
            stmt.bindString(5, model.getAttendance_latitude());
            stmt.bindString(6, model.getAttendance_loaction());
            stmt.bindLong(7, model.getAttendance_token());
            stmt.bindString(8, model.getAbnormal_positioning_remark());
            stmt.bindString(9, model.getAbnormal_positioning_photo());
            stmt.bindString(10, model.getAbnormal_positioning_audio());
            stmt.bindLong(11, model.getIs_synchronized());
            stmt.bindString(12, model.getKqState());
            stmt.bindString(13, model.getAbnormal_Positioning_Type());
            stmt.bindString(14, model.getAuditMan());
            stmt.bindString(15, model.getDeptName());
            stmt.bindString(16, model.getEmpduty());
            stmt.bindString(17, model.getRemark());
            // Runs only after all 17 indexes are rebound for this row, so values from the previous
            // row never leak in; the returned row id is discarded.
            stmt.executeInsert();
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement is closed only after the transaction ends, on both the success path
            // and the exception path.
            stmt.close();
        }
        return true;
    }

    @Override
    public List<AttendanceVO> queryByUser(String username) {
        // The argument is matched exactly against the user_id column.
        return super.queryForList("user_id = ?",new String[]{username});
    }

    @Override
    public List<AttendanceVO> queryAttendanceByDate(String toDate, String nextDate) {
        // The range is half-open: a row whose attendance_time equals toDate is included and one
        // equal to nextDate is not, so back-to-back ranges never return the same row twice. Both
        // bounds are bound as strings, and the selection text itself carries the descending order
        // by attendance_time.
        return super.queryForList("attendance_time >= ? and attendance_time < ? order by attendance_time desc" , new String[]{toDate, nextDate});
    }

    @Override
    public List<AttendanceVO> queryAttendanceByKeywords(String keywords) {
        // The same %keyword% pattern is bound twice, once for each like placeholder; an empty
        // keyword becomes "%%" for both.
        return super.queryForList("store_name like ? or user_name like ? order by attendance_time desc" , new String[]{"%"+keywords+"%", "%"+keywords+"%"});
    }

    @Override
    public List<AttendanceVO> queryAttendanceByKeywordsAndDate(
            String keywords, String toDate, String nextDate) {
        // The parentheses keep the or inside one term, so the date range applies to both keyword
        // matches. Without them, and would bind tighter than or, and rows matching the first like
        // would skip the date filter.
        return super.queryForList("(store_name like ? or user_name like ?) and attendance_time >= ? and attendance_time < ? order by attendance_time desc" , new String[]{"%"+keywords+"%", "%"+keywords+"%", toDate, nextDate});
    }

    @Override
    public List<AttendanceVO> queryNotSyncData() {
        // Returns rows whose is_synchronized flag equals 0. That flag is written from
        // getIs_synchronized by both insertList and the content-values mapper.
        return super.queryForList("is_synchronized = ?", new String[]{"0"});
    }

    private static class CommonConfigMapper implements IMapper<AttendanceVO>
    {
        @Override
        public ContentValues fromModelToContentValues(AttendanceVO vo) {
            // Builds values for every column except _ID, so applying them never touches the key
            // column.
            ContentValues values = new ContentValues();
            values.put("user_id", vo.getUser_id());
            values.put("user_name", vo.getUser_name());
            values.put("attendance_time", vo.getAttendance_time());
            values.put("attendance_longitude", vo.getAttendance_longitude());
            values.put("attendance_latitude", vo.getAttendance_latitude());
            values.put("attendance_loaction", vo.getAttendance_loaction());
            values.put("attendance_token", vo.getAttendance_token());
            values.put("abnormal_positioning_remark", vo.getAbnormal_positioning_remark());
            values.put("abnormal_positioning_photo", vo.getAbnormal_positioning_photo());
            values.put("abnormal_positioning_audio", vo.getAbnormal_positioning_audio());
            values.put("is_synchronized", vo.getIs_synchronized());
            values.put("kqState", vo.getKqState());
            values.put("abnormal_Positioning_Type", vo.getAbnormal_Positioning_Type());
            values.put("auditMan", vo.getAuditMan());
            values.put("deptName", vo.getDeptName());
            values.put("empduty", vo.getEmpduty());
            values.put("remark" , vo.getRemark());
            return values;
        }

        @Override
        public List<AttendanceVO> fromCursorToModel(Cursor cursor)
        {
            List<AttendanceVO> list = new ArrayList<AttendanceVO>();
            // Walks forward from the cursor's current position and leaves the cursor open for the
            // caller to close; an empty cursor gives an empty list.
            while (cursor.moveToNext()) {
                AttendanceVO bean = new AttendanceVO();
                bean.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
                bean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                bean.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
                bean.setAttendance_time(cursor.getString(cursor.getColumnIndex("attendance_time")));
                bean.setAttendance_longitude(cursor.getString(cursor.getColumnIndex("attendance_longitude")));
                bean.setAttendance_latitude(cursor.getString(cursor.getColumnIndex("attendance_latitude")));
                bean.setAttendance_loaction(cursor.getString(cursor.getColumnIndex("attendance_loaction")));
                bean.setAttendance_token(cursor.getInt(cursor.getColumnIndex("attendance_token")));
                bean.setAbnormal_positioning_remark(cursor.getString(cursor.getColumnIndex("abnormal_positioning_remark")));
                bean.setAbnormal_positioning_photo(cursor.getString(cursor.getColumnIndex("abnormal_positioning_photo")));
                bean.setAbnormal_positioning_audio(cursor.getString(cursor.getColumnIndex("abnormal_positioning_audio")));
                bean.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
                bean.setKqState(cursor.getString(cursor.getColumnIndex("kqState")));
                bean.setAbnormal_Positioning_Type(cursor.getString(cursor.getColumnIndex("abnormal_Positioning_Type")));
                bean.setAuditMan(cursor.getString(cursor.getColumnIndex("auditMan")));
                bean.setDeptName(cursor.getString(cursor.getColumnIndex("deptName")));
                bean.setEmpduty(cursor.getString(cursor.getColumnIndex("empduty")));
                bean.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                list.add(bean);
            }
            return list;
        }

        @Override
        public int getIdFromModel(AttendanceVO vo) {
            return vo.getId();
        }
    }
}
