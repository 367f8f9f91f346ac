/*
 * Stores and fetches competing-product records tied to a terminal in T_TERMINAL_JINGPIN_INFO.
 * getAll reads every row for one terminal_server_id through the inherited GenericDAO query helper,
 * and the nested mapper turns cursor rows into TerminalJingpinVO objects. insertList writes a
 * whole list inside a single transaction, reusing one compiled statement on the db handle kept by
 * the constructor. The column order in COLUMNS, the insert SQL, the bind indexes and the mapper
 * all match, and _id is only ever read, never written.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITerminalJingpinDAO;
import com.android.yiling.app.model.TerminalJingpinVO;

import java.util.ArrayList;
import java.util.List;

public class TerminalJingpinDAO extends GenericDAO<TerminalJingpinVO>
        implements ITerminalJingpinDAO {
    private static final String CLASS_NAME = TerminalJingpinDAO.class
            .getSimpleName();
    private static final String TABLE_NAME = "T_TERMINAL_JINGPIN_INFO";
    /**
     * _id first, then the nine data columns in the same order that insertList binds them.
     */
    private static final String[] COLUMNS = new String[] { "_id",
            "terminal_server_id", "jingpin_name", "jingpin_spec",
            "jingpin_factory", "month_sale", "operator_name", "operator_tel",
            "operator_company", "remark"};

    /**
     * Held so that insertList can compile statements and manage the transaction itself.
     */
    private SQLiteDatabase db;

    public TerminalJingpinDAO(SQLiteDatabase db) {
        // A new mapper instance is passed up, so the superclass converts rows with the nested
        // class below.
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public boolean insertList(List<TerminalJingpinVO> list) {
        // Nine placeholders map to bind indexes 1 to 9, from terminal_server_id through remark;
        // _id is omitted from the column list.
        String sql = "insert into T_TERMINAL_JINGPIN_INFO(terminal_server_id,"
                + "jingpin_name,jingpin_spec,jingpin_factory,month_sale,"
                + "operator_name,operator_tel,operator_company,remark) values"
                + "(?,?,?,?,?,?,?,?,?)";
        // Compiled before beginTransaction so that a compile error cannot leave a transaction
        // open.
        SQLiteStatement stmt = db.compileStatement(sql);
        db.beginTransaction();
        try {
        for (TerminalJingpinVO model : list) {
            // All nine indexes are bound on every pass, replacing the previous row's values. A
            // null from any getter makes bindString throw, which aborts the loop.
            stmt.bindString(1, model.getTerminal_server_id());
            stmt.bindString(2, model.getJingpin_name());
            stmt.bindString(3, model.getJingpin_spec());
            stmt.bindString(4, model.getJingpin_factory());
            stmt.bindString(5, model.getMonth_sale());
            stmt.bindString(6, model.getOperator_name());
            stmt.bindString(7, model.getOperator_tel());
            stmt.bindString(8, model.getOperator_company());
            stmt.bindString(9, model.getRemark());
            stmt.executeInsert();
        }
        // Only reached when every row has been inserted; otherwise the endTransaction in finally
        // discards all rows from this call.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Closed after the transaction ends, on both the success and the failure path.
            stmt.close();
        }
        // True on any normal return, including for an empty list.
        return true;
    }

    @Override
    public List<TerminalJingpinVO> getAll(String id) {
        // Exact match on terminal_server_id, so all records for one terminal come back together.
        return super.queryForList("terminal_server_id = ?", new String[] { id });
    }

    private static class CommonConfigMapper implements
            IMapper<TerminalJingpinVO> {

        @Override
        public ContentValues fromModelToContentValues(TerminalJingpinVO model) {
            ContentValues values = new ContentValues();
            // month_sale is stored as the string the model holds; no numeric conversion happens
            // here.
            values.put("terminal_server_id", model.getTerminal_server_id());
            values.put("jingpin_name", model.getJingpin_name());
            values.put("jingpin_spec", model.getJingpin_spec());
            values.put("jingpin_factory",model.getJingpin_factory());
            values.put("month_sale",model.getMonth_sale());
            values.put("operator_name",model.getOperator_name());
            values.put("operator_tel",model.getOperator_tel());
            values.put("operator_company",model.getOperator_company());
            values.put("remark",model.getRemark());
            return values;
        }

        @Override
        public List<TerminalJingpinVO> fromCursorToModel(Cursor cursor) {
            List<TerminalJingpinVO> listJingpin = new ArrayList<TerminalJingpinVO>();
            // Reads forward from the cursor's position until moveToNext returns false, so an empty
            // cursor gives an empty list.
            while (cursor.moveToNext()) {
                TerminalJingpinVO jingpin = new TerminalJingpinVO();
                // _id is read as an int here, and this is the value getIdFromModel returns later.
                jingpin.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                jingpin.setTerminal_server_id(cursor.getString(cursor.getColumnIndex("terminal_server_id")));
                jingpin.setJingpin_name(cursor.getString(cursor.getColumnIndex("jingpin_name")));
                jingpin.setJingpin_spec(cursor.getString(cursor.getColumnIndex("jingpin_spec")));
                jingpin.setJingpin_factory(cursor.getString(cursor.getColumnIndex("jingpin_factory")));
                jingpin.setMonth_sale(cursor.getString(cursor.getColumnIndex("month_sale")));
                jingpin.setOperator_name(cursor.getString(cursor.getColumnIndex("operator_name")));
                jingpin.setOperator_tel(cursor.getString(cursor.getColumnIndex("operator_tel")));
                jingpin.setOperator_company(cursor.getString(cursor.getColumnIndex("operator_company")));
                jingpin.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                listJingpin.add(jingpin);
            }
            return listJingpin;
        }

        @Override
        public int getIdFromModel(TerminalJingpinVO model) {
            return model.getId();
        }

    }
}
