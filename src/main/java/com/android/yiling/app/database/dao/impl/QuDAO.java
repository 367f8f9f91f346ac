/*
 * Manages county/district rows in T_QU_INFO, each tied to a province and a city. Rows arrive in
 * bulk through insertList, which writes them in one transaction, and getQu lists the rows for one
 * CityID. The nested mapper converts between QuVo and rows for the superclass's queries. Every
 * path addresses columns through the COLUMNS indexes, where 1 is CountyID, 2 CountyName, 3
 * ProvinceID and 4 CityID.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.page.bean.QuVo;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IQuDAO;

import java.util.ArrayList;
import java.util.List;

public class QuDAO extends GenericDAO<QuVo> implements IQuDAO {

    private static final String CLASS_NAME = QuDAO.class.getSimpleName();
    private SQLiteDatabase db;

    private static final String TABLE_NAME = "T_QU_INFO";// 区/县 信息表

    private static final String[] COLUMNS = new String[]{"_ID",// 0
            "CountyID", "CountyName", "ProvinceID", "CityID"};

    public QuDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    /**
     * Returns every county whose CityID equals the given string, using the superclass list query.
     */
    @Override
    public List<QuVo> getQu(String cityId) {
        return super.queryForList("CityID = ?", new String[]{cityId});
    }

    /**
     * Binds CountyID, CountyName, ProvinceID and CityID to positions 1 to 4, in COLUMNS order. A
     * null from any getter makes bindString throw, and the skipped setTransactionSuccessful means
     * endTransaction rolls back all rows. Otherwise it returns true, also for an empty list.
     */
    @Override
    public boolean insertList(List<QuVo> models) {
        String SQL = "insert into " + TABLE_NAME + "(" + COLUMNS[1] + "," + COLUMNS[2] + "," + COLUMNS[3] +","+COLUMNS[4] + ") values(?,?,?,?)";

        // Compiled once and rebound for each model; closed in the finally block after the
        // transaction ends.
        SQLiteStatement insertStmt = db.compileStatement(SQL);
        this.db.beginTransaction();
        try {
        for (QuVo model : models) {
            insertStmt.bindString(1, model.getCountyID());
            insertStmt.bindString(2, model.getCountyName());
            insertStmt.bindString(3, model.getProvinceID());
            insertStmt.bindString(4, model.getCityID());
            insertStmt.executeInsert();
        }
        this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            insertStmt.close();
        }
        return true;
    }


    public QuVo getCityById(String cityId) {
        return super.queryForObject("ProvinceID = ?", new String[]{cityId});
    }

    @Override
    public QuVo getQuById(String ID) {
        return null;
    }

    private static class CommonConfigMapper implements IMapper<QuVo> {

        /**
         * Keys are column names, so putting CityID first and the others out of index order still
         * yields the same row; _ID is not written.
         */
        @Override
        public ContentValues fromModelToContentValues(QuVo model) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMNS[4], model.getCityID());
            contentValues.put(COLUMNS[1], model.getCountyID());
            contentValues.put(COLUMNS[3], model.getProvinceID());
            contentValues.put(COLUMNS[2], model.getCountyName());

            return contentValues;
        }

        @Override
        public List<QuVo> fromCursorToModel(Cursor cursor) {

            List<QuVo> list = new ArrayList<QuVo>();
            // Reads from the cursor's current position onward, one QuVo per row; an empty cursor
            // gives an empty list, and the cursor is not closed here.
            while (cursor.moveToNext()) {
                QuVo model = new QuVo();
                model.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
                model.setCityID(cursor.getString(cursor.getColumnIndex(COLUMNS[4])));
                model.setCountyID(cursor.getString(cursor.getColumnIndex(COLUMNS[1])));
                model.setProvinceID(cursor.getString(cursor.getColumnIndex(COLUMNS[3])));
                model.setCountyName(cursor.getString(cursor.getColumnIndex(COLUMNS[2])));

                list.add(model);
            }
            return list;
        }

        public int getIdFromModel(QuVo model) {
            return model.getId();
        }

    }

}
