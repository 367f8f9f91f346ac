/*
 * Stores training-type strings in the T_CONFERENCE_TRAINING_TYPE table. The constructor hands the
 * table name, the column list and a private row mapper to GenericDAO, and keeps its own reference
 * to the database for the single-row insert. That insert runs a compiled statement inside a
 * transaction. The mapper writes a ConferenceTrainingTypeVO as ContentValues holding only type,
 * and turns cursor rows back into models carrying both _id and type.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IConferenceTrainingTypeDAO;
import com.android.yiling.app.model.ConferenceTrainingTypeVO;

import java.util.ArrayList;
import java.util.List;

public class ConferenceTrainingTypeDAO extends GenericDAO<ConferenceTrainingTypeVO> implements IConferenceTrainingTypeDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = ConferenceTrainingTypeDAO.class.getSimpleName();
    private static final String TABLE_NAME = "T_CONFERENCE_TRAINING_TYPE";
    private static final String[] COLUMNS = {"_id","type"};

    private SQLiteDatabase db;

    public ConferenceTrainingTypeDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=database;
    }

    /**
     * Inserts one row whose type column is the given string, even though the parameter is named
     * like a VO. bindString rejects null, so a null argument throws before the commit and
     * endTransaction rolls back. The method returns true whenever it completes and otherwise
     * reports failure only through the exception.
     */
    public boolean insertList(String conferenceTrainingTypeVO) {
        String sql="insert into "+TABLE_NAME+"(type) values(?)";
        SQLiteStatement stmt=this.db.compileStatement(sql);
        this.db.beginTransaction();
        try {
            stmt.bindString(1,conferenceTrainingTypeVO);
            stmt.executeInsert();
        this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Closing the statement after endTransaction, inside finally, keeps it valid for the
            // whole transaction and releases it on the exception path as well.
            stmt.close();
        }
        return true;
    }

    private static class CommonConfigMapper implements IMapper<ConferenceTrainingTypeVO> {

        @Override
        public ContentValues fromModelToContentValues(ConferenceTrainingTypeVO object) {
            ContentValues values = new ContentValues();

            values.put("type" , object.getType());

            return values;
        }

        @Override
        public List<ConferenceTrainingTypeVO> fromCursorToModel(Cursor cursor) {
            List<ConferenceTrainingTypeVO> list = new ArrayList<ConferenceTrainingTypeVO>();
            // Reads from the cursor's current position onward and leaves the cursor open for the
            // caller; an empty cursor gives an empty list.
            while(cursor.moveToNext()) {
                ConferenceTrainingTypeVO object = new ConferenceTrainingTypeVO();

                object.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                object.setType(cursor.getString(cursor.getColumnIndex("type")));

                list.add(object);
            }
            return list;
        }

        @Override
        public int getIdFromModel(ConferenceTrainingTypeVO object) {
            return object.getId();
        }
    }
}
