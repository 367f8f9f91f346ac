/*
 * Stores and reads refrigerator records in table T_REFRIGERATOR_INFO by giving GenericDAO the
 * table name, the column list and a private mapper that converts between RefrigeratorVO objects
 * and rows. Operations inherited from GenericDAO use the mapper in both directions. insertList
 * does not use the mapper: it writes a whole list through one compiled statement inside a single
 * transaction. The SQLiteDatabase passed in is shared by the superclass and the field kept here.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IRefrigeratorDAO;
import com.android.yiling.app.model.RefrigeratorVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 冰柜信息DAO实现类
 *
 */

public class RefrigeratorDAO extends GenericDAO<RefrigeratorVO> implements IRefrigeratorDAO {

    
    private static final String CLASS_NAME = RefrigeratorDAO.class.getSimpleName();
    
    private static final String TABLE_NAME = "T_REFRIGERATOR_INFO";
    
    /**
     * Column names given to GenericDAO; "_ID" is the key column that the mapper reads back into
     * the model id, and the other thirteen match the names used by insertList and the mapper.
     */
    private static final String[] COLUMNS = new String[] {
        
        "_ID", 
        "batch",
        "number",
        "contract_start_date",
        "contract_end_date",
        "has_agreement",
        "agreement_in_province",
        "door_photo",
        "refrigerator_placed_photo",
        "refrigerator_nameplate_photo",
        "is_normal",
        "abnormal_remark",
        "is_synchronized",
        "remark"
    };
    
    
    /**
     * The same handle given to the superclass, kept here so insertList can compile statements and
     * control the transaction itself.
     */
    private SQLiteDatabase db;

    public RefrigeratorDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }


    /**
     * Inserts every element of the list as a new row and returns true once the transaction
     * commits. The statement is compiled once and all 13 placeholders are rebound for each
     * element, so no value carries over from the previous row. An empty list commits nothing and
     * still returns true. Any exception while binding or inserting skips setTransactionSuccessful,
     * so endTransaction rolls back every row of this call and the exception reaches the caller.
     */
    @Override
    public boolean insertList(List<RefrigeratorVO> list) {
        SQLiteStatement statement = null;
        // _ID is not in the column list, so the model's id is never written; placeholder positions
        // 1 to 13 follow the column order written here.
        statement = db.compileStatement("insert into " + TABLE_NAME+"(batch,number,contract_start_date,contract_end_date,has_agreement,agreement_in_province,door_photo,refrigerator_placed_photo,refrigerator_nameplate_photo,is_normal,abnormal_remark,is_synchronized,remark)"
                +" values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
        db.beginTransaction();
        try {
       
        for (RefrigeratorVO data : list) {
            // bindString rejects null, so every string field of each element must be set before
            // the call; the flag fields go through bindLong.
            statement.bindString(1, data.getBatch());
            statement.bindString(2, data.getNumber());
            statement.bindString(3, data.getContract_start_date());
            statement.bindString(4, data.getContract_end_date());
            statement.bindLong(5, data.getHas_agreement());
            statement.bindLong(6, data.getAgreement_in_province());
            statement.bindString(7, data.getDoor_photo());
            statement.bindString(8, data.getRefrigerator_placed_photo());
            statement.bindString(9, data.getRefrigerator_nameplate_photo());
            statement.bindLong(10, data.getIs_normal());
            statement.bindString(11, data.getAbnormal_remark());
            statement.bindLong(12, data.getIs_synchronized());
            statement.bindString(13, data.getRemark());            
            statement.executeInsert();
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.close();
        }
       
        return true;
    }    

    private static class CommonConfigMapper implements IMapper<RefrigeratorVO> {

        @Override
        public ContentValues fromModelToContentValues(RefrigeratorVO data) {
            ContentValues value = new ContentValues();
            value.put("batch", data.getBatch());
            value.put("number", data.getNumber());
            value.put("contract_start_date", data.getContract_start_date());
            value.put("contract_end_date", data.getContract_end_date());
            value.put("has_agreement", data.getHas_agreement());
            value.put("agreement_in_province", data.getAgreement_in_province());
            value.put("door_photo", data.getDoor_photo());
            value.put("refrigerator_placed_photo", data.getRefrigerator_placed_photo());
            value.put("refrigerator_nameplate_photo", data.getRefrigerator_nameplate_photo());
            value.put("is_normal", data.getIs_normal());
            value.put("abnormal_remark", data.getAbnormal_remark());
            value.put("is_synchronized", data.getIs_synchronized());
            value.put("remark", data.getRemark());

            return value;
        }

        @Override
        public List<RefrigeratorVO> fromCursorToModel(Cursor cursor) {
            List<RefrigeratorVO> datas = new ArrayList<RefrigeratorVO>();
            while (cursor.moveToNext()) {
                RefrigeratorVO data = new RefrigeratorVO();
                data.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
                data.setBatch(cursor.getString(cursor.getColumnIndex("batch")));
                data.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                data.setContract_start_date(cursor.getString(cursor.getColumnIndex("contract_start_date")));
                data.setContract_end_date(cursor.getString(cursor.getColumnIndex("contract_end_date")));
                data.setHas_agreement(cursor.getInt(cursor.getColumnIndex("has_agreement")));
                data.setAgreement_in_province(cursor.getInt(cursor.getColumnIndex("agreement_in_province")));
                data.setDoor_photo(cursor.getString(cursor.getColumnIndex("door_photo")));
                data.setRefrigerator_placed_photo(cursor.getString(cursor.getColumnIndex("refrigerator_placed_photo")));
                data.setRefrigerator_nameplate_photo(cursor.getString(cursor.getColumnIndex("refrigerator_nameplate_photo")));
                data.setIs_normal(cursor.getInt(cursor.getColumnIndex("is_normal")));
                data.setAbnormal_remark(cursor.getString(cursor.getColumnIndex("abnormal_remark")));
                data.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
                data.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                
                datas.add(data);
            }
            return datas;
        }

        @Override
        public int getIdFromModel(RefrigeratorVO data) {
            return data.getId();
        }

    }

}
