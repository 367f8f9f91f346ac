/*
 * Holds company customer records in T_COMPANY_CUSTOMER_INFO, with 26 text attributes besides the
 * _id key. GenericDAO does the querying and single-row writes using the private mapper, which
 * copies each attribute between CompanyCustomerVO and the column of the same name. The DAO adds
 * two name searches and a filter by sellerCode. It also has a bulk insert that binds all 26 values
 * per record on one compiled statement inside one transaction.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ICompanyCustomerDAO;
import com.android.yiling.app.model.CompanyCustomerVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 医药公司属性表SQLite管理类-
 */
public class CompanyCustomerDAO extends GenericDAO<CompanyCustomerVO> implements ICompanyCustomerDAO {
	
	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "CompanyCustomerDAO";
	
	private static final String TABLE_NAME = "T_COMPANY_CUSTOMER_INFO";
	
	/**
	 * Mixed-case names such as ProvinceName and officeFAX must be spelled the same here, in the
	 * mapper and in the insert statement of insertList.
	 */
	private static final String[] COLUMNS = new String[] { "_id", "sellerCode",
			"cstmCode", "provinceID", "ProvinceName","cityID","cityName","cstmName",
			"cstmNature","cstmClass","officeaddress","officetel","officeFAX",
			"busAddress","busTel","busFax","jingying_man","jingying_tel",
			"cooperationState","zhNumber","zhDate","gspNumber","gspDate",
			"jyxkNumber","jyxkDate","cstmAddress","szCompany"};
	 
	
	private SQLiteDatabase db;

