/*
 * Holds province records (id, name and phone area) in T_PROVINCE_INFO. A batch insert writes them
 * through one compiled statement in a transaction, and getProvinceById fetches one row by its
 * province_id text. The nested mapper converts between ProvinceVO and rows for the superclass, and
 * all paths address columns through the shared COLUMNS indexes.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IProvinceDAO;
import com.android.yiling.app.model.ProvinceVO;

import java.util.ArrayList;
import java.util.List;

public class ProvinceDAO extends GenericDAO<ProvinceVO> implements IProvinceDAO{

    public ProvinceDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=db;
    }
    private SQLiteDatabase db;
    private static final String CLASS_NAME = ProvinceDAO.class.getSimpleName();

    private static final String TABLE_NAME = "T_PROVINCE_INFO";
    private static final String[] COLUMNS=new String[]{
            "_ID",// 0
            "province_id",
            "province_name",
            "phone_area"
    };

    /**
     * Binds province_id, province_name and phone_area to positions 1 to 3 for every model. Any
     * exception, including bindString receiving null, skips setTransactionSuccessful, so the whole
     * batch rolls back. Returns true once all rows are in, and also for an empty list.
     */
    @Override
    public boolean insertList(List<ProvinceVO> models) {
        String SQL = "insert into " + TABLE_NAME + "(" +
                COLUMNS[1] + "," +
                COLUMNS[2] + "," +
                COLUMNS[3] +
                ") values(?,?,?)";

        SQLiteStatement insertStmt = db.compileStatement(SQL);
        this.db.beginTransaction();
        try {
        for (ProvinceVO model : models) {
            insertStmt.bindString(1, model.getProvince_id());
            insertStmt.bindString(2, model.getProvince_name());
            insertStmt.bindString(3, model.getPhone_area());
            insertStmt.executeInsert();
        }
        this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            insertStmt.close();
        }
        return true;
    }


    /**
     * Compares pid against province_id as a bound string and delegates to the superclass
     * single-object query.
     */
    @Override
    public ProvinceVO getProvinceById(String pid) {
        return super.queryForObject("province_id = ?", new String[]{pid});
    }

    /**
     * 服务器下载数据映射为数据库列名
     */
    private static class CommonConfigMapper implements IMapper<ProvinceVO> {

        /**
         * Puts the three data columns by name and leaves _ID unwritten; null fields are stored as
         * SQL NULL.
         */
        @Override
        public ContentValues fromModelToContentValues(ProvinceVO model) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMNS[1], model.getProvince_id());
            contentValues.put(COLUMNS[2], model.getProvince_name());
            contentValues.put(COLUMNS[3], model.getPhone_area());
            return contentValues;
        }

        /**
         * 数据库列名转换成对象属性名
         */
        @Override
        public List<ProvinceVO> fromCursorToModel(Cursor cursor) {

            // Builds one ProvinceVO per remaining row from the cursor's current position; an empty
            // cursor returns an empty list, and the cursor stays open.
            List<ProvinceVO> provinceVOs = new ArrayList<ProvinceVO>();
            while (cursor.moveToNext()) {
                ProvinceVO model = new ProvinceVO();
                model.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
                model.setProvince_id(cursor.getString(cursor.getColumnIndex(COLUMNS[1])));
                model.setProvince_name(cursor.getString(cursor.getColumnIndex(COLUMNS[2])));
                model.setPhone_area(cursor.getString(cursor.getColumnIndex(COLUMNS[3])));
                provinceVOs.add(model);
            }
            return provinceVOs;
        }

        /**
         * Returns the key read from _ID.
         */
        public int getIdFromModel(ProvinceVO model) {
            return model.getId();
        }

    }

}
