/*
 * Keeps contact records for people linked to a terminal in T_AGENT_TERMINAL_MANAGE_INFO. getDanWei
 * fetches every row whose terminalID matches, using the inherited GenericDAO query helper together
 * with the nested mapper given to the constructor. insertList adds a list of rows in one
 * transaction through a single compiled statement on the stored db handle. queryByKeywords and
 * queryPointTerminal return null, not a list.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITerminalManageDAO;
import com.android.yiling.app.model.TerminalManageVO;

import java.util.ArrayList;
import java.util.List;

public class TerminalManageDAO extends GenericDAO<TerminalManageVO>
        implements ITerminalManageDAO {
    private static final String CLASS_NAME = TerminalManageDAO.class
            .getSimpleName();
    private static final String TABLE_NAME = "T_AGENT_TERMINAL_MANAGE_INFO";
    /**
     * _id first, then the eight columns written by insertList and the mapper, in matching order.
     */
    private static final String[] COLUMNS = new String[] { "_id", "sid",
            "terminalID", "name", "tel", "empduty", "birthday", "tasteHobby",
            "customerRelation" };

    /**
     * Direct handle used by insertList for statement compiling and transaction control.
     */
    private SQLiteDatabase db;

    public TerminalManageDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<TerminalManageVO> queryByKeywords(String key) {
        return null;
    }

    @Override
    public List<TerminalManageVO> getDanWei(String s) {
        // Exact match on terminalID; every contact row for that terminal is returned.
        return super.queryForList("terminalID = ?", new String[] { s });
    }

    @Override
    public boolean insertList(List<TerminalManageVO> list) {
        // Placeholders 1 to 8 run from sid through customerRelation, the same order as the binds
        // below; _id is not inserted.
        String sql = "insert into T_AGENT_TERMINAL_MANAGE_INFO(sid,terminalID,name,"
                + "tel,empduty,birthday,tasteHobby"
                + ",customerRelation) values(?,?,?,?,?,?,?,?)";
        // One statement is compiled before the transaction and then reused for every row.
        SQLiteStatement stmt = db.compileStatement(sql);
        db.beginTransaction();
        try {
        for (TerminalManageVO model : list) {
            // Every index is rebound on each pass. bindString throws on null, so each getter must
            // return a non-null string, and birthday is bound as plain text.
            stmt.bindString(1, model.getSid());
            stmt.bindString(2, model.getTerminalID());
            stmt.bindString(3, model.getName());
            stmt.bindString(4, model.getTel());
            stmt.bindString(5, model.getEmpduty());
            stmt.bindString(6, model.getBirthday());
            stmt.bindString(7, model.getTasteHobby());
            stmt.bindString(8, model.getCustomerRelation());
            stmt.executeInsert();
        }
        // Skipped if any insert throws, in which case endTransaction rolls back all rows from this
        // call.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
        // True for any call that returns normally, an empty list included.
        return true;
    }

    @Override
    public List<TerminalManageVO> queryPointTerminal() {
        return null;
    }

    private static class CommonConfigMapper implements IMapper<TerminalManageVO> {

        @Override
        public ContentValues fromModelToContentValues(TerminalManageVO model) {
            ContentValues values = new ContentValues();
            // _id is left out, so the model's id is never written by this mapping.
            values.put("sid", model.getSid());
            values.put("terminalID", model.getTerminalID());
            values.put("name", model.getName());
            values.put("tel", model.getTel());
            values.put("empduty", model.getEmpduty());
            values.put("birthday", model.getBirthday());
            values.put("tasteHobby", model.getTasteHobby());
            values.put("customerRelation", model.getCustomerRelation());
            return values;
        }

        @Override
        public List<TerminalManageVO> fromCursorToModel(Cursor cursor) {
            List<TerminalManageVO> listDanWei = new ArrayList<TerminalManageVO>();
            // Walks forward with moveToNext from the cursor's position; no rows gives an empty
            // list.
            while (cursor.moveToNext()) {
                TerminalManageVO manage = new TerminalManageVO();
                manage.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                manage.setSid(cursor.getString(cursor.getColumnIndex("sid")));
                manage.setTerminalID(cursor.getString(cursor.getColumnIndex("terminalID")));
                manage.setName(cursor.getString(cursor.getColumnIndex("name")));
                manage.setTel(cursor.getString(cursor.getColumnIndex("tel")));
                manage.setEmpduty(cursor.getString(cursor.getColumnIndex("empduty")));
                manage.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
                manage.setTasteHobby(cursor.getString(cursor.getColumnIndex("tasteHobby")));
                manage.setCustomerRelation(cursor.getString(cursor.getColumnIndex("customerRelation")));
                listDanWei.add(manage);
            }
            return listDanWei;
        }

        @Override
        public int getIdFromModel(TerminalManageVO model) {
            // Returns the _id that fromCursorToModel copied onto the model.
            return model.getId();
        }

    }
}
