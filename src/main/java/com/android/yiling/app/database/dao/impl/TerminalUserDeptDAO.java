/*
 * Stores and reads TerminalUeseDeptVO records in one SQLite table through GenericDAO, which
 * receives the table name, the column list and a mapper that converts between objects,
 * ContentValues and cursor rows. getDanWei selects the rows for one terminalID through the
 * inherited query helper. insertList writes a whole list in one transaction with a single compiled
 * statement. COLUMNS, the insert statement's column list and the mapper's names all refer to
 * columns by name, so they must stay in step.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.provider.BaseColumns;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITermainalUserDeptDAO;

import java.util.ArrayList;
import java.util.List;

public class TerminalUserDeptDAO  extends GenericDAO<TerminalUeseDeptVO> implements ITermainalUserDeptDAO{

    private static final String CLASS_NAME = TerminalUserDeptDAO.class.getSimpleName();
    private static final String TABLE_NAME = "T_AGENT_TERMINAL_UESEDEPT_INFO";

    /**
     * _ID comes first, followed by the eleven data columns; the model's tId has no column here, so
     * it is never stored or read back.
     */
    private static final String[] COLUMNS = new String[]{
            BaseColumns._ID,
            "sid",
            "terminalID",
            "name",
            "deptName",
            "ifDeptSellerName",
            "tel",
            "empduty",
            "birthday",
            "tasteHobby",
            "customerRelation",
            "salesContribute"
    };

    /**
     * The same database handed to GenericDAO, kept here for insertList's compiled statement and
     * transaction.
     */
    private SQLiteDatabase db;

    public TerminalUserDeptDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=database;
    }

    @Override
    public List<TerminalUeseDeptVO> getDanWei(String terminalID) {
        // terminalID is passed as a bound argument, so a value such as "T1" is matched literally,
        // and every row whose terminalID equals it is returned.
        return super.queryForList("terminalID = ?",
                new String[]{terminalID});
    }


    @Override
    public boolean insertList(List<TerminalUeseDeptVO> list) {
        // Eleven placeholders for the eleven named columns; _ID is left out so the database
        // supplies it. Bind index n fills the n-th name in this list.
        SQLiteStatement stat = db.compileStatement("insert into " + TABLE_NAME + "(sid,terminalID,name," +
                "deptName,ifDeptSellerName,tel,empduty,birthday,tasteHobby,customerRelation" +
                ",salesContribute" +
                ") values(?,?,?,?,?,?,?,?,?,?,?)");
        // The statement is compiled once and reused: each pass rebinds all eleven slots before
        // executeInsert, so no value carries over from the previous row.
        db.beginTransaction();
        try {
        for (TerminalUeseDeptVO t : list) {
            // bindString throws on a null argument, so a model whose string field was set to null,
            // including one read from a NULL column, stops the whole batch.
            stat.bindString(1, t.getSid());
            stat.bindString(2, t.getTerminalID());
            stat.bindString(3, t.getName());
            stat.bindString(4, t.getDeptName());
            stat.bindString(5, t.getIfDeptSellerName());
            stat.bindString(6, t.getTel());
            stat.bindString(7, t.getEmpduty());
            stat.bindString(8, t.getBirthday());
            stat.bindString(9, t.getTasteHobby());
            stat.bindString(10, t.getCustomerRelation());
            stat.bindString(11, t.getSalesContribute());
            stat.executeInsert();
        }
        db.setTransactionSuccessful();
        // If any insert throws, the line above is never reached and the transaction rolls back.
        // The method returns true on every path that completes.
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; the statement is closed
            // afterwards on both paths.
            db.endTransaction();
            stat.close();
        }
        return true;
    }

    @Override
    public List<TerminalUeseDeptVO> queryByKeywords(String keywords) {
        return null;
    }



    @Override
    public List<TerminalUeseDeptVO> queryPointTerminal() {
        return null;
    }



    private static class CommonConfigMapper implements IMapper<TerminalUeseDeptVO> {

        @Override
        public ContentValues fromModelToContentValues(TerminalUeseDeptVO t) {
            // _ID is not put, so writes through GenericDAO leave the row id to the database.
            ContentValues dest = new ContentValues();

            dest.put("sid", t.getSid());
            dest.put("terminalID", t.getTerminalID());
            dest.put("name", t.getName());
            dest.put("deptName", t.getDeptName());
            dest.put("ifDeptSellerName", t.getIfDeptSellerName());
            dest.put("tel", t.getTel());
            dest.put("empduty", t.getEmpduty());
            dest.put("birthday", t.getBirthday());
            dest.put("tasteHobby", t.getTasteHobby());
            dest.put("customerRelation", t.getCustomerRelation());
            dest.put("salesContribute", t.getSalesContribute());

            return dest;
        }

        @Override
        public List<TerminalUeseDeptVO> fromCursorToModel(Cursor src) {
            List<TerminalUeseDeptVO> terminalDepts = new ArrayList<>();
            TerminalUeseDeptVO t;
            // moveToNext starts before the first row and returns false past the last, so an empty
            // cursor gives an empty list; the cursor is not closed here.
            while (src.moveToNext()) {
                t = new TerminalUeseDeptVO();
                // getColumnIndex returns -1 for a name missing from the query's projection, so
                // every name read here must also appear in COLUMNS.
                t.setId(src.getInt(src.getColumnIndex(BaseColumns._ID)));
                t.setSid(src.getString(src.getColumnIndex("sid")));
                t.setTerminalID(src.getString(src.getColumnIndex("terminalID")));
                t.setName(src.getString(src.getColumnIndex("name")));
                t.setDeptName(src.getString(src.getColumnIndex("deptName")));
                t.setIfDeptSellerName(src.getString(src.getColumnIndex("ifDeptSellerName")));
                t.setTel(src.getString(src.getColumnIndex("tel")));
                t.setEmpduty(src.getString(src.getColumnIndex("empduty")));
                t.setBirthday(src.getString(src.getColumnIndex("birthday")));
                t.setTasteHobby(src.getString(src.getColumnIndex("tasteHobby")));
                t.setCustomerRelation(src.getString(src.getColumnIndex("customerRelation")));
                t.setSalesContribute(src.getString(src.getColumnIndex("salesContribute")));
                terminalDepts.add(t);
            }
            return terminalDepts;
        }

        @Override
        public int getIdFromModel(TerminalUeseDeptVO t) {
            // Supplies the row id that fromCursorToModel copied from _ID.
            return t.getId();
        }
    }
}
