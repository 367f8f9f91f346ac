/*
 * Stores and reads business visit records in the T_BUSINESS_VISIT_INFO SQLite table through the
 * shared GenericDAO base. The constructor hands the table name, the column list and a private
 * mapper to the base class. The mapper turns a BusinessVisitVO into ContentValues for writes and
 * turns each cursor row back into a BusinessVisitVO for reads. The only query of its own,
 * queryNotSyncData, selects rows by their is_synchronized value.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IBusinessVisitDAO;
import com.android.yiling.app.model.BusinessVisitVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商家拜访SQLite管理类-
 */
public class BusinessVisitDAO extends GenericDAO<BusinessVisitVO> implements IBusinessVisitDAO {
	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "BusinessVisitDAO";
	private static final String TABLE_NAME = "T_BUSINESS_VISIT_INFO";
	/**
	 * Column list handed to the base class; it must name every column the mapper writes and reads,
	 * including the _id key.
	 */
	private static final String[] COLUMNS = new String[] { "_id", "seller_code",
			"lon_itude", "lat_itude", "address","dept_name","dq_time", "visit_time",
			"business_id", "business_name", "visit_name", "phone", "product_name",
			"defend_id", "defend_name", "visit_content", "visit_effect", "is_synchronized",
			"photo","visit_explain","stock_explain"};

	private SQLiteDatabase db;

	public BusinessVisitDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	/**
	 * The status is bound as a text argument, so a caller passes the flag as a string, for example
	 * "0", to get the rows whose is_synchronized equals it.
	 */
	public List<BusinessVisitVO> queryNotSyncData(String status) {
		return queryForList("is_synchronized =?", new String[] { status });
	}

	private static class CommonConfigMapper implements IMapper<BusinessVisitVO> {

		/**
		 * Every column except _id is written, so this map never sets or changes a row's key; the
		 * id travels only through setId and getIdFromModel.
		 */
		public ContentValues fromModelToContentValues(BusinessVisitVO model) {
			ContentValues map = new ContentValues();

			map.put("seller_code", model.getSeller_code());
			map.put("lon_itude", model.getLon_itude());
			map.put("lat_itude", model.getLat_itude());
			map.put("address", model.getAddress());

			map.put("dept_name", model.getDept_name());
			map.put("dq_time", model.getDq_time());
			map.put("visit_time", model.getVisit_time());
			map.put("business_id", model.getBusiness_id());
			map.put("business_name", model.getBusiness_name());
			map.put("visit_name", model.getVisit_name());
			map.put("phone", model.getPhone());
			// The model's item property is stored in the product_name column, and
			// fromCursorToModel reads it back the same way, so the two places must change
			// together.
			map.put("product_name", model.getItem());
			map.put("defend_id", model.getDefend_id());
			map.put("defend_name", model.getDefend_name());
			map.put("visit_content", model.getVisit_content());
			map.put("visit_effect", model.getVisit_effect());
			map.put("is_synchronized", model.getIs_synchronized());
			map.put("photo", model.getPhoto());
			map.put("visit_explain", model.getVisit_explain());
			map.put("stock_explain", model.getStock_explain());
			return map;
		}

		/**
		 * Reads from the cursor's current position to its end, building one model per row; a fresh
		 * cursor yields every row, and an empty one yields an empty list. The cursor is not closed
		 * here.
		 */
		public List<BusinessVisitVO> fromCursorToModel(Cursor cursor) {
			List<BusinessVisitVO> list = new ArrayList<BusinessVisitVO>();

			while (cursor.moveToNext()) {
				BusinessVisitVO model = new BusinessVisitVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setSeller_code(cursor.getString(cursor
								.getColumnIndex("seller_code")));
				model.setLon_itude(cursor.getString(cursor.getColumnIndex("lon_itude")));
				model.setLat_itude(cursor.getString(cursor.getColumnIndex("lat_itude")));
				model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				
				model.setDept_name(cursor.getString(cursor.getColumnIndex("dept_name")));
				model.setDq_time(cursor.getString(cursor.getColumnIndex("dq_time")));
				model.setVisit_time(cursor.getString(cursor
								.getColumnIndex("visit_time")));
				model.setBusiness_id(cursor.getString(cursor
								.getColumnIndex("business_id")));
				model.setBusiness_name(cursor.getString(cursor
						.getColumnIndex("business_name")));
				model.setVisit_name(cursor.getString(cursor
						.getColumnIndex("visit_name")));
				model.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
				model.setItem(cursor.getString(cursor
						.getColumnIndex("product_name")));
				model.setDefend_id(cursor.getString(cursor.getColumnIndex("defend_id")));
				model.setDefend_name(cursor.getString(cursor
								.getColumnIndex("defend_name")));
				model.setVisit_content(cursor.getString(cursor
								.getColumnIndex("visit_content")));
				model.setVisit_effect(cursor.getString(cursor
								.getColumnIndex("visit_effect")));
				// is_synchronized is read back as an integer, while queryNotSyncData matches it
				// against a string argument.
				model.setIs_synchronized(cursor.getInt(cursor
								.getColumnIndex("is_synchronized")));
				model.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
				
				model.setVisit_explain(cursor.getString(cursor
						.getColumnIndex("visit_explain")));
				model.setStock_explain(cursor.getString(cursor
						.getColumnIndex("stock_explain")));
				list.add(model);
			}

			return list;
		}

		public int getIdFromModel(BusinessVisitVO model) {
			return model.getId();
		}
	}
}
