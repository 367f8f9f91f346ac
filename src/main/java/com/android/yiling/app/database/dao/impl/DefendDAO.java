/*
 * Keeps a lookup table of defent_id and defent string pairs in T_DEFEND. insertList loads a batch
 * of DefendVO pairs in one transaction through a reused compiled statement. getProvinceById
 * fetches a single row by its defent_id through GenericDAO.queryForObject. The private mapper
 * converts between DefendVO and the table's columns and is handed to the base class.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IDefendDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.model.DefendVO;

import java.util.ArrayList;
import java.util.List;

public class DefendDAO extends GenericDAO<DefendVO> implements IDefendDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = DefendDAO.class.getSimpleName();
    private static final String TABLE_NAME = "T_DEFEND";
    private static final String[] COLUMNS = {"_id","defent_id" , "defent"};

    private SQLiteDatabase db;

    public DefendDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=database;
    }

    /**
     * All pairs are inserted inside one transaction. If any getter returns null, bindString
     * throws, the transaction ends without being marked successful and none of the batch is kept.
     * Returns true whenever the loop finishes, including for an empty list.
     */
    public boolean insertList(List<DefendVO> agentVOs) {
        String sql="insert into "+TABLE_NAME+"(defent_id,defent) values(?,?)";
        SQLiteStatement stmt=this.db.compileStatement(sql);
        this.db.beginTransaction();
        try {
        for (DefendVO defendVO : agentVOs) {
            stmt.bindString(1, defendVO.getDefent_id());
            stmt.bindString(2, defendVO.getDefent());

            stmt.executeInsert();
        }
        this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            stmt.close();
        }
        return true;
    }

    @Override
    public DefendVO getProvinceById(String id) {
        // Looks up by defent_id, the string key stored with each pair, not by the row _id; the id
        // is bound as a parameter.
        String whereClause="defent_id = ?";
        String whereArgs[]={id};
        return super.queryForObject(whereClause,whereArgs);
    }

    private static class CommonConfigMapper implements IMapper<DefendVO> {

        @Override
        public ContentValues fromModelToContentValues(DefendVO object) {
            ContentValues values = new ContentValues();

            values.put("defent_id" , object.getDefent_id());
            values.put("defent" , object.getDefent());
            return values;
        }

        @Override
        public List<DefendVO> fromCursorToModel(Cursor cursor) {
            List<DefendVO> list = new ArrayList<DefendVO>();
            while(cursor.moveToNext()) {
                DefendVO object = new DefendVO();

                // _id is read back with each row, even though the values from
                // fromModelToContentValues never include it.
                object.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                object.setDefent_id(cursor.getString(cursor.getColumnIndex("defent_id")));
                object.setDefent(cursor.getString(cursor.getColumnIndex("defent")));

                list.add(object);
            }
            return list;
        }

        @Override
        public int getIdFromModel(DefendVO object) {
            return object.getId();
        }
    }
}
