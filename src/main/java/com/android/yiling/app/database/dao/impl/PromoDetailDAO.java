/*
 * Stores promotion detail rows in T_PROMO_DETAIL_INFO and reads them back, using one COLUMNS array
 * whose indexes are shared by the batch insert, the ContentValues mapper and the cursor mapper.
 * insertList writes a batch in one transaction through a reused compiled statement, and
 * getPromoDetail selects the rows for one promo_id.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IPromoDetailDAO;
import com.android.yiling.app.model.PromoDetailVO;

import java.util.ArrayList;
import java.util.List;

public class PromoDetailDAO extends GenericDAO<PromoDetailVO> implements IPromoDetailDAO{

    public PromoDetailDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=db;
    }
    private SQLiteDatabase db;
    private static final String CLASS_NAME = PromoDetailDAO.class.getSimpleName();

    private static final String TABLE_NAME = "T_PROMO_DETAIL_INFO";
    private static final String[] COLUMNS=new String[]{
            "_ID",// 0
            "promo_id",
            "server_promo_id",
            "promo_product_id",
            "use_quantity",
            "sell_quantity",
            "remark"
    };

    /**
     * Inserts all models or none. Any exception, such as bindString receiving a null
     * server_promo_id, promo_product_id or remark, skips setTransactionSuccessful, so
     * endTransaction rolls the batch back. Otherwise it returns true, even for an empty list.
     */
    @Override
    public boolean insertList(List<PromoDetailVO> models) {
        String SQL = "insert into " + TABLE_NAME + "(" +
                COLUMNS[1] + "," +
                COLUMNS[2] + "," +
                COLUMNS[3] + "," +
                COLUMNS[4] + "," +
                COLUMNS[5] + "," +
                COLUMNS[6] +
                ") values(?,?,?,?,?,?)";

        SQLiteStatement insertStmt = db.compileStatement(SQL);
        this.db.beginTransaction();
        try {
        for (PromoDetailVO model : models) {
            // promo_id and both quantities are bound as integers, matching the getInt reads in
            // fromCursorToModel; positions 1 to 6 map to COLUMNS[1] to COLUMNS[6].
            insertStmt.bindLong(1, model.getPromo_id());
            insertStmt.bindString(2, model.getServer_promo_id());
            insertStmt.bindString(3, model.getPromo_product_id());
            insertStmt.bindLong(4, model.getUse_quantity());
            insertStmt.bindLong(5, model.getSell_quantity());
            insertStmt.bindString(6, model.getRemark());
            // The new row id is not copied back to the model.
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
     * Converts the id to text for the selection argument (e.g. 12 becomes "12" in promo_id = ?)
     * and returns the result of the superclass list query.
     */
    @Override
    public List<PromoDetailVO> getPromoDetail(int promoId) {
        return super.queryForList("promo_id = ?", new String[]{String.valueOf(promoId)});
    }
    /**
     * 服务器下载数据映射为数据库列名
     */
    private static class CommonConfigMapper implements IMapper<PromoDetailVO> {

        /**
         * Writes every column except _ID; values go in under column names, so the order of the put
         * calls does not matter.
         */
        @Override
        public ContentValues fromModelToContentValues(PromoDetailVO model) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMNS[1], model.getPromo_id());
            contentValues.put(COLUMNS[2], model.getServer_promo_id());
            contentValues.put(COLUMNS[3], model.getPromo_product_id());
            contentValues.put(COLUMNS[4], model.getUse_quantity());

            contentValues.put(COLUMNS[5], model.getSell_quantity());
            contentValues.put(COLUMNS[6], model.getRemark());
            return contentValues;
        }

        /**
         * 数据库列名转换成对象属性名
         */
        @Override
        public List<PromoDetailVO> fromCursorToModel(Cursor cursor) {

            // Reads from the cursor's current position onward and leaves the cursor open; an empty
            // cursor gives an empty list.
            List<PromoDetailVO> promoVOs = new ArrayList<PromoDetailVO>();
            while (cursor.moveToNext()) {
                PromoDetailVO model = new PromoDetailVO();
                model.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
                model.setPromo_id(cursor.getInt(cursor.getColumnIndex(COLUMNS[1])));
                model.setServer_promo_id(cursor.getString(cursor.getColumnIndex(COLUMNS[2])));
                model.setPromo_product_id(cursor.getString(cursor.getColumnIndex(COLUMNS[3])));
                model.setUse_quantity(cursor.getInt(cursor.getColumnIndex(COLUMNS[4])));

                model.setSell_quantity(cursor.getInt(cursor.getColumnIndex(COLUMNS[5])));
                model.setRemark(cursor.getString(cursor.getColumnIndex(COLUMNS[6])));

                promoVOs.add(model);
            }
            return promoVOs;
        }

        /**
         * Returns the key copied from _ID when the row was read.
         */
        public int getIdFromModel(PromoDetailVO model) {
            return model.getId();
        }

    }

}
