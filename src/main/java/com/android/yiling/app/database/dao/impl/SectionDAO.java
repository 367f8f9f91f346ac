/*
 * Keeps category names in table T_SECTION, each row holding an _id and a section string.
 * GenericDAO does the generic work through the private mapper, while insertList adds one name
 * directly.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ISectionDAO;
import com.android.yiling.app.model.SectionVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 大类DAO实现类
 *
 */

public class SectionDAO extends GenericDAO<SectionVO> implements ISectionDAO {

    
    private static final String CLASS_NAME = SectionDAO.class.getSimpleName();
    
    private static final String TABLE_NAME = "T_SECTION";
    
    private static final String[] COLUMNS = new String[] {
        "_id", 
		    // 大类名称
        "section",
    };
    
    
    private SQLiteDatabase db;

    public SectionDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }


    /**
     * Adds a single row for the given name inside its own transaction and returns true after
     * commit. The name must be non-null because bindString rejects null. A failed insert skips
     * setTransactionSuccessful, so the transaction is rolled back and the exception is thrown
     * instead of returning.
     */
    @Override
    public boolean insertList(String section) {
        SQLiteStatement statement = null;
        statement = db.compileStatement("insert into " + TABLE_NAME+"(section) values(?)");
        db.beginTransaction();
        try {
       
        statement.bindString(1, section);
        statement.executeInsert();
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.close();
        }
       
        return true;
    }

    private static class CommonConfigMapper implements IMapper<SectionVO> {

        @Override
        public ContentValues fromModelToContentValues(SectionVO data) {
            ContentValues value = new ContentValues();
            value.put("section", data.getSection());
            return value;
        }

        @Override
        public List<SectionVO> fromCursorToModel(Cursor cursor) {
            List<SectionVO> datas = new ArrayList<SectionVO>();
            while (cursor.moveToNext()) {
                SectionVO data = new SectionVO();
                data.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                data.setSection(cursor.getString(cursor.getColumnIndex("section")));
                datas.add(data);
            }
            return datas;
        }

        @Override
        public int getIdFromModel(SectionVO data) {
            return data.getId();
        }

    }

}
