/*
 * Stores doctor entries as vipid and vipname strings in T_DOCTOR_INFO. Queries are delegated to
 * GenericDAO.queryForList with a where clause and parameter built here: either a substring search
 * on vipname or an equality filter on modify_seller_code. insertList writes a batch in one
 * transaction through a single compiled statement. The private mapper converts DoctorVO to and
 * from rows for the base class.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IDoctorDAO;
import com.android.yiling.app.model.DoctorVO;

import java.util.ArrayList;
import java.util.List;

public class DoctorDAO extends GenericDAO<DoctorVO> implements IDoctorDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = DoctorDAO.class.getSimpleName();
    private static final String TABLE_NAME = "T_DOCTOR_INFO";
    private static final String[] COLUMNS = {"_id","vipid", "vipname"};
    private SQLiteDatabase db;

    public DoctorDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=database;
    }

    @Override
    public List<DoctorVO> queryByKeywords(String keyword) {
        // The filter matches on the vipname column.
        String whereClause = "vipname like ?";
        // The keyword is wrapped as %keyword%, so "Zh" matches any name containing Zh. Wildcard
        // characters in the keyword stay active, and a null keyword becomes "%null%".
        String[] whereArgs = {"%"+keyword+"%"};
        List<DoctorVO> list = super.queryForList(whereClause, whereArgs);
        return list;
    }

    @Override
    public List<DoctorVO> getAllAgent(String modify_seller_code) {
        // The filter uses modify_seller_code, which is not among the declared COLUMNS.
        String whereClause = "modify_seller_code = ?";
        // The seller code is bound as a parameter and compared for equality.
        String[] whereArgs = {modify_seller_code};
        List<DoctorVO> list = super.queryForList(whereClause, whereArgs);
        return list;
    }

    @Override
    public boolean insertList(List<DoctorVO> doctorVOs) {
        String sql="insert into "+TABLE_NAME+"(vipid,vipname) values(?,?)";
        SQLiteStatement stmt=this.db.compileStatement(sql);
        this.db.beginTransaction();
        try {
        // For each doctor, binds vipid and then vipname and executes the same statement again. A
        // null value throws from bindString and rolls back the whole batch, since
        // setTransactionSuccessful is never reached. Returns true whenever the loop completes,
        // including for an empty list.
        for (DoctorVO doctorVO : doctorVOs) {
            stmt.bindString(1, doctorVO.getVipId());
            stmt.bindString(2, doctorVO.getVipName());

            stmt.executeInsert();
        }
        this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            stmt.close();
        }
        return true;
    }

    private static class CommonConfigMapper implements IMapper<DoctorVO> {

        @Override
        public ContentValues fromModelToContentValues(DoctorVO object) {
            ContentValues values = new ContentValues();

            values.put("vipid" , object.getVipId());
            values.put("vipname", object.getVipName());

            return values;
        }

        @Override
        public List<DoctorVO> fromCursorToModel(Cursor cursor) {
            List<DoctorVO> list = new ArrayList<DoctorVO>();
            while(cursor.moveToNext()) {
                DoctorVO object = new DoctorVO();

                // The cursor must carry _id, vipid and vipname; getColumnIndex returns -1 for any
                // column the query left out.
                object.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                object.setVipId(cursor.getString(cursor.getColumnIndex("vipid")));
                object.setVipName(cursor.getString(cursor.getColumnIndex("vipname")));

                list.add(object);
            }
            return list;
        }

        @Override
        public int getIdFromModel(DoctorVO object) {
            return object.getId();
        }
    }
}
