/*
 * Stores and fetches the products recorded for each terminal in T_TERMINAL_PRODUCT_INFO. getAll
 * reads the rows for one terminal_server_id through the inherited GenericDAO helper, which
 * receives the nested mapper at construction. insertList writes a whole list in a single
 * transaction, binding ten string columns per row into one reused statement on the db handle kept
 * here. The mapper converts models to ContentValues and cursor rows back to TerminalProductVO
 * objects, and the same ten data columns appear in the same order everywhere.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITerminalProductDAO;
import com.android.yiling.app.model.TerminalProductVO;

import java.util.ArrayList;
import java.util.List;

public class TerminalProductDAO extends GenericDAO<TerminalProductVO>
        implements ITerminalProductDAO {
    private static final String CLASS_NAME = TerminalProductDAO.class
            .getSimpleName();
    private static final String TABLE_NAME = "T_TERMINAL_PRODUCT_INFO";
    /**
     * _id first, followed by the ten data columns in the same order as the insert and the mapper.
     */
    private static final String[] COLUMNS = new String[] { "_id",
            "terminal_server_id", "product_id", "product_name",
            "develop_time", "operator_name", "operator_tel",
            "distribution_company", "first_fahuo_company", "first_agent_name",
            "remark"};

    /**
     * Kept so insertList can compile its statement and control the transaction directly.
     */
    private SQLiteDatabase db;

    public TerminalProductDAO(SQLiteDatabase db) {
        // The superclass uses this nested mapper to convert rows for its inherited query methods.
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public boolean insertList(List<TerminalProductVO> list) {
        // Ten placeholders line up with bind indexes 1 to 10, terminal_server_id first and remark
        // last; _id is assigned outside this statement.
        String sql = "insert into T_TERMINAL_PRODUCT_INFO(terminal_server_id,"
                + "product_id,product_name,develop_time,operator_name,"
                + "operator_tel,distribution_company,first_fahuo_company,first_agent_name,remark)"
                + " values(?,?,?,?,?,?,?,?,?,?)";
        // Compiled before beginTransaction, so a compile failure leaves no transaction to close.
        SQLiteStatement stmt = db.compileStatement(sql);
        db.beginTransaction();
        try {
        for (TerminalProductVO model : list) {
            // Each pass binds all ten indexes, so nothing from the previous row remains. A null
            // getter result makes bindString throw and ends the loop early.
            stmt.bindString(1, model.getTerminal_server_id());
            stmt.bindString(2, model.getProduct_id());
            stmt.bindString(3, model.getProduct_name());
            // develop_time is bound as text, so the model must already hold it in its string form.
            stmt.bindString(4, model.getDevelop_time());
            stmt.bindString(5, model.getOperator_name());
            stmt.bindString(6, model.getOperator_tel());
            stmt.bindString(7, model.getDistribution_company());
            stmt.bindString(8, model.getFirst_fahuo_company());
            stmt.bindString(9, model.getFirst_agent_name());
            stmt.bindString(10, model.getRemark());
            stmt.executeInsert();
        }
        // Marks the batch for commit only once the loop finishes; an exception skips it, and
        // endTransaction then rolls back every row from this call.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after endTransaction on both paths, so the statement never outlives the
            // call.
            stmt.close();
        }
        // Returns true on any normal completion, including an empty list.
        return true;
    }

    @Override
    public List<TerminalProductVO> getAll(String id) {
        // Exact match on terminal_server_id, returning every product row for that terminal.
        return super.queryForList("terminal_server_id = ?", new String[] { id });
    }

    private static class CommonConfigMapper implements
            IMapper<TerminalProductVO> {

        @Override
        public ContentValues fromModelToContentValues(TerminalProductVO model) {
            ContentValues values = new ContentValues();
            // _id is not included, so inserting through these values never writes the model's id.
            values.put("terminal_server_id", model.getTerminal_server_id());
            values.put("product_id", model.getProduct_id());
            values.put("product_name", model.getProduct_name());
            values.put("develop_time",model.getDevelop_time());
            values.put("operator_name",model.getOperator_name());
            values.put("operator_tel",model.getOperator_tel());
            values.put("distribution_company",model.getDistribution_company());
            values.put("first_fahuo_company",model.getFirst_fahuo_company());
            values.put("first_agent_name",model.getFirst_agent_name());
            values.put("remark",model.getRemark());
            return values;
        }

        @Override
        public List<TerminalProductVO> fromCursorToModel(Cursor cursor) {
            List<TerminalProductVO> listProduct = new ArrayList<TerminalProductVO>();
            // Reads forward until moveToNext returns false; an empty cursor produces an empty
            // list.
            while (cursor.moveToNext()) {
                TerminalProductVO product = new TerminalProductVO();
                // The int _id read here is the value getIdFromModel hands back.
                product.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                product.setTerminal_server_id(cursor.getString(cursor.getColumnIndex("terminal_server_id")));
                product.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
                product.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
                product.setDevelop_time(cursor.getString(cursor.getColumnIndex("develop_time")));
                product.setOperator_name(cursor.getString(cursor.getColumnIndex("operator_name")));
                product.setOperator_tel(cursor.getString(cursor.getColumnIndex("operator_tel")));
                product.setDistribution_company(cursor.getString(cursor.getColumnIndex("distribution_company")));
                product.setFirst_fahuo_company(cursor.getString(cursor.getColumnIndex("first_fahuo_company")));
                product.setFirst_agent_name(cursor.getString(cursor.getColumnIndex("first_agent_name")));
                product.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                listProduct.add(product);
            }
            return listProduct;
        }

        @Override
        public int getIdFromModel(TerminalProductVO model) {
            return model.getId();
        }

    }
}
