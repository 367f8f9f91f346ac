/*
 * Records visits (location, department, fill and visit times, visit name, content, effect and sync
 * flag) in T_OTHER_VISIT_INFO. GenericDAO gets the table, the columns and the nested mapper, which
 * pairs model fields with columns in both directions. queryNotSyncData returns the rows whose
 * is_synchronized matches the argument.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IOtherVisitDAO;
import com.android.yiling.app.model.OtherVisitVO;

import java.util.ArrayList;
import java.util.List;

public class OtherVisitDAO extends GenericDAO<OtherVisitVO> implements IOtherVisitDAO {
	private static final String CLASS_NAME = "OtherVisitDAO"; // 访问DAO
	private static final String TABLE_NAME = "T_OTHER_VISIT_INFO"; // 表名
	/**
	 * All twelve columns are read back by name in fromCursorToModel; all except _id are written.
	 */
	private static final String[] COLUMNS = { "_id", "seller_code","lon_itude",
			"lat_itude", "address", "dept_name","dq_time","visit_time",
			"is_synchronized","visit_name", "visit_content","visit_effect"
			};

	private SQLiteDatabase db;

	public OtherVisitDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	private static class CommonConfigMapper implements IMapper<OtherVisitVO> {		

		@Override
		public ContentValues fromModelToContentValues(OtherVisitVO model) {
			   ContentValues values = new ContentValues();
		     
				values.put("seller_code", model.getSellerCode());
				// getLot goes to lon_itude and getLat to lat_itude, mirrored by setLot and setLat
				// on the read side.
				values.put("lon_itude", model.getLot());
				values.put("lat_itude", model.getLat());
				values.put("address", model.getAddress());
				values.put("dept_name", model.getDeptName());
				
				// The dq_time column holds the model's fill time, and fromCursorToModel reads it
				// back through setFillTime, so both sides must change together.
				values.put("dq_time", model.getFillTime());
				values.put("visit_time", model.getVisitTime());
				values.put("is_synchronized", model.getIs_synchronized());

				values.put("visit_name", model.getVisitName());
				values.put("visit_content", model.getVisitContent());
				values.put("visit_effect", model.getVisitEffect());

				return values;
		}

		@Override
		public List<OtherVisitVO> fromCursorToModel(Cursor cursor) {
			 List<OtherVisitVO> list = new ArrayList<OtherVisitVO>();
			// Walks from the cursor's current position with moveToNext. An empty cursor gives an
			// empty list, and the cursor is not closed here.
			while (cursor.moveToNext()) {	

				OtherVisitVO otherVisit  = new OtherVisitVO();

				otherVisit.setId (cursor.getInt(cursor.getColumnIndex("_id")));
				otherVisit.setSellerCode(cursor.getString(cursor.getColumnIndex("seller_code")));
				otherVisit .setLot(cursor.getString(cursor.getColumnIndex("lon_itude")));
				otherVisit.setLat(cursor.getString(cursor.getColumnIndex("lat_itude")));
				otherVisit.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				otherVisit.setDeptName(cursor.getString(cursor.getColumnIndex("dept_name")));
				
				otherVisit.setFillTime(cursor.getString(cursor.getColumnIndex("dq_time")));
				otherVisit.setVisitTime(cursor.getString(cursor.getColumnIndex("visit_time")));
				otherVisit.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
				otherVisit.setVisitName(cursor.getString(cursor.getColumnIndex("visit_name")));
				otherVisit.setVisitContent(cursor.getString(cursor.getColumnIndex("visit_content")));
			
				otherVisit.setVisitEffect(cursor.getString(cursor.getColumnIndex("visit_effect")));
		

				list.add(otherVisit);
			}
			return list;
		}


		@Override
		public int getIdFromModel(OtherVisitVO model) {
			return model.getId();
		}
		
	}
		
	@Override
	public List<OtherVisitVO> queryNotSyncData(String is_synchronized) {
		// For example, "1" is bound as the only argument for the placeholder, so only rows with
		// that sync value are returned.
		return super.queryForList("is_synchronized =?",new String[] {is_synchronized});
	}
	}
