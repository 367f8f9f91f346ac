/*
 * Stores single text values in a two-column SQLite table through GenericDAO. insertList adds one
 * row per call inside a transaction, and a mapper converts between TrainingEffectVO, ContentValues
 * and cursor rows.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.provider.BaseColumns;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITrainingEffectDAO;
import com.android.yiling.app.model.TrainingEffectVO;

import java.util.ArrayList;
import java.util.List;

public class TrainingEffectDAO extends GenericDAO<TrainingEffectVO> implements ITrainingEffectDAO{

    private static final String CLASS_NAME = TrainingEffectDAO.class.getSimpleName();
    private static final String TABLE_NAME = "T_TRAINING_EFFECT";

    /**
     * _ID plus the one data column, effect.
     */
    private static final String[] COLUMNS = new String[]{

            BaseColumns._ID,
            "effect"
    };
    private SQLiteDatabase db;

    public TrainingEffectDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=database;
    }

    @Override
    public boolean insertList(String effect) {
        // Only effect is inserted and _ID is left to the database; each call adds exactly one row.
        SQLiteStatement stat = db.compileStatement("insert into " + TABLE_NAME + "(effect)"
                + " values(?)");

            db.beginTransaction();
        try {

            // bindString throws if effect is null. The transaction has already begun at that point
            // and is then rolled back.
            stat.bindString(1, effect);

        stat.executeInsert();
        // Without this mark, endTransaction rolls the insert back.
        db.setTransactionSuccessful();
        } finally {
            // Commits when the transaction is marked successful; the statement is closed either
            // way.
            db.endTransaction();
            stat.close();
        }
        return true;
    }






    /**
     * 定义一个关于TrainingEffectVO类的映射器；
     */
    private static class CommonConfigMapper implements IMapper<TrainingEffectVO> {

        @Override
        public ContentValues fromModelToContentValues(TrainingEffectVO src) {
            // _ID is not put, so the database assigns it.
            ContentValues dest = new ContentValues();
            dest.put("effect", src.getEffect());
            return dest;
        }

        @Override
        public List<TrainingEffectVO> fromCursorToModel(Cursor src) {
            List<TrainingEffectVO> trainingEffectVOList = new ArrayList<>();
            // An empty cursor gives an empty list; the cursor is left open.
            while (src.moveToNext()) {
                TrainingEffectVO trainingEffectVO = new TrainingEffectVO();
                trainingEffectVO.setId(src.getInt(src.getColumnIndex(BaseColumns._ID)));
                trainingEffectVO.setEffect(src.getString(src.getColumnIndex("effect")));
                trainingEffectVOList.add(trainingEffectVO);
            }
            return trainingEffectVOList;
        }

        @Override
        public int getIdFromModel(TrainingEffectVO src) {
            return src.getId();
        }
    }

}
