/*
 * Keeps the user's subordinates in T_SUBORDINATE, each row holding a seller code, a seller name
 * and a duty text, with GenericDAO doing the generic work through the private mapper.
 * getUsersByKeyword searches names by substring, and insertList stores a whole list in one
 * transaction.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ISubordinateDAO;
import com.android.yiling.app.model.SubordinateVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 下属列表DAO实现类
 *
 */

public class SubordinateDAO extends GenericDAO<SubordinateVO> implements ISubordinateDAO {

    
    private static final String CLASS_NAME = SubordinateDAO.class.getSimpleName();
    
    private static final String TABLE_NAME = "T_SUBORDINATE";
    
    private static final String[] COLUMNS = new String[] {
            // 主键id
        "_ID", 
        "SellerCode",
        "SellerName",
        "EmpDuty"
    };
    
    
    private SQLiteDatabase db;

    public SubordinateDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }


    @Override
    public List<SubordinateVO> getUsersByKeyword(String keyword) {
        return super.queryForList("SellerName like ?", new String[] { "%" + keyword + "%" });
    }

    @Override
    public boolean insertList(List<SubordinateVO> list) {
        SQLiteStatement statement = null;
        statement = db.compileStatement("insert into " + TABLE_NAME+"(SellerCode,SellerName,EmpDuty) values(?,?,?)");
        db.beginTransaction();
        try {
       
        for (SubordinateVO data : list) {
            statement.bindString(1, data.getSellerCode());
            statement.bindString(2, data.getSellerName());
            statement.bindString(3, data.getEmpDuty());
            statement.executeInsert();
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.close();
        }
       
        return true;
    }

    private static class CommonConfigMapper implements IMapper<SubordinateVO> {

        @Override
        public ContentValues fromModelToContentValues(SubordinateVO data) {
            ContentValues value = new ContentValues();
            value.put("SellerCode", data.getSellerCode());
            value.put("SellerName", data.getSellerName());
            value.put("EmpDuty", data.getEmpDuty());
            
            return value;
        }

        @Override
        public List<SubordinateVO> fromCursorToModel(Cursor cursor) {
            List<SubordinateVO> datas = new ArrayList<SubordinateVO>();
            while (cursor.moveToNext()) {
                SubordinateVO data = new SubordinateVO();
                data.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                data.setSellerCode(cursor.getString(cursor.getColumnIndex("SellerCode")));
                data.setSellerName(cursor.getString(cursor.getColumnIndex("SellerName")));
                data.setEmpDuty(cursor.getString(cursor.getColumnIndex("EmpDuty")));
                datas.add(data);
            }
            return datas;
        }

        @Override
        public int getIdFromModel(SubordinateVO data) {
            return data.getId();
        }

    }

}
