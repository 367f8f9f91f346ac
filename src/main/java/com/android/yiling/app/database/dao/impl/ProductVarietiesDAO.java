/*
 * Keeps product variety names in the one-column table T_PRODUCT_VARIETIES (column
 * product_vatieties plus _id). A nested mapper lets GenericDAO read rows back as
 * ProductVarietiesVO. insertList adds a single string as one row through a compiled statement
 * inside a transaction.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IProductVarietiesDAO;
import com.android.yiling.app.model.ProductVarietiesVO;

import java.util.ArrayList;
import java.util.List;

public class ProductVarietiesDAO extends GenericDAO<ProductVarietiesVO> implements
IProductVarietiesDAO {

	private SQLiteDatabase db;

	private static class CommonConfigMapper implements
			IMapper<ProductVarietiesVO> {

		@Override
		public ContentValues fromModelToContentValues(
				ProductVarietiesVO model) {
			ContentValues value = new ContentValues();
			// Only product_vatieties is put; _id is not written from the model.
			value.put("product_vatieties", model.getProductVar());
			return value;
		}

		@Override
		public List<ProductVarietiesVO> fromCursorToModel(Cursor cursor) {
			List<ProductVarietiesVO> list = new ArrayList<ProductVarietiesVO>();
			ProductVarietiesVO model = null;
			while (cursor.moveToNext()) {
				model = new ProductVarietiesVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setProductVar(cursor.getString(cursor.getColumnIndex("product_vatieties")));
				list.add(model);
			}

			return list;
		}

		@Override
		public int getIdFromModel(ProductVarietiesVO model) {
			return model.getId();
		}
	}

    private static final String TABLE_NAME = "T_PRODUCT_VARIETIES";
    /**
     * _id and the single data column, spelled product_vatieties exactly as the mapper and insert
     * SQL use it.
     */
    private static final String[] COLUMNS = { "_id", "product_vatieties"};

    private static final String CLASS_NAME = ProductVarietiesDAO.class.getSimpleName();

    public ProductVarietiesDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

	@Override
	public boolean insertList(String productVarieties) {
		final String sql = "insert into " + TABLE_NAME + "(product_vatieties) values(?)";
		SQLiteStatement stmt = this.db.compileStatement(sql);
		db.beginTransaction();
		try {

		// bindString throws on null, so a null argument aborts and the transaction rolls back with
		// nothing inserted.
		stmt.bindString(1, productVarieties);

		stmt.executeInsert();

		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stmt.close();
		}
		// Always true when it returns; a failed insert surfaces as an exception.
		return true;
	}


}
