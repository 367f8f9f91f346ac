/*
 * Stores free-text visit content in T_BUSINESS_VISIT_CONTENT, one string per row, with the nested
 * mapper converting rows to BusinessVisitContentVO for the generic DAO superclass. insertList adds
 * a single row per call by compiling its own statement and running it in a transaction on the
 * handle shared with the superclass.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IBusinessVisitContentDAO;
import com.android.yiling.app.model.BusinessVisitContentVO;

import java.util.ArrayList;
import java.util.List;

public class BusinessVisitContentDAO extends GenericDAO<BusinessVisitContentVO> implements IBusinessVisitContentDAO
{
    private static final String CLASS_NAME = "BusinessVisitContentDAO";
    private static final String TABLE_NAME = "T_BUSINESS_VISIT_CONTENT";
    /**
     * The mapper reads both columns by name, so renaming one means changing both this array and
     * fromCursorToModel.
     */
    private static final String[] COLUMNS = {"_id", "visit_content"};
    private SQLiteDatabase db;

    public BusinessVisitContentDAO(SQLiteDatabase db)
    {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public boolean insertList(String content) {
        // The statement is compiled on every call and closed in the finally block, after the
        // transaction ends.
        SQLiteStatement stmt = db.compileStatement("insert into T_BUSINESS_VISIT_CONTENT(visit_content) values(?)");
        db.beginTransaction();
        try {
            // A null content makes bindString throw. The transaction is then rolled back, because
            // setTransactionSuccessful is never reached.
            stmt.bindString(1, content);
            stmt.executeInsert();
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
        // Any return is true; the row id from executeInsert is discarded, and a failure shows up
        // only as a thrown exception.
        return true;
    }

    private static class CommonConfigMapper implements IMapper<BusinessVisitContentVO>
    {
        @Override
        public ContentValues fromModelToContentValues(BusinessVisitContentVO vo) {
            // Only visit_content is put, leaving _id to the table definition.
            ContentValues values = new ContentValues();
            values.put("visit_content", vo.getVisit_content());
            return values;
        }

        @Override
        public List<BusinessVisitContentVO> fromCursorToModel(Cursor cursor) {
            List<BusinessVisitContentVO> list = new ArrayList<BusinessVisitContentVO>();
            while (cursor.moveToNext()) {
                BusinessVisitContentVO vo = new BusinessVisitContentVO();
                vo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                vo.setVisit_content(cursor.getString(cursor.getColumnIndex("visit_content")));
                list.add(vo);
            }
            return list;
        }

        @Override
        public int getIdFromModel(BusinessVisitContentVO bean) {
            return bean.getId();
        }
    }

}
