/*
 * Reads and bulk-writes department rows in T_BUMEN, each tied to a unit through the danwei_id
 * column, which the nested mapper pairs with the model's unit_id property in both directions.
 * Lookups by unit go through the inherited queryForList. insertList writes a batch with a compiled
 * statement inside one transaction, on the handle also given to the superclass.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IBuMenDAO;
import com.android.yiling.app.model.BuMenVO;

import java.util.ArrayList;
import java.util.List;

public class BuMenDAO extends GenericDAO<BuMenVO> implements IBuMenDAO {
    private static final String CLASS_NAME = "BuMenDAO";
    private static final String TABLE_NAME = "T_BUMEN";
    private static final String[] COLUMNS = { "_id", "pro_id", "danwei_id",
            "keShiName" };
    private SQLiteDatabase db;

    public BuMenDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public BuMenVO getProvinceById(String id) {
        return null;
    }

    @Override
    public List<BuMenVO> getBuMen(String companyId) {
        // Matches danwei_id exactly against the given company id; this is the same column the
        // mapper fills from getUnit_id.
        return super.queryForList("danwei_id = ?", new String[]{companyId});
    }

    private static class CommonConfigMapper implements IMapper<BuMenVO> {
        @Override
        public ContentValues fromModelToContentValues(BuMenVO bean) {
            ContentValues values = new ContentValues();
            values.put("pro_id", bean.getPro_id());
            // The model's unit_id is stored under danwei_id, and fromCursorToModel reads it back
            // the same way, so the two names must change together.
            values.put("danwei_id", bean.getUnit_id());
            values.put("keShiName", bean.getKeShiName());
            return values;

        }

        @Override
        public List<BuMenVO> fromCursorToModel(Cursor cursor) {
            List<BuMenVO> list = new ArrayList<BuMenVO>();
            while (cursor.moveToNext()) {
                BuMenVO bean = new BuMenVO();
                bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                bean.setPro_id(cursor.getString(cursor.getColumnIndex("pro_id")));
                bean.setUnit_id(cursor.getString(cursor.getColumnIndex("danwei_id")));
                bean.setKeShiName(cursor.getString(cursor.getColumnIndex("keShiName")));
                list.add(bean);
            }
            return list;
        }

        @Override
        public int getIdFromModel(BuMenVO bean) {
            return bean.getId();
        }
    }

    @Override
    public boolean insertList(List<BuMenVO> beans) {
        // All three parameters are rebound on every pass, and each must be non-null because
        // bindString rejects null. A throw skips setTransactionSuccessful, so the whole batch is
        // rolled back. An empty list commits nothing and returns true, and the row ids from
        // executeInsert are discarded.
        SQLiteStatement stmt = db
                .compileStatement("insert into T_BUMEN(pro_id,danwei_id,keShiName) values(?,?,?)");
        db.beginTransaction();
        try {
        for (BuMenVO model : beans) {
            stmt.bindString(1, model.getPro_id());
            stmt.bindString(2, model.getUnit_id());
            stmt.bindString(3, model.getKeShiName());
            stmt.executeInsert();
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
        return true;
    }
}
