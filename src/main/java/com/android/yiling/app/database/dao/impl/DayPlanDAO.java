/*
 * Persists day-plan records in T_DAY_PLAN_INFO, each row holding two JSON text blobs plus seller,
 * auditor and source-type strings. Reads go through GenericDAO.queryForList with a where clause
 * built here: either a substring match on SellerName or an exact match on SellerCode. Bulk writes
 * reuse one compiled insert for every list element inside a single transaction, so a batch is
 * stored entirely or not at all. The private mapper handles the other direction, writing the seven
 * non-_id columns and reading all eight back into DayPlanVO.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.page.bean.DayPlanVO;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IDayPlanDAO;

import java.util.ArrayList;
import java.util.List;

public class DayPlanDAO extends GenericDAO<DayPlanVO> implements IDayPlanDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = "PharmacyDAO";
    private static final String TABLE_NAME = "T_DAY_PLAN_INFO";
    private static final String[] COLUMNS = {"_id","entityJson" ,"DetailJson", "SellerCode", "SellerName","AuditCode","AuditName","FromType"};
    private SQLiteDatabase db;

    public DayPlanDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=database;
    }

    @Override
    public List<DayPlanVO> queryByKeywords(String keyword) {
        String whereClause = "SellerName like ?";
        // Wraps the keyword in % on both sides, so "Wang" becomes "%Wang%" and matches any
        // SellerName containing it. Any % or _ inside the keyword also acts as a wildcard, and a
        // null keyword becomes the literal pattern "%null%".
        String[] whereArgs = {"%"+keyword+"%"};
        List<DayPlanVO> list = super.queryForList(whereClause, whereArgs);
        return list;
    }

    @Override
    public List<DayPlanVO> getAllPharmacy(String modify_seller_code) {
        String whereClause = "SellerCode = ?";
        // The seller code is bound as a parameter and compared for exact equality, so no quoting
        // or escaping is needed.
        String[] whereArgs = {modify_seller_code};
        List<DayPlanVO> list = super.queryForList(whereClause, whereArgs);
        return list;
    }

    @Override
    public boolean insertList(List<DayPlanVO> list) {
        // The column order in this SQL fixes the bind indexes 1 to 7 below; adding a column means
        // changing the SQL and the bindings together.
        String sql="insert into "+TABLE_NAME+"(entityJson,DetailJson,SellerCode, SellerName,AuditCode,AuditName,FromType) values(?,?,?,?,?,?,?)";
        SQLiteStatement stmt=this.db.compileStatement(sql);
        this.db.beginTransaction();
        try {
        // Each iteration rebinds all seven parameters before executeInsert, so no value carries
        // over from the previous element. A null getter result makes bindString throw, which skips
        // setTransactionSuccessful and rolls back every row already inserted in this call. An
        // empty list commits an empty transaction and still returns true.
        for (DayPlanVO consignSaleVO : list) {
            stmt.bindString(1, consignSaleVO.getEntityJson());
            stmt.bindString(2, consignSaleVO.getDetailJson());
            stmt.bindString(3, consignSaleVO.getSellerCode());
            stmt.bindString(4, consignSaleVO.getSellerName());
            stmt.bindString(5, consignSaleVO.getAuditCode());
            stmt.bindString(6, consignSaleVO.getAuditName());
            stmt.bindString(7, consignSaleVO.getFromType());
            stmt.executeInsert();
        }
        this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            stmt.close();
        }
        return true;
    }

    private static class CommonConfigMapper implements IMapper<DayPlanVO> {

        @Override
        public ContentValues fromModelToContentValues(DayPlanVO object) {
            ContentValues values = new ContentValues();

            // Every column except _id is put, so writes through these values never set the row id.
            values.put("entityJson" , object.getEntityJson());
      	  	values.put("DetailJson" , object.getDetailJson());
      	  	values.put("SellerCode" , object.getSellerCode());
      	  	values.put("SellerName" , object.getSellerName());
            values.put("AuditCode" , object.getAuditCode());
            values.put("AuditName" , object.getAuditName());
            values.put("FromType" , object.getFromType());

            return values;
        }

        @Override
        public List<DayPlanVO> fromCursorToModel(Cursor cursor) {
            List<DayPlanVO> list = new ArrayList<DayPlanVO>();
            // Column positions are looked up by name for each row, so the cursor must include all
            // eight columns; getColumnIndex returns -1 for a missing one.
            while(cursor.moveToNext()) {
                DayPlanVO object = new DayPlanVO();

                object.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                object.setEntityJson(cursor.getString(cursor.getColumnIndex("entityJson")));
                object.setDetailJson(cursor.getString(cursor.getColumnIndex("DetailJson")));
                object.setSellerCode(cursor.getString(cursor.getColumnIndex("SellerCode")));
                object.setSellerName(cursor.getString(cursor.getColumnIndex("SellerName")));
                object.setAuditCode(cursor.getString(cursor.getColumnIndex("AuditCode")));
                object.setAuditName(cursor.getString(cursor.getColumnIndex("AuditName")));
                object.setFromType(cursor.getString(cursor.getColumnIndex("FromType")));

                list.add(object);
            }
            return list;
        }

        @Override
        public int getIdFromModel(DayPlanVO object) {
            return object.getId();
        }
    }
}
