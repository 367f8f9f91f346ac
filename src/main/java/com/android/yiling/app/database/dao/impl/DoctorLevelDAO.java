/*
 * Holds doctor-level strings in T_DOCTOR_LEVEL, one per row. insertList adds a single level string
 * through a compiled statement in its own transaction. The private mapper lets GenericDAO write
 * DoctorLevelVO objects as a doctor_level value and read rows back with their _id.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IDoctorLevelDAO;
import com.android.yiling.app.model.DoctorLevelVO;

import java.util.ArrayList;
import java.util.List;

public class DoctorLevelDAO extends GenericDAO<DoctorLevelVO> implements IDoctorLevelDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = DoctorLevelDAO.class.getSimpleName();
    private static final String TABLE_NAME = "T_DOCTOR_LEVEL";
    private static final String[] COLUMNS = {"_id", "doctor_level"};

    private SQLiteDatabase db;

    public DoctorLevelDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=database;
    }

    /**
     * Takes the level text itself, not a VO. A null argument makes bindString throw before
     * setTransactionSuccessful, so the transaction rolls back and the exception reaches the
     * caller. Otherwise the row is committed and true is returned.
     */
    public boolean insertList(String doctorLevelVO) {
        String sql="insert into "+TABLE_NAME+"(doctor_level) values(?)";
        SQLiteStatement stmt=this.db.compileStatement(sql);
        this.db.beginTransaction();
        try {
            stmt.bindString(1,doctorLevelVO);
            stmt.executeInsert();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Closing the statement after endTransaction, in finally, releases it on both the
            // success path and the exception path.
            stmt.close();
        }
        return true;
    }

    private static class CommonConfigMapper implements IMapper<DoctorLevelVO> {

        @Override
        public ContentValues fromModelToContentValues(DoctorLevelVO object) {
            ContentValues values = new ContentValues();

            values.put("doctor_level" , object.getDoctor_level());

            return values;
        }

        @Override
        public List<DoctorLevelVO> fromCursorToModel(Cursor cursor) {
            List<DoctorLevelVO> list = new ArrayList<DoctorLevelVO>();
            // moveToNext starts from the cursor's current position, so a cursor that has already
            // moved forward yields only the remaining rows; the cursor is left open.
            while(cursor.moveToNext()) {
                DoctorLevelVO object = new DoctorLevelVO();

                object.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                object.setDoctor_level(cursor.getString(cursor.getColumnIndex("doctor_level")));

                list.add(object);
            }
            return list;
        }

        @Override
        public int getIdFromModel(DoctorLevelVO object) {
            return object.getId();
        }
    }
}