	public CompanyCustomerDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}
	
	
	private static class CommonConfigMapper implements
	IMapper<CompanyCustomerVO> {

		/**
		 * Writes every attribute except _id, so the map never carries the row key.
		 */
		public ContentValues fromModelToContentValues(CompanyCustomerVO model) {
			ContentValues values = new ContentValues();
			values.put("sellerCode", model.getSellerCode());
			values.put("cstmCode", model.getCstmCode());
			values.put("provinceID", model.getProvinceID());
			values.put("ProvinceName", model.getProvinceName());
			values.put("cityID", model.getCityID());
			values.put("cityName", model.getCityName());
			values.put("cstmName", model.getCstmName());
			values.put("cstmNature", model.getCstmNature());
			values.put("cstmClass", model.getCstmClass());
			values.put("officeaddress", model.getOfficeaddress());
			values.put("officetel", model.getOfficetel());
			values.put("officeFAX", model.getOfficeFAX());
			values.put("busAddress", model.getBusAddress());
			values.put("busTel", model.getBusTel());
			values.put("busFax" ,model.getBusFax());
			values.put("jingying_man", model.getJingying_man());
			values.put("jingying_tel", model.getJingying_tel());
			values.put("cooperationState", model.getCooperationState());
			values.put("zhNumber", model.getZhNumber());
			values.put("zhDate", model.getZhDate());
			values.put("gspNumber", model.getGspNumber());
			values.put("gspDate", model.getGspDate());
			values.put("jyxkNumber", model.getJyxkNumber());
			values.put("jyxkDate", model.getJyxkDate());
			values.put("cstmAddress", model.getCstmAddress());
			values.put("szCompany", model.getSzCompany());
			return values;
		}

		/**
		 * Walks the cursor from its current position to its end and reads every attribute as text.
		 * An empty cursor gives an empty list, and the cursor is not closed here.
		 */
		public List<CompanyCustomerVO> fromCursorToModel(Cursor cursor) {
			List<CompanyCustomerVO> list = new ArrayList<CompanyCustomerVO>();

			while (cursor.moveToNext()) {
				CompanyCustomerVO model = new CompanyCustomerVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setSellerCode(cursor.getString(cursor
						.getColumnIndex("sellerCode")));
				model.setCstmCode(cursor.getString(cursor
						.getColumnIndex("cstmCode")));
				model.setProvinceID(cursor.getString(cursor
						.getColumnIndex("provinceID")));
				model.setProvinceName(cursor.getString(cursor
						.getColumnIndex("ProvinceName")));
				model.setCityID(cursor.getString(cursor
						.getColumnIndex("cityID")));
				model.setCityName(cursor.getString(cursor
						.getColumnIndex("cityName")));
				model.setCstmName(cursor.getString(cursor
						.getColumnIndex("cstmName")));
				model.setCstmNature(cursor.getString(cursor
						.getColumnIndex("cstmNature")));
				model.setCstmClass(cursor.getString(cursor
						.getColumnIndex("cstmClass")));
				model.setOfficeaddress(cursor.getString(cursor
								.getColumnIndex("officeaddress")));
				model.setOfficetel(cursor.getString(cursor
						.getColumnIndex("officetel")));
				model.setOfficeFAX(cursor.getString(cursor
								.getColumnIndex("officeFAX")));
				model.setBusAddress(cursor.getString(cursor
								.getColumnIndex("busAddress")));
				model.setBusTel(cursor.getString(cursor
						.getColumnIndex("busTel")));
				model.setBusFax(cursor.getString(cursor
						.getColumnIndex("busFax")));
				model.setJingying_man(cursor.getString(cursor
						.getColumnIndex("jingying_man")));
				model.setJingying_tel(cursor.getString(cursor
						.getColumnIndex("jingying_tel")));
				model.setCooperationState(cursor.getString(cursor
						.getColumnIndex("cooperationState")));
				model.setZhNumber(cursor.getString(cursor
						.getColumnIndex("zhNumber")));
				model.setZhDate(cursor.getString(cursor
						.getColumnIndex("zhDate")));
				model.setGspNumber(cursor.getString(cursor
						.getColumnIndex("gspNumber")));
				model.setGspDate(cursor.getString(cursor
						.getColumnIndex("gspDate")));
				model.setJyxkNumber(cursor.getString(cursor
						.getColumnIndex("jyxkNumber")));
				model.setJyxkDate(cursor.getString(cursor
						.getColumnIndex("jyxkDate")));
				model.setCstmAddress(cursor.getString(cursor
						.getColumnIndex("cstmAddress")));
				model.setSzCompany(cursor.getString(cursor
						.getColumnIndex("szCompany")));
				list.add(model);
			}
			return list;
		}

		public int getIdFromModel(CompanyCustomerVO model) {
			return model.getId();
		}
	}


	/**
	 * Wraps the keywords in % on both sides, so "药" becomes "%药%" and matches any cstmName that
	 * contains it. A % or _ inside the keywords also acts as a LIKE wildcard, and a null keyword
	 * becomes the text "%null%".
	 */
	public List<CompanyCustomerVO> queryByKeywords(String keywords) {
		return queryForList("cstmName like ?", new String[] { "%" + keywords
				+ "%" });
	}

	/**
	 * Filters on sellerCode with an exact, text-bound comparison.
	 */
	public List<CompanyCustomerVO> getAllCompany(String code) {
		return queryForList("sellerCode = ?", new String[] { code });
	}

	/**
	 * The column list and the 26 placeholders are positional: bind index n supplies the nth column
	 * named here. Adding a column means changing the column list, the placeholder count and the
	 * bind calls together.
	 */
	public boolean insertList(List<CompanyCustomerVO> list) {
		SQLiteStatement insertStmt = this.db
				.compileStatement("insert into "
						+ TABLE_NAME
						+ "(sellerCode,cstmCode,provinceID,ProvinceName,cityID,cityName,cstmName,cstmNature,cstmClass,officeaddress,officetel,officeFAX,busAddress,busTel,busFax,jingying_man,jingying_tel" +
								",cooperationState,zhNumber,zhDate,gspNumber,gspDate,jyxkNumber,jyxkDate,cstmAddress,szCompany) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		// One transaction covers the whole list, so a failing record, such as a null attribute
		// that bindString rejects, rolls back every record inserted before it. The method returns
		// true only after the loop and the commit have completed.
		db.beginTransaction();
		try {
		for (CompanyCustomerVO vo : list) {
			insertStmt.bindString(1, vo.getSellerCode());
			insertStmt.bindString(2, vo.getCstmCode());
			insertStmt.bindString(3, vo.getProvinceID());
			insertStmt.bindString(4, vo.getProvinceName());
			insertStmt.bindString(5, vo.getCityID());
			insertStmt.bindString(6, vo.getCityName());
			insertStmt.bindString(7, vo.getCstmName());
			insertStmt.bindString(8, vo.getCstmNature());
			insertStmt.bindString(9, vo.getCstmClass());
			insertStmt.bindString(10, vo.getOfficeaddress());
			insertStmt.bindString(11, vo.getOfficetel());
			insertStmt.bindString(12, vo.getOfficeFAX());
			insertStmt.bindString(13, vo.getBusAddress());
			insertStmt.bindString(14, vo.getBusTel());
			insertStmt.bindString(15, vo.getBusFax());
			insertStmt.bindString(16, vo.getJingying_man());
			insertStmt.bindString(17, vo.getJingying_tel());
			insertStmt.bindString(18, vo.getCooperationState());
			insertStmt.bindString(19, vo.getZhNumber());
			insertStmt.bindString(20, vo.getZhDate());
			insertStmt.bindString(21, vo.getGspNumber());
			insertStmt.bindString(22, vo.getGspDate());
			insertStmt.bindString(23, vo.getJyxkNumber());
			insertStmt.bindString(24, vo.getJyxkDate());
			insertStmt.bindString(25, vo.getCstmAddress());
			insertStmt.bindString(26, vo.getSzCompany());
			
			insertStmt.executeInsert();
		}
		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		// The statement is closed after the transaction ends, whether or not the transaction
		// committed.
		insertStmt.close();
		}
		return true;
		
	}

	/**
	 * Runs the same cstmName LIKE search as queryByKeywords, with the keyword wrapped in % on both
	 * sides.
	 */
	public List<CompanyCustomerVO> getBusinByKeyword(String keyword) {
		return queryForList("cstmName like ?", new String[]{"%"+keyword+"%"});
	}
	
}
