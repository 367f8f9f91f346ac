/*
 * Holds single-column cooperation entries in T_BUSINESS_COOPERATION, with a nested mapper
 * translating between BusinessCooperationVO and rows for the generic DAO superclass. insertList
 * writes one entry per call through a freshly compiled statement, wrapped in a transaction on the
 * same handle the superclass was given.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IBusinessCooperationDAO;
import com.android.yiling.app.model.BusinessCooperationVO;

import java.util.ArrayList;
import java.util.List;

public class BusinessCooperationDAO extends GenericDAO<BusinessCooperationVO> implements IBusinessCooperationDAO
{
    private static final String CLASS_NAME = "BusinessCooperationDAO";
    private static final String TABLE_NAME = "T_BUSINESS_COOPERATION";
    private static final String[] COLUMNS = {"_id", "cooperation"};
    private SQLiteDatabase db;

    public BusinessCooperationDAO(SQLiteDatabase db)
    {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public boolean insertList(String cooperation) {
        SQLiteStatement stmt = db.compileStatement("insert into T_BUSINESS_COOPERATION(cooperation) values(?)");
        db.beginTransaction();
        try {
        // bindString throws on a null cooperation value. When that happens, the transaction opened
        // just above is ended without being marked successful.
        stmt.bindString(1, cooperation);
        stmt.executeInsert();
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Closing happens after endTransaction on both paths, so the statement never outlives
            // this call.
            stmt.close();
        }

        // Returns true whenever no exception was thrown, and the row id from executeInsert is
        // discarded.
        return true;
    }

    private static class CommonConfigMapper implements IMapper<BusinessCooperationVO>
    {
        @Override
        public ContentValues fromModelToContentValues(BusinessCooperationVO vo) {
            ContentValues values = new ContentValues();
            values.put("cooperation", vo.getCooperation());
            return values;
        }

        /**
         * Reads _id and cooperation for each remaining cursor row; an empty cursor yields an empty
         * list, and the cursor is left open.
         */
        @Override
        public List<BusinessCooperationVO> fromCursorToModel(Cursor cursor) {
            List<BusinessCooperationVO> list = new ArrayList<BusinessCooperationVO>();
            while (cursor.moveToNext()) {
                BusinessCooperationVO vo = new BusinessCooperationVO();
                vo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                vo.setCooperation(cursor.getString(cursor.getColumnIndex("cooperation")));
                list.add(vo);
            }
            return list;
        }

        @Override
        public int getIdFromModel(BusinessCooperationVO bean) {
            return bean.getId();
        }
    }

}
