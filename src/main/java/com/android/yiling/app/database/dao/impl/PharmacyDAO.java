/*
 * Stores pharmacy records in the T_PHARMACY_INFO SQLite table and reads them back as PharmacyVO
 * beans. Reads pass a WHERE clause and its arguments to the inherited queryForList. The nested
 * mapper gives GenericDAO three things: ContentValues for a bean, beans for cursor rows, and a
 * bean's row id. insertList replaces the table's contents with a new list, using one compiled
 * statement inside one transaction. COLUMNS, the insert column list and the mapper's keys all name
 * the same 24 data columns, so a new column has to be added in each of these places.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IPharmacyDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：药店信息
 */

public class PharmacyDAO extends GenericDAO<PharmacyVO> implements IPharmacyDAO {
	private static final String CLASS_NAME = "PharmacyDAO";
	private static final String TABLE_NAME = "T_PHARMACY_INFO";
	/**
	 * "_id" is the local integer row id. The 24 data columns after it appear in the same order
	 * that insertList lists and binds them.
	 */
	private static final String[] COLUMNS = new String[] { "_id", "PharmacyID", "PharmacyName","provinceID",
			"CityID", "CountyID", "JiaoQu", "PharmacyType", "PharmacyAttribute", "PharmacyLevel", "Ifcb",
			"Ifdb", "Ifmb", "Ifyb", "ShopManger", "Tel", "SaleLevel", "ChainDept", "lat", "lot",
			"Address", "ItemGruop", "SellerCode","CreateTime","State" };
	/**
	 * This is the same handle passed to GenericDAO. It is kept here because insertList compiles a
	 * statement and opens a transaction on it directly.
	 */
	private SQLiteDatabase db;

