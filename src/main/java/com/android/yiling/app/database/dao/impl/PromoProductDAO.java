/*
 * Keeps promotion products in T_PROMO_PRODUCT_INFO, pairing a three-column batch insert with a
 * mapper that converts between PromoProductVO and rows for the superclass. All three paths address
 * columns through the shared COLUMNS indexes, with _ID read back but never written.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IPromoProductDAO;
import com.android.yiling.app.model.PromoProductVO;

import java.util.ArrayList;
import java.util.List;

public class PromoProductDAO extends GenericDAO<PromoProductVO> implements IPromoProductDAO{

    public PromoProductDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=db;
    }
    private SQLiteDatabase db;
    private static final String CLASS_NAME = PromoProductDAO.class.getSimpleName();

    private static final String TABLE_NAME = "T_PROMO_PRODUCT_INFO";
    private static final String[] COLUMNS=new String[]{
            "_ID",// 0
            "server_id",
            "name",
            "remark"
    };

    /**
     * Binds server_id, name and remark to positions 1 to 3 for each model inside one transaction.
     * A null in any of them makes bindString throw, which rolls back the batch because
     * setTransactionSuccessful is skipped. Returns true once all rows are inserted, including when
     * the list is empty.
     */
    @Override
    public boolean insertList(List<PromoProductVO> models) {
        String SQL = "insert into " + TABLE_NAME + "(" +
                COLUMNS[1] + "," +
                COLUMNS[2] + "," +
                COLUMNS[3] +
                ") values(?,?,?)";

        // One compiled statement is rebound for every model and closed in the finally block after
        // the transaction ends.
        SQLiteStatement insertStmt = db.compileStatement(SQL);
        this.db.beginTransaction();
        try {
        for (PromoProductVO model : models) {
            insertStmt.bindString(1, model.getServer_id());
            insertStmt.bindString(2, model.getName());
            insertStmt.bindString(3, model.getRemark());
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
     * 服务器下载数据映射为数据库列名
     */
    private static class CommonConfigMapper implements IMapper<PromoProductVO> {

        /**
         * Only COLUMNS[1] to COLUMNS[3] are put, so _ID is not written; a null field becomes SQL
         * NULL here.
         */
        @Override
        public ContentValues fromModelToContentValues(PromoProductVO model) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMNS[1], model.getServer_id());
            contentValues.put(COLUMNS[2], model.getName());
            contentValues.put(COLUMNS[3], model.getRemark());
            return contentValues;
        }

        /**
         * 数据库列名转换成对象属性名
         */
        @Override
        public List<PromoProductVO> fromCursorToModel(Cursor cursor) {

            // Walks forward from the cursor's current position, building one model per row and
            // looking columns up by name; the cursor is not closed here.
            List<PromoProductVO> promoProductVOs = new ArrayList<PromoProductVO>();
            while (cursor.moveToNext()) {
                PromoProductVO model = new PromoProductVO();
                model.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
                model.setServer_id(cursor.getString(cursor.getColumnIndex(COLUMNS[1])));
                model.setName(cursor.getString(cursor.getColumnIndex(COLUMNS[2])));
                model.setRemark(cursor.getString(cursor.getColumnIndex(COLUMNS[3])));
                promoProductVOs.add(model);
            }
            return promoProductVOs;
        }

        public int getIdFromModel(PromoProductVO model) {
            return model.getId();
        }

    }

}
