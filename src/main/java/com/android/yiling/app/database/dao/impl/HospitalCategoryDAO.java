/*
 * Stores hospital category strings in T_HOSPITAL_CATEGORY, one row per category. insertList adds a
 * single category through a compiled insert inside a transaction. The private mapper lets
 * GenericDAO save HospitalCategoryVO objects and read rows back with their _id.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IHospitalCategoryDAO;
import com.android.yiling.app.model.HospitalCategoryVO;

import java.util.ArrayList;
import java.util.List;

public class HospitalCategoryDAO extends GenericDAO<HospitalCategoryVO> implements IHospitalCategoryDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = HospitalCategoryDAO.class.getSimpleName();
    private static final String TABLE_NAME = "T_HOSPITAL_CATEGORY";
    private static final String[] COLUMNS = {"_id","hospital_category" };

    private SQLiteDatabase db;

    public HospitalCategoryDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=database;
    }
    @Override
    public boolean insertList(String categoryVO) {
        String sql="insert into "+TABLE_NAME+"(hospital_category) values(?)";
        // The statement is compiled before the transaction begins and closed after it ends, so it
        // stays valid for the whole insert.
        SQLiteStatement stmt=this.db.compileStatement(sql);
        this.db.beginTransaction();
        try {

            stmt.bindString(1, categoryVO);
            stmt.executeInsert();

        this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            stmt.close();
        }
        return true;
    }


    private static class CommonConfigMapper implements IMapper<HospitalCategoryVO> {

        @Override
        public ContentValues fromModelToContentValues(HospitalCategoryVO object) {
            ContentValues values = new ContentValues();

            // Only hospital_category is written; the row id is not set here.
            values.put("hospital_category" , object.getHospital_category());

            return values;
        }

        @Override
        public List<HospitalCategoryVO> fromCursorToModel(Cursor cursor) {
            List<HospitalCategoryVO> list = new ArrayList<HospitalCategoryVO>();
            // Every remaining row becomes one VO; an empty cursor gives an empty list, and the
            // cursor stays open for the caller.
            while(cursor.moveToNext()) {
                HospitalCategoryVO object = new HospitalCategoryVO();

                object.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                object.setHospital_category(cursor.getString(cursor.getColumnIndex("hospital_category")));
                list.add(object);
            }
            return list;
        }

        @Override
        public int getIdFromModel(HospitalCategoryVO object) {
            return object.getId();
        }
    }
}
