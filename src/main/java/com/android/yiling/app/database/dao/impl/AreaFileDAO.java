/*
 * Stores and reads area records in T_AREAFILE_INFO through the inherited generic DAO, with a
 * nested mapper converting between AreaFileVO objects and rows. Lookups pass a selection with a ?
 * placeholder and its argument array to the inherited queryForList. Bulk inserts bypass the
 * superclass and use a precompiled statement inside one transaction on the same database handle
 * the superclass receives, which is why the handle is also kept in a field.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAreaFileDAO;
import com.android.yiling.app.model.AreaFileVO;

import java.util.ArrayList;
import java.util.List;

public class AreaFileDAO extends GenericDAO<AreaFileVO> implements IAreaFileDAO
{
    private static final String CLASS_NAME = "PharmacyDAO";
    private static final String TABLE_NAME = "T_AREAFILE_INFO";
    /**
     * The mapper looks up each of these names with getColumnIndex, which gives -1 for a name
     * outside the queried columns, so any name it reads must stay here. The insert statement
     * leaves _id out, so its value comes from the table definition.
     */
    private static final String[] COLUMNS = {"_id", "AreaLevel", "deptname", "AreaName", "AreaID"};
    private SQLiteDatabase db;

    public AreaFileDAO(SQLiteDatabase db)
    {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<AreaFileVO> queryByKeywords(String keywords)
    {
        // Wraps the keyword in % wildcards for a substring match: "he" becomes "%he%". An empty
        // string yields "%%", which matches every non-null AreaName, and a null keyword is
        // concatenated as the text "null".
        return super.queryForList("AreaName like ?", new String[]{"%" +keywords+ "%"});
    }

    @Override
    public List<AreaFileVO> getAllAreaFile(String id) {
        return super.queryForList("AreaID = ?", new String[]{id});
    }

    @Override
    public boolean insertList(List<AreaFileVO> list) {
        // One compiled statement is reused for every row, and all four parameters are rebound on
        // each pass, so no stale values carry over. An empty list commits an empty transaction and
        // still returns true. The row id from executeInsert is discarded, and true is returned
        // whenever no exception is thrown.
        SQLiteStatement stmt = db.compileStatement("insert into T_AREAFILE_INFO(AreaLevel,deptname,AreaName,AreaID) values(?,?,?,?)");
        db.beginTransaction();
        try {
            for (AreaFileVO model : list) {
                // bindString rejects null, so every model must have all four fields set. A throw here
                // skips setTransactionSuccessful, so endTransaction rolls the transaction back.
                stmt.bindString(1, model.getAreaLevel());
                stmt.bindString(2, model.getDeptname());
                stmt.bindString(3, model.getAreaName());
                stmt.bindString(4, model.getAreaID());
                stmt.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
        return true;
    }

    private static class CommonConfigMapper implements IMapper<AreaFileVO>
    {
        @Override
        public ContentValues fromModelToContentValues(AreaFileVO vo) {
            ContentValues values = new ContentValues();
            values.put("AreaLevel", vo.getAreaLevel());
            values.put("deptname", vo.getDeptname());
            values.put("AreaName", vo.getAreaName());
            values.put("AreaID", vo.getAreaID());
            return values;
        }

        @Override
        public List<AreaFileVO> fromCursorToModel(Cursor cursor) {
            List<AreaFileVO> list = new ArrayList<AreaFileVO>();
            // Reads from the cursor's current position onward and leaves closing the cursor to the
            // caller; a cursor with no rows gives an empty list.
            while (cursor.moveToNext()) {
                AreaFileVO model = new AreaFileVO();
                model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                model.setAreaLevel(cursor.getString(cursor.getColumnIndex("AreaLevel")));
                model.setDeptname(cursor.getString(cursor.getColumnIndex("deptname")));
                model.setAreaName(cursor.getString(cursor.getColumnIndex("AreaName")));
                model.setAreaID(cursor.getString(cursor.getColumnIndex("AreaID")));
                list.add(model);
            }
            return list;
        }

        @Override
        public int getIdFromModel(AreaFileVO bean) {
            return bean.getId();
        }
    }
}
