/*
 * Keeps purchasing-contact records per terminal in T_AGENT_TERMINAL_PURCHASE_INFO. getDanWei reads
 * all rows for one terminalID through the inherited GenericDAO helper, which was given the nested
 * mapper in the constructor. insertList logs the list size to standard output, then inserts each
 * row through one compiled statement inside a single transaction on the stored db handle.
 * queryByKeywords and queryPointTerminal return null rather than a list.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITerminalPurchaseDAO;
import com.android.yiling.app.model.TerminalPurchaseVO;

import java.util.ArrayList;
import java.util.List;

public class TerminalPurchaseDAO extends GenericDAO<TerminalPurchaseVO>
        implements ITerminalPurchaseDAO {
    private static final String CLASS_NAME = TerminalPurchaseDAO.class
            .getSimpleName();
    private static final String TABLE_NAME = "T_AGENT_TERMINAL_PURCHASE_INFO";
    /**
     * _id first, then the nine columns written by insertList and the mapper, in the same order.
     */
    private static final String[] COLUMNS = new String[] { "_id", "sid",
            "terminalID", "purchaseName", "deptName", "tel", "empduty",
            "birthday", "customerRelation", "tasteHobby" };

    /**
     * Used directly by insertList to compile the statement and manage the transaction.
     */
    private SQLiteDatabase db;

    public TerminalPurchaseDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<TerminalPurchaseVO> queryByKeywords(String key) {
        return null;
    }

    @Override
    public List<TerminalPurchaseVO> getDanWei(String s) {
        // Exact match on terminalID; every purchase contact for that terminal comes back.
        return super.queryForList("terminalID = ?", new String[] { s });
    }

    @Override
    public boolean insertList(List<TerminalPurchaseVO> list) {
        // Reading list.size() here means a null list throws before any statement or transaction is
        // created.
        System.out.println("123:" + list.size());
        // Placeholders 1 to 9 run sid, terminalID, purchaseName, deptName, tel, empduty, birthday,
        // customerRelation, tasteHobby; note that customerRelation comes before tasteHobby here.
        String sql = "insert into T_AGENT_TERMINAL_PURCHASE_INFO(sid,terminalID,"
                + "purchaseName,deptName,tel,empduty,birthday,customerRelation"
                + ",tasteHobby)values(?,?,?,?,?,?,?,?,?)";
        // Compiled once, before the transaction, and reused for every row.
        SQLiteStatement stmt = db.compileStatement(sql);
        db.beginTransaction();
        try {
        for (TerminalPurchaseVO model : list) {
            // Every index is rebound on each pass. bindString throws on null, so each field must
            // be a non-null string.
            stmt.bindString(1, model.getSid());
            stmt.bindString(2, model.getTerminalID());
            stmt.bindString(3, model.getPurchaseName());
            stmt.bindString(4, model.getDeptName());
            stmt.bindString(5, model.getTel());
            stmt.bindString(6, model.getEmpduty());
            stmt.bindString(7, model.getBirthday());
            stmt.bindString(8, model.getCustomerRelation());
            stmt.bindString(9, model.getTasteHobby());
            stmt.executeInsert();
        }
        // Reached only after all rows are inserted; otherwise endTransaction in finally rolls back
        // this call's rows.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
        // True on any normal return, an empty list included.
        return true;
    }

    @Override
    public List<TerminalPurchaseVO> queryPointTerminal() {
        return null;
    }

    private static class CommonConfigMapper implements
            IMapper<TerminalPurchaseVO> {

        @Override
        public ContentValues fromModelToContentValues(TerminalPurchaseVO model) {
            ContentValues values = new ContentValues();
            // _id is not put into the values, so the model's id is never written through this
            // mapping.
            values.put("sid", model.getSid());
            values.put("terminalID", model.getTerminalID());
            values.put("purchaseName", model.getPurchaseName());
            values.put("deptName", model.getDeptName());
            values.put("tel", model.getTel());
            values.put("empduty", model.getEmpduty());
            values.put("birthday", model.getBirthday());
            values.put("customerRelation", model.getCustomerRelation());
            values.put("tasteHobby", model.getTasteHobby());
            return values;
        }

        @Override
        public List<TerminalPurchaseVO> fromCursorToModel(Cursor cursor) {
            List<TerminalPurchaseVO> listDanWei = new ArrayList<TerminalPurchaseVO>();
            // Iterates from the cursor's current position; a cursor with no rows yields an empty
            // list.
            while (cursor.moveToNext()) {
                TerminalPurchaseVO purchase = new TerminalPurchaseVO();
                // Each named column must be present in the cursor, since getColumnIndex returns -1
                // for a missing one.
                purchase.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                purchase.setSid(cursor.getString(cursor.getColumnIndex("sid")));
                purchase.setTerminalID(cursor.getString(cursor.getColumnIndex("terminalID")));
                purchase.setPurchaseName(cursor.getString(cursor.getColumnIndex("purchaseName")));
                purchase.setDeptName(cursor.getString(cursor.getColumnIndex("deptName")));
                purchase.setTel(cursor.getString(cursor.getColumnIndex("tel")));
                purchase.setEmpduty(cursor.getString(cursor.getColumnIndex("empduty")));
                purchase.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
                purchase.setCustomerRelation(cursor.getString(cursor.getColumnIndex("customerRelation")));
                purchase.setTasteHobby(cursor.getString(cursor.getColumnIndex("tasteHobby")));
                listDanWei.add(purchase);
            }
            return listDanWei;
        }

        @Override
        public int getIdFromModel(TerminalPurchaseVO model) {
            // Returns the _id copied from the row in fromCursorToModel.
            return model.getId();
        }

    }
}
