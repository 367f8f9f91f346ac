/*
 * Records rows of time, down and up values in T_TRAFFIC and maps them to LiuLiangVO objects. The
 * constructor hands GenericDAO the table, its four columns and a private mapper. queryNotSyncData
 * selects rows by an exact time match through the inherited queryForList. The mapper writes the
 * three non-id fields, and reads all four back, as strings except for the int id.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ILiuLiangDAO;
import com.android.yiling.app.model.LiuLiangVO;

import java.util.ArrayList;
import java.util.List;

public class LiuLiangDAO extends GenericDAO<LiuLiangVO> implements
		ILiuLiangDAO {

	private static final String TABLE_NAME = "T_TRAFFIC";
	private static final String CLASS_NAME = "LiuLiangDAO";
	private static final String[] COLUMNS = new String[] { "_id", "time",
			"down", "up" };

	private SQLiteDatabase db;

	public LiuLiangDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	
	  @Override
		public List<LiuLiangVO> queryNotSyncData(String time) {
			// Matching is equality on time, with the argument bound through the ? placeholder, so
			// only rows whose time equals the passed value are returned.
			return super.queryForList("time = ?", new String[]{time});

		}
	  private static class CommonConfigMapper implements
	  IMapper<LiuLiangVO> {
		  

			
			@Override
			public ContentValues fromModelToContentValues(LiuLiangVO model) {

			 ContentValues initialValues = new ContentValues();
			 // _id is not put, so the model's id is never written by this mapping.
			 initialValues.put("time", model.getTime());
			 initialValues.put("down", model.getDown());
			 initialValues.put("up", model.getUp());
			 return initialValues;

			}

			@Override
			public List<LiuLiangVO> fromCursorToModel(Cursor cursor) {
				List<LiuLiangVO> list = new ArrayList<LiuLiangVO>();

				// Each remaining cursor row becomes one model, and down and up are read as
				// strings.
				while (cursor.moveToNext()) {
					LiuLiangVO model = new LiuLiangVO();
					model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
					model.setTime(cursor.getString(cursor.getColumnIndex("time")));
					model.setDown(cursor.getString(cursor.getColumnIndex("down")));
					model.setUp(cursor.getString(cursor.getColumnIndex("up")));
					list.add(model);
				}
				return list;
			}

			@Override
			public int getIdFromModel(LiuLiangVO model) {
				return model.getId();
			}

		}
	  
	
	  
	  
	  
	
}
