/*
 * Stores market activity fill-ins in T_MARKEFILL_INFO: filler location, fill time, activity time,
 * name, type, theme and place, participants, expense, actual figure, product, summary and sync
 * flag. The constructor gives GenericDAO the table, the seventeen column names and the nested
 * mapper. The mapper pairs model fields with column names in both directions. queryNotSyncData
 * selects rows by their is_synchronized value.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IMarkeFillDAO;
import com.android.yiling.app.model.MarkeFillVO;

import java.util.ArrayList;
import java.util.List;

public class MarkeFillDAO  extends GenericDAO<MarkeFillVO> implements IMarkeFillDAO {
	private static final String CLASS_NAME = "MarkeFillDAO"; // 访问DAO
	private static final String TABLE_NAME = "T_MARKEFILL_INFO"; // 表名
	/**
	 * activity_summary comes last, after is_synchronized. The mapper writes through ContentValues
	 * keys and reads through getColumnIndex, both by name, so its own code does not depend on this
	 * order.
	 */
	private static final String[] COLUMNS = {"_id",
        "seller_code", 
        "lon_itude",
	    "lat_itude", 
	    "address" , 
	    "fill_time",
	    "activity_time", 
	    "activity_name",
	    "activity_type",
	    "activity_theme", 
	    "activity_address",
	    "participant", 
	    "expense",
	    "actual",
	    "product_name",
	    "is_synchronized",
	    "activity_summary"
			};

    private SQLiteDatabase db;
	public MarkeFillDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	private static class CommonConfigMapper implements IMapper<MarkeFillVO> {
		@Override
		public ContentValues fromModelToContentValues(MarkeFillVO model) {
              // There are sixteen values, one for each column except _id, so no row id is written
              // from the model.
              ContentValues values= new ContentValues();
 
              values.put("seller_code", model.getSeller_code());
              values.put("lon_itude", model.getLon_itude());
              values.put("lat_itude", model.getLat_itude());
              values.put("address", model.getAddress());
              values.put("fill_time",model.getFill_time());
              
              values.put("activity_time", model.getActivity_time());
              values.put("activity_name", model.getActivity_name());
              values.put("activity_type", model.getActivity_type());
              values.put("activity_theme", model.getActivity_theme());
              values.put("activity_address", model.getActivity_address());
              
              values.put("participant", model.getParticipant());
              values.put("expense", model.getExpense());
              values.put("actual", model.getActual());
              values.put("product_name", model.getProduct_name());
              values.put("is_synchronized", model.getIs_synchronized());
              
              values.put("activity_summary", model.getActivity_summary());
              
				return values;
		}

		@Override
		public List<MarkeFillVO> fromCursorToModel(Cursor cursor) {
			List<MarkeFillVO> list = new ArrayList<MarkeFillVO>();
			// Each moveToNext step builds one MarkeFillVO. A cursor with no rows gives an empty
			// list, and the cursor is not closed here.
			while (cursor.moveToNext()) {
				
				MarkeFillVO  markefill  = new MarkeFillVO();
				
				markefill.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				markefill.setSeller_code(cursor.getString(cursor.getColumnIndex("seller_code")));
				 markefill.setLon_itude(cursor.getString(cursor.getColumnIndex("lon_itude")));
				 markefill.setLat_itude(cursor.getString(cursor.getColumnIndex("lat_itude")));
				 markefill.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				 markefill.setFill_time(cursor.getString(cursor.getColumnIndex("fill_time")));
				 
				 markefill.setActivity_time(cursor.getString(cursor.getColumnIndex("activity_time")));
				 markefill.setActivity_name(cursor.getString(cursor.getColumnIndex("activity_name")));
				 markefill.setActivity_type(cursor.getString(cursor.getColumnIndex("activity_type")));
				 markefill.setActivity_theme(cursor.getString(cursor.getColumnIndex("activity_theme")));
				 markefill.setActivity_address(cursor.getString(cursor.getColumnIndex("activity_address")));
				 
				 markefill.setParticipant(cursor.getString(cursor.getColumnIndex("participant")));
				 // expense and actual come back through getString, so the model receives them as
				 // text.
				 markefill.setExpense(cursor.getString(cursor.getColumnIndex("expense")));
				 markefill.setActual(cursor.getString(cursor.getColumnIndex("actual")));
				 markefill.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
				 // Only _id and is_synchronized are read with getInt; every other column is read
				 // as a string.
				 markefill.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
				 markefill.setActivity_summary(cursor.getString(cursor.getColumnIndex("activity_summary")));

	              list.add(markefill);
	            	
			}			
			return list;
		}
   
		@Override
		public int getIdFromModel(MarkeFillVO model) {
			return model.getId();
		}
	}
	@Override
	public List<MarkeFillVO> queryNotSyncData(String is_synchronized) {
		// The flag travels as a bound argument. For example, passing "0" gives the array {"0"} for
		// the single placeholder.
		return super.queryForList("is_synchronized =?",new String[] {is_synchronized});
	}
	
}
