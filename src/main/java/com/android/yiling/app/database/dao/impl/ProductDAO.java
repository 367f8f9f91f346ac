/*
 * Keeps the product catalogue in T_PRODUCT_INFO, one row per ProductVO with id, name, spec, units,
 * pym, ji_type, plant, item_pym, remark and ClassID. A nested mapper converts between models and
 * rows by column name and is passed, together with the table name and COLUMNS, to GenericDAO.
 * insertList writes a whole list through one compiled statement in a single transaction, so the
 * batch commits or rolls back as a unit. Reads go through GenericDAO, either by exact product_id
 * or by a substring of product_name.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IProductDAO;
import com.android.yiling.app.model.ProductVO;

import java.util.ArrayList;
import java.util.List;

public class ProductDAO extends GenericDAO<ProductVO> implements
		IProductDAO {

	/**
	 * Kept alongside GenericDAO's copy so insertList can compile statements and manage
	 * transactions on it.
	 */
	private SQLiteDatabase db;

	private static class CommonConfigMapper implements
			IMapper<ProductVO> {

		@Override
		public ContentValues fromModelToContentValues(
				ProductVO model) {
			// Only the 11 data columns are put; _id is left out, so the row id is not written from
			// the model.
			ContentValues value = new ContentValues();
            value.put("product_id", model.getProduct_id());
			value.put("product_name", model.getProduct_name());
			value.put("product_spec", model.getProduct_spec());
            value.put("product_unit", model.getProduct_unit());
            value.put("package_unit", model.getPackage_unit());
			
			value.put("pym", model.getPym());
			value.put("ji_type", model.getJi_type());
			value.put("plant", model.getPlant());
			value.put("item_pym", model.getItemPym());
			value.put("remark", model.getRemark());
			value.put("ClassID", model.getClassID());
			return value;
		}

		@Override
		public List<ProductVO> fromCursorToModel(Cursor cursor) {
			List<ProductVO> list = new ArrayList<ProductVO>();
			ProductVO model = null;
			// Each moveToNext creates a new ProductVO; an empty cursor returns an empty list, and
			// the cursor is not closed here.
			while (cursor.moveToNext()) {
				model = new ProductVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
                model.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
                model.setProduct_spec(cursor.getString(cursor.getColumnIndex("product_spec")));
                model.setProduct_unit(cursor.getString(cursor.getColumnIndex("product_unit")));
                model.setPackage_unit(cursor.getString(cursor.getColumnIndex("package_unit")));

                model.setPym(cursor.getString(cursor.getColumnIndex("pym")));
				model.setJi_type(cursor.getString(cursor.getColumnIndex("ji_type")));
				model.setPlant(cursor.getString(cursor.getColumnIndex("plant")));
				// The model property ItemPym is read from the column item_pym, and remark and
				// ClassID are read the same way by name.
				model.setItemPym(cursor.getString(cursor.getColumnIndex("item_pym")));
				model.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				model.setClassID(cursor.getString(cursor.getColumnIndex("ClassID")));
				list.add(model);
			}

			return list;
		}

		@Override
		public int getIdFromModel(ProductVO model) {
			return model.getId();
		}
	}

    private static final String TABLE_NAME = "T_PRODUCT_INFO";
    /**
     * _id followed by the 11 data columns, whose names must agree with the mapper and the insert
     * statement.
     */
    private static final String[] COLUMNS = { "_id", "product_id","product_name","product_spec","product_unit","package_unit","pym","ji_type","plant","item_pym","remark","ClassID"};

    private static final String CLASS_NAME = ProductDAO.class.getSimpleName();

    public ProductDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

	@Override
	public ProductVO getProductById(String id) {
		// Exact match on product_id, the catalogue key, not on the _id row id.
		return super.queryForObject("product_id = ?", new String[]{id});
	}

	@Override
	public boolean insertList(List<ProductVO> list) {
		// The spaces inside the column list do not matter to SQLite; bind index n fills the nth
		// name, so 1 is product_id and 11 is ClassID.
		final String sql = "insert into " + TABLE_NAME + "(product_id,product_name,product_spec,product_unit,package_unit,  pym, ji_type, plant, item_pym, remark,ClassID) values(?,?,?,?,?,?,?,?,?,?,?)";
		// Compiled once before the transaction and reused for every model.
		SQLiteStatement stmt = this.db.compileStatement(sql);
		db.beginTransaction();
		try {
		for (ProductVO model : list) {
			// bindString throws IllegalArgumentException for a null value, so every field of every
			// model must be non-null or the whole batch rolls back.
			stmt.bindString(1, model.getProduct_id());
			stmt.bindString(2, model.getProduct_name());
			stmt.bindString(3, model.getProduct_spec());
			stmt.bindString(4, model.getProduct_unit());
            stmt.bindString(5, model.getPackage_unit());

			stmt.bindString(6, model.getPym());
			stmt.bindString(7, model.getJi_type());
			stmt.bindString(8, model.getPlant());
			stmt.bindString(9, model.getItemPym());
			stmt.bindString(10, model.getRemark());
			stmt.bindString(11, model.getClassID());

			// All 11 indexes are rebound before each execute, so no value from the previous
			// product leaks into this row.
			stmt.executeInsert();
		}
		// Reached only if no insert threw; endTransaction then commits, otherwise it discards
		// every row of the batch.
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stmt.close();
		}
		// Returns true whenever it returns at all; an empty list commits nothing and still gives
		// true.
		return true;
	}

	@Override
	 public List<ProductVO> queryByKeywords(String keywords) {
		// Case-insensitive for ASCII in SQLite's default LIKE; "tab" becomes "%tab%" and matches
		// "Tablet".
		return super.queryForList("product_name like ?", new String[] {
				"%" + keywords + "%"
		});

	}


}
