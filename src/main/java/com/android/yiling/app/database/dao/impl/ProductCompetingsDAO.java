/*
 * Stores competing-product rows, each holding province, item id, item name and producer, in
 * T_PRODUCT_COMPETING_INFO. A nested mapper converts between ProductCompetingVO and rows by column
 * name for GenericDAO's generic queries. insertList bulk-loads a list through one compiled
 * statement in a single transaction. The lookups search by substring of Itemname or match Itemid
 * exactly.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.page.bean.ProductCompetingVO;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IProductCompetingDAO;

import java.util.ArrayList;
import java.util.List;

public class ProductCompetingsDAO extends GenericDAO<ProductCompetingVO> implements
		IProductCompetingDAO {

	private SQLiteDatabase db;

	private static class CommonConfigMapper implements
			IMapper<ProductCompetingVO> {

		@Override
		public ContentValues fromModelToContentValues(
				ProductCompetingVO model) {
			// _id is not put, so the row id is not written from the model.
			ContentValues value = new ContentValues();
			value.put("ProvinceID", model.getProvinceID());
			value.put("Itemid", model.getItemid());
			value.put("Itemname", model.getItemname());
			value.put("Producer", model.getProducer());
			return value;
		}

		@Override
		public List<ProductCompetingVO> fromCursorToModel(Cursor cursor) {
			List<ProductCompetingVO> list = new ArrayList<ProductCompetingVO>();
			ProductCompetingVO model = null;
			// Reads forward from the cursor's current position; an empty cursor gives an empty
			// list, and the cursor stays open for the caller.
			while (cursor.moveToNext()) {
				model = new ProductCompetingVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setProvinceID(cursor.getString(cursor.getColumnIndex("ProvinceID")));
				model.setItemid(cursor.getString(cursor.getColumnIndex("Itemid")));
				model.setItemname(cursor.getString(cursor.getColumnIndex("Itemname")));
				model.setProducer(cursor.getString(cursor.getColumnIndex("Producer")));
				list.add(model);
			}

			return list;
		}

		@Override
		public int getIdFromModel(ProductCompetingVO model) {
			return model.getId();
		}
	}

    private static final String TABLE_NAME = "T_PRODUCT_COMPETING_INFO";
    /**
     * _id plus the four data columns the mapper reads; the names must match the mapper and the
     * insert SQL.
     */
    private static final String[] COLUMNS = { "_id","ProvinceID", "Itemid", "Itemname","Producer"};

    private static final String CLASS_NAME = "ProductCompetingDAO";

    public ProductCompetingsDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<ProductCompetingVO> queryByKeywords(String keywords) {
        // Substring match on Itemname: "cold" becomes "%cold%"; an empty keyword matches every
        // non-null name.
        return super.queryForList("Itemname like ?", new String[] {
                    "%" + keywords + "%"
                });

    }

    @Override
    public boolean insertList(List<ProductCompetingVO> list) {
        // Bind indexes 1 to 4 follow this column order: ProvinceID, Itemid, Itemname, Producer.
        final String sql = "insert into " + TABLE_NAME + "(ProvinceID,Itemid,Itemname,Producer) values(?,?,?,?)";
        SQLiteStatement stmt = this.db.compileStatement(sql);
        db.beginTransaction();
        try {
        for (ProductCompetingVO model : list) {
			
			// bindString throws on null, so a model with any null field aborts the batch and rolls
			// back rows already inserted.
			stmt.bindString(1, model.getProvinceID());
			stmt.bindString(2, model.getItemid());
			stmt.bindString(3, model.getItemname());
			stmt.bindString(4, model.getProducer());
			
            stmt.executeInsert();
        }
        // Marked successful only after every row inserts; endTransaction then commits, otherwise
        // it rolls the batch back.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
        // Always true when it returns; errors propagate as exceptions.
        return true;
    }

	@Override
	public ProductCompetingVO getProductById(String id) {
		// Looks up by the Itemid column, not by the row's _id.
		return super.queryForObject("Itemid = ?", new String[]{id});
	}


}