	public PharmacyDAO(SQLiteDatabase db) {
		super(db, PharmacyDAO.TABLE_NAME, PharmacyDAO.COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	/**
	 * Matches a substring of PharmacyName, so "north" becomes the argument "%north%". A % or _
	 * inside keywords acts as a LIKE wildcard. A null keywords turns into the literal text
	 * "%null%".
	 */
	@Override
	public List<PharmacyVO> queryByKeywords(String keywords) {
		return  super.queryForList("PharmacyName like ?", new String[]{ "%" + keywords + "%" } );
	}

	/**
	 * Returns only rows whose SellerCode equals sellerCode exactly, with no wildcard matching.
	 */
	@Override
	public List<PharmacyVO> getAllPharmacy(String sellerCode) {
		return  super.queryForList("SellerCode = ?", new String[]{ sellerCode } );
	}

	@Override
	public boolean insertList(List<PharmacyVO> modelList) {
		// Replaces the stored list rather than adding to it: clearAll runs first, then each bean
		// is inserted. An empty modelList still runs clearAll and commits, which leaves no
		// pharmacy rows.
		StringBuffer sbuff = new StringBuffer();
		sbuff.append("insert into ");
		sbuff.append(TABLE_NAME);
		sbuff.append("(");
		sbuff.append("PharmacyID");
		sbuff.append(",");
		sbuff.append("PharmacyName");
		sbuff.append(",");
		// SQLite compares column names without regard to case, so ProvinceID here names the same
		// column as "provinceID" in COLUMNS and the mapper.
		sbuff.append("ProvinceID");
		sbuff.append(",");
		sbuff.append("CityID");
		sbuff.append(",");
		sbuff.append("CountyID");
		sbuff.append(",");
		sbuff.append("JiaoQu");
		sbuff.append(",");
		sbuff.append("PharmacyType");
		sbuff.append(",");
		sbuff.append("PharmacyAttribute");
		sbuff.append(",");
		sbuff.append("PharmacyLevel");
		sbuff.append(",");
		sbuff.append("Ifcb");
		sbuff.append(",");
		sbuff.append("Ifdb");
		sbuff.append(",");
		sbuff.append("Ifmb");
		sbuff.append(",");
		sbuff.append("Ifyb");
		sbuff.append(",");
		sbuff.append("ShopManger");
		sbuff.append(",");
		sbuff.append("Tel");
		sbuff.append(",");
		sbuff.append("SaleLevel");
		sbuff.append(",");
		sbuff.append("ChainDept");
		sbuff.append(",");
		sbuff.append("lat");
		sbuff.append(",");
		sbuff.append("lot");
		sbuff.append(",");
		sbuff.append("Address");
		sbuff.append(",");
		sbuff.append("ItemGruop");
		sbuff.append(",");
		sbuff.append("SellerCode");
		sbuff.append(",");
		sbuff.append("CreateTime");
		sbuff.append(",");
		sbuff.append("State");
		sbuff.append(")");
		// The 24 placeholders follow the column order above. The bindString calls below fill them
		// by position, starting at 1.
		sbuff.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		String insertSql = sbuff.toString();
		// The statement is compiled once and reused for every bean, so each loop pass only rebinds
		// values instead of parsing the SQL again.
		SQLiteStatement insertStatement = db.compileStatement(insertSql);
		db.beginTransaction();
		try {
			// The delete runs inside the transaction, so it is undone if an insert later throws.
			super.clearAll();

			// Every getter must return a non-null String, because SQLiteStatement.bindString
			// rejects null with an IllegalArgumentException. That exception ends the loop before
			// setTransactionSuccessful.
			for(PharmacyVO bean : modelList ) {
				insertStatement.bindString(1, bean.getPharmacyID());
				insertStatement.bindString(2, bean.getPharmacyName());
				insertStatement.bindString(3, bean.getProvinceID());
				insertStatement.bindString(4, bean.getCityID());
				insertStatement.bindString(5, bean.getCountyID());
				insertStatement.bindString(6, bean.getJiaoQu());
				insertStatement.bindString(7, bean.getPharmacyType());
				insertStatement.bindString(8, bean.getPharmacyAttribute());
				insertStatement.bindString(9, bean.getPharmacyLevel());
				insertStatement.bindString(10, bean.getIfcb());
				insertStatement.bindString(11, bean.getIfdb());
				insertStatement.bindString(12, bean.getIfmb());
				insertStatement.bindString(13, bean.getIfyb());
				insertStatement.bindString(14, bean.getShopManger());
				insertStatement.bindString(15, bean.getTel());
				insertStatement.bindString(16, bean.getSaleLevel());
				insertStatement.bindString(17, bean.getChainDept());
				insertStatement.bindString(18, bean.getLat());
				insertStatement.bindString(19, bean.getLot());
				insertStatement.bindString(20, bean.getAddress());
				insertStatement.bindString(21, bean.getItemGruop());
				insertStatement.bindString(22, bean.getSellerCode());
				insertStatement.bindString(23, bean.getCreateTime());
				insertStatement.bindString(24, bean.getState());

				// All 24 positions are rebound before each insert, so no value from the previous
				// bean carries over into this row.
				insertStatement.executeInsert();
			}

			db.setTransactionSuccessful();
		} finally {
			// The transaction is ended and the compiled statement closed here, and the method
			// returns true on every path that gets this far.
			db.endTransaction();
			insertStatement.close();
		}

		return true;
	}


	/**
	 * Converts between PharmacyVO and table rows, using the same column names as COLUMNS.
	 */
	private static class CommonConfigMapper implements IMapper<PharmacyVO> {

		@Override
		public ContentValues fromModelToContentValues(PharmacyVO bean) {
			// _id is not put, so the row id is never taken from the bean. lat and lot are stored
			// as text like every other field.
			ContentValues values = new ContentValues();
			values.put("PharmacyID", bean.getPharmacyID());
			values.put("PharmacyName", bean.getPharmacyName());
			values.put("provinceID", bean.getProvinceID());
			values.put("CityID", bean.getCityID());
			values.put("CountyID", bean.getCountyID());

			values.put("JiaoQu", bean.getJiaoQu());
			values.put("PharmacyType", bean.getPharmacyType());
			values.put("PharmacyAttribute", bean.getPharmacyAttribute());
			values.put("PharmacyLevel", bean.getPharmacyLevel());
			values.put("Ifcb", bean.getIfcb());
			values.put("Ifdb", bean.getIfdb());
			values.put("Ifmb", bean.getIfmb());
			values.put("Ifyb", bean.getIfyb());
			values.put("ShopManger", bean.getShopManger());
			values.put("Tel", bean.getTel());
			values.put("SaleLevel", bean.getSaleLevel());
			values.put("ChainDept", bean.getChainDept());
			values.put("lat", bean.getLat());
			values.put("lot", bean.getLot());
			values.put("Address", bean.getAddress());
			values.put("ItemGruop", bean.getItemGruop());
			values.put("SellerCode", bean.getSellerCode());
			values.put("CreateTime", bean.getCreateTime());
			values.put("State", bean.getState());

			return values;
		}

		@Override
		public List<PharmacyVO> fromCursorToModel(Cursor cursor) {
			List<PharmacyVO>  beanList = new ArrayList<PharmacyVO>();


			// Reads from the cursor's current position to its end. An empty cursor gives an empty
			// list, and the cursor is left open.
			while(cursor.moveToNext()) {
				PharmacyVO bean = new PharmacyVO();
				// Only _id is read as an integer. Every other column is read as a String, which
				// matches how insertList binds them.
				bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				bean.setPharmacyID(cursor.getString(cursor.getColumnIndex("PharmacyID")));
				bean.setPharmacyName(cursor.getString(cursor.getColumnIndex("PharmacyName")));
				bean.setProvinceID(cursor.getString(cursor.getColumnIndex("ProvinceID")));
				bean.setCityID(cursor.getString(cursor.getColumnIndex("CityID")));
				bean.setCountyID(cursor.getString(cursor.getColumnIndex("CountyID")));

				bean.setJiaoQu(cursor.getString(cursor.getColumnIndex("JiaoQu")));
				bean.setPharmacyType(cursor.getString(cursor.getColumnIndex("PharmacyType")));
				bean.setPharmacyAttribute(cursor.getString(cursor.getColumnIndex("PharmacyAttribute")));
				bean.setPharmacyLevel(cursor.getString(cursor.getColumnIndex("PharmacyLevel")));
				bean.setIfcb(cursor.getString(cursor.getColumnIndex("Ifcb")));
				bean.setIfdb(cursor.getString(cursor.getColumnIndex("Ifdb")));
				bean.setIfmb(cursor.getString(cursor.getColumnIndex("Ifmb")));
				bean.setIfyb(cursor.getString(cursor.getColumnIndex("Ifyb")));
				bean.setShopManger(cursor.getString(cursor.getColumnIndex("ShopManger")));
				bean.setTel(cursor.getString(cursor.getColumnIndex("Tel")));
				bean.setSaleLevel(cursor.getString(cursor.getColumnIndex("SaleLevel")));
				bean.setChainDept(cursor.getString(cursor.getColumnIndex("ChainDept")));
				bean.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				bean.setLot(cursor.getString(cursor.getColumnIndex("lot")));
				bean.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
				bean.setItemGruop(cursor.getString(cursor.getColumnIndex("ItemGruop")));
				bean.setSellerCode(cursor.getString(cursor.getColumnIndex("SellerCode")));
				bean.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
				bean.setState(cursor.getString(cursor.getColumnIndex("State")));

				beanList.add(bean);
			}

			return beanList;
		}

		/**
		 * Returns the local _id set in fromCursorToModel, not the PharmacyID string.
		 */
		@Override
		public int getIdFromModel(PharmacyVO bean) {
			return bean.getId();
		}
	}
}
