/*
 * Keeps market category names in T_MARKET_CATEGORIES, which has an _id and one text column. Reads
 * go through GenericDAO with the nested mapper. insertList writes one name with its own compiled
 * statement inside a transaction, using the db reference kept here.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IMarketCategotinsDAO;
import com.android.yiling.app.model.MarketCategotinsVO;

import java.util.ArrayList;
import java.util.List;

public class MarketCategotinsDAO  extends GenericDAO<MarketCategotinsVO> implements IMarketCategotinsDAO {
	private static final String CLASS_NAME = "MarketCategotinsDAO"; // 访问DAO
	private static final String TABLE_NAME = "T_MARKET_CATEGORIES"; // 表名
	 private static final String[] COLUMNS = {"_id",
	 "market_categories" };
	 
	 /**
	  * This reference is also handed to GenericDAO; insertList uses it directly for
	  * compileStatement and the transaction calls.
	  */
	 private SQLiteDatabase db;
	public MarketCategotinsDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	
		
	}

	private static class CommonConfigMapper implements IMapper<MarketCategotinsVO> {

		@Override
		public ContentValues fromModelToContentValues(MarketCategotinsVO model) {
			  ContentValues values = new ContentValues();

				values.put("market_categories", model.getMarket_categories());
          
				return values;
		}

		@Override
		public List<MarketCategotinsVO> fromCursorToModel(Cursor cursor) {
			  List<MarketCategotinsVO> list = new ArrayList<MarketCategotinsVO>();
			while (cursor.moveToNext()) {
				
				MarketCategotinsVO  marketCategotins  = new MarketCategotinsVO();
				
				marketCategotins.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				marketCategotins.setMarket_categories(cursor.getString(cursor.getColumnIndex("market_categories")));
              
				 
              list.add(marketCategotins);
            	
			}
			return list;
		}

		@Override
		public int getIdFromModel(MarketCategotinsVO model) {
			return model.getId();
		}
			
		
	}
	
	/**
	* 插入一条市场类别记录
	*/
	@Override
	public boolean insertList(String marketCategories) {
		// The statement is compiled before the transaction starts and outside the try, so a
		// failure here leaves nothing open.
		SQLiteStatement sqLiteStatement = db.compileStatement("insert into T_MARKET_CATEGORIES(market_categories) values(?)");
		db.beginTransaction();
		try {
			// bindString throws on a null name, and the finally block still ends the transaction
			// and closes the statement.
			sqLiteStatement.bindString(1, marketCategories);
			sqLiteStatement.executeInsert();
			// This runs only after executeInsert returns; if the insert throws, it is skipped and
			// endTransaction rolls the insert back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			sqLiteStatement.close();
		}
		// The row id from executeInsert is not checked, so true is returned whenever no exception
		// escapes.
		return true;
	}
}
