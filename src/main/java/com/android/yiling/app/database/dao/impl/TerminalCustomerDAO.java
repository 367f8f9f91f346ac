/*
 * Reads and writes terminal customer rows in T_TERMINAL_CUSTOMER_INFO, using the inherited
 * GenericDAO query helper for filtered reads and its own SQLiteStatement loop for bulk inserts.
 * Reads filter by a hospital-name substring, an exact seller code, an exact province or a fixed
 * if_point_customer value. The nested mapper is handed to the superclass constructor and converts
 * between TerminalCustomerVO objects and database rows. insertList writes straight through the db
 * handle kept on the instance, wrapping every row in one transaction.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITerminalCustomerDAO;
import com.android.yiling.app.model.TerminalCustomerVO;

import java.util.ArrayList;
import java.util.List;

public class TerminalCustomerDAO extends GenericDAO<TerminalCustomerVO>
        implements ITerminalCustomerDAO {
    private static final String CLASS_NAME = TerminalCustomerDAO.class
            .getSimpleName();
    private static final String TABLE_NAME = "T_TERMINAL_CUSTOMER_INFO";
    /**
     * _id comes first, followed by the eight data columns that insertList and the mapper write, in
     * the same order.
     */
    private static final String[] COLUMNS = new String[]{"_id", "sellerCode",
            "hospId", "hospName", "province", "provinceName", "city",
            "cityName", "remark"};

    /**
     * Kept here because insertList compiles a statement and runs a transaction on this handle
     * directly, outside the inherited helpers.
     */
    private SQLiteDatabase db;
    private BusinessService business;

    public TerminalCustomerDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<TerminalCustomerVO> queryByKeywords(String key) {
        // The key is wrapped in % on both sides, so "Ren" becomes "%Ren%" and matches any hospName
        // containing it; % or _ inside the key also act as LIKE wildcards, and a null key becomes
        // "%null%".
        return super.queryForList("hospName like ?", new String[]{"%" + key
                + "%"});
    }

    @Override
    public List<TerminalCustomerVO> getAllTerminal(String id) {
        // Exact match on sellerCode; returns whatever list the inherited helper builds for this
        // where clause.
        return super.queryForList("sellerCode = ?", new String[]{id});
    }

    @Override
    public boolean insertList(List<TerminalCustomerVO> list) {
        // _id is left out of the column list, and the eight placeholders line up with bind indexes
        // 1 to 8 below, from sellerCode through remark.
        String sql = "insert into T_TERMINAL_CUSTOMER_INFO(sellerCode,hospId,hospName,province,provinceName,city,cityName,remark) values(?,?,?,?,?,?,?,?)";
        // Compiled before the transaction begins, so a failure here leaves no transaction open;
        // the one statement is reused for every row.
        SQLiteStatement stmt = db.compileStatement(sql);
        db.beginTransaction();
        try {
        for (TerminalCustomerVO vo : list) {
            // Each pass rebinds all eight indexes, so no value from the previous row carries over;
            // bindString rejects null with IllegalArgumentException, so every getter must return a
            // non-null string.
            stmt.bindString(1, vo.getSellerCode());
            stmt.bindString(2, vo.getHospId());
            stmt.bindString(3, vo.getHospName());
            stmt.bindString(4, vo.getProvince());
            stmt.bindString(5, vo.getProvinceName());
            stmt.bindString(6, vo.getCity());
            stmt.bindString(7, vo.getCityName());
            stmt.bindString(8, vo.getRemark());
            stmt.executeInsert();
        }
        // If any insert throws, this is never reached, and endTransaction rolls back every row
        // inserted so far.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
        // Returns true whenever no exception escapes; an empty list commits an empty transaction
        // and still returns true.
        return true;
    }

    @Override
    public List<TerminalCustomerVO> queryPointTerminal() {
        return super.queryForList("if_point_customer = ?", new String[]{"是"});
    }


    private static class CommonConfigMapper implements IMapper<TerminalCustomerVO> {

        @Override
        public ContentValues fromModelToContentValues(TerminalCustomerVO model) {
            ContentValues values = new ContentValues();
                values.put("sellerCode", model.getSellerCode());
                values.put("hospId", model.getHospId());
                values.put("hospName",model.getHospName());
                values.put("province",model.getProvince());
                values.put("provinceName",model.getProvinceName());
                values.put("city", model.getCity());
                values.put("cityName",model.getCityName());
                values.put("remark",model.getRemark());

            return values;
        }

        @Override
        public List<TerminalCustomerVO> fromCursorToModel(Cursor cursor) {
            List<TerminalCustomerVO> listTerminal = new ArrayList<TerminalCustomerVO>();
            // Iterates from the cursor's current position; a freshly queried cursor yields every
            // row, and an empty one yields an empty list. Each listed column must be present in
            // the cursor, because getColumnIndex gives -1 for a missing one.
            while (cursor.moveToNext()) {
                TerminalCustomerVO terminal = new TerminalCustomerVO();
                terminal.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                terminal.setSellerCode(cursor.getString(cursor.getColumnIndex("sellerCode")));
                terminal.setHospId(cursor.getString(cursor.getColumnIndex("hospId")));
                terminal.setHospName(cursor.getString(cursor.getColumnIndex("hospName")));
                terminal.setProvince(cursor.getString(cursor.getColumnIndex("province")));
                terminal.setProvinceName(cursor.getString(cursor.getColumnIndex("provinceName")));
                terminal.setCity(cursor.getString(cursor.getColumnIndex("city")));
                terminal.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                terminal.setRemark(cursor.getString(cursor.getColumnIndex("remark")));

                listTerminal.add(terminal);
            }
            return listTerminal;
        }

        @Override
        public int getIdFromModel(TerminalCustomerVO model) {
            return model.getId();
        }

    }

    @Override
    public List<TerminalCustomerVO> getYiYuan(String s) {
        // Exact match on the province column, using the given string as the only argument.
        return super.queryForList("province = ?", new String[]{s});
    }
}
