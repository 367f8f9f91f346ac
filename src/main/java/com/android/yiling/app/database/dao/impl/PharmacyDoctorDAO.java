/*
 * Keeps pharmacy doctor records in the T_PHARMACY_DOCTOR_INFO table and maps each row to a
 * PharmacyDoctorVO. Queries go through GenericDAO's queryForList. The nested mapper supplies
 * ContentValues, converts cursor rows to beans and gives a bean's row id. insertList adds a list
 * of doctors through one compiled statement in one transaction. Unlike the pharmacy table's
 * insertList, it does not clear the table first, so nothing here stops a second call with the same
 * list from adding those rows again.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.page.bean.PharmacyDoctorVO;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IPharmacyDoctorDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：药店医生信息
 */

public class PharmacyDoctorDAO extends GenericDAO<PharmacyDoctorVO> implements IPharmacyDoctorDAO {
	private static final String CLASS_NAME = "PharmacyDAO";
	private static final String TABLE_NAME = "T_PHARMACY_DOCTOR_INFO";
	/**
	 * There are two ids here. "_id" is the local integer row id, and "Id" is a string column
	 * written like any other data field.
	 */
	private static final String[] COLUMNS = new String[] { "_id", "Id", "SellerCode","CreateTime",
			"Name", "Sex", "Birthday", "ZhiWu", "ZhiCheng", "Tel", "ShanChangBing", "ChuZhenDate",
			"CooperationDate", "Remark", "DTime", "DetailJson" };
	/**
	 * This is the same handle given to GenericDAO. insertList uses it directly for
	 * compileStatement and the transaction.
	 */
	private SQLiteDatabase db;

	public PharmacyDoctorDAO(SQLiteDatabase db) {
		super(db, PharmacyDoctorDAO.TABLE_NAME, PharmacyDoctorDAO.COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	/**
	 * Matches a substring of Name, so "li" becomes "%li%". A % or _ inside keywords acts as a LIKE
	 * wildcard.
	 */
	@Override
	public List<PharmacyDoctorVO> queryByKeywords(String keywords) {
		return  super.queryForList("Name like ?" , new String[]{ "%" + keywords + "%" } );
	}

	/**
	 * Returns only the doctors whose SellerCode equals sellerCode exactly.
	 */
	@Override
	public List<PharmacyDoctorVO> getAllPharmacyDoctor(String sellerCode) {
		return  super.queryForList("SellerCode = ?" , new String[]{ sellerCode } );
	}

	@Override
	public boolean insertList(List<PharmacyDoctorVO> modelList) {
		// Appends modelList to the table, and rows already stored stay in place. An empty list
		// opens a transaction, inserts nothing and commits.
		StringBuffer sbuff = new StringBuffer();
		sbuff.append("insert into ");
		sbuff.append(TABLE_NAME);
		sbuff.append("(");
		sbuff.append("Id");
		sbuff.append(",");
		sbuff.append("SellerCode");
		sbuff.append(",");
		sbuff.append("CreateTime");
		sbuff.append(",");
		sbuff.append("Name");
		sbuff.append(",");
		sbuff.append("Sex");
		sbuff.append(",");
		sbuff.append("Birthday");
		sbuff.append(",");
		sbuff.append("ZhiWu");
		sbuff.append(",");
		sbuff.append("ZhiCheng");
		sbuff.append(",");
		sbuff.append("Tel");
		sbuff.append(",");
		sbuff.append("ShanChangBing");
		sbuff.append(",");
		sbuff.append("ChuZhenDate");
		sbuff.append(",");
		sbuff.append("CooperationDate");
		sbuff.append(",");
		sbuff.append("Remark");
		sbuff.append(",");
		sbuff.append("DTime");
		sbuff.append(",");
		sbuff.append("DetailJson");
		sbuff.append(")");
		// The 15 placeholders match the 15 column names above. The binds below fill them by
		// position, starting at 1.
		sbuff.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		String insertSql = sbuff.toString();
		SQLiteStatement insertStatement = db.compileStatement(insertSql);
		// One transaction covers the whole batch. If a bind or an insert throws,
		// setTransactionSuccessful is never reached, and endTransaction rolls the batch back.
		db.beginTransaction();
		try {

		// Every getter must return a non-null String, because bindString rejects null. Each bean
		// rebinds all 15 positions, so no value leaks from one row into the next.
		for(PharmacyDoctorVO bean : modelList ) {
			insertStatement.bindString(1, bean.getId());
			insertStatement.bindString(2, bean.getSellerCode());
			insertStatement.bindString(3, bean.getCreateTime());
			insertStatement.bindString(4, bean.getName());
			insertStatement.bindString(5, bean.getSex());
			insertStatement.bindString(6, bean.getBirthday());
			insertStatement.bindString(7, bean.getZhiWu());
			insertStatement.bindString(8, bean.getZhiCheng());
			insertStatement.bindString(9, bean.getTel());
			insertStatement.bindString(10, bean.getShanChangBing());
			insertStatement.bindString(11, bean.getChuZhenDate());
			insertStatement.bindString(12, bean.getCooperationDate());
			insertStatement.bindString(13, bean.getRemark());
			insertStatement.bindString(14, bean.getDTime());
			insertStatement.bindString(15, bean.getDetailJson());

			insertStatement.executeInsert();
		}

		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		insertStatement.close();
		}
		return true;
	}

	/**
	 * Converts between PharmacyDoctorVO and table rows. It keeps the integer _id and the string Id
	 * in separate bean fields.
	 */
	private static class CommonConfigMapper implements IMapper<PharmacyDoctorVO> {

		@Override
		public ContentValues fromModelToContentValues(PharmacyDoctorVO bean) {
			// _id is left out while the string Id is written, so a row's local id never comes from
			// the bean.
			ContentValues values = new ContentValues();
			values.put("Id", bean.getId());
			values.put("SellerCode", bean.getSellerCode());
			values.put("CreateTime", bean.getCreateTime());
			values.put("Name", bean.getName());
			values.put("Sex", bean.getSex());
			values.put("Birthday", bean.getBirthday());
			values.put("ZhiWu", bean.getZhiWu());
			values.put("ZhiCheng", bean.getZhiCheng());
			values.put("Tel", bean.getTel());
			values.put("ShanChangBing", bean.getShanChangBing());
			values.put("ChuZhenDate", bean.getChuZhenDate());
			values.put("CooperationDate", bean.getCooperationDate());
			values.put("Remark", bean.getRemark());
			values.put("DTime", bean.getDTime());
			values.put("DetailJson", bean.getDetailJson());

			return values;
		}

		@Override
		public List<PharmacyDoctorVO> fromCursorToModel(Cursor cursor) {
			List<PharmacyDoctorVO>  beanList = new ArrayList<PharmacyDoctorVO>();

			// Reads from the cursor's current position to its end. An empty cursor gives an empty
			// list, and the cursor is not closed here.
			while(cursor.moveToNext()) {
				PharmacyDoctorVO bean = new PharmacyDoctorVO();
				// set_id takes the integer _id and setId takes the string Id. getIdFromModel
				// returns the first of these.
				bean.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
				bean.setId(cursor.getString(cursor.getColumnIndex("Id")));
				bean.setSellerCode(cursor.getString(cursor.getColumnIndex("SellerCode")));
				bean.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
				bean.setName(cursor.getString(cursor.getColumnIndex("Name")));
				bean.setSex(cursor.getString(cursor.getColumnIndex("Sex")));
				bean.setBirthday(cursor.getString(cursor.getColumnIndex("Birthday")));
				bean.setZhiWu(cursor.getString(cursor.getColumnIndex("ZhiWu")));
				bean.setZhiCheng(cursor.getString(cursor.getColumnIndex("ZhiCheng")));
				bean.setTel(cursor.getString(cursor.getColumnIndex("Tel")));
				bean.setShanChangBing(cursor.getString(cursor.getColumnIndex("ShanChangBing")));
				bean.setChuZhenDate(cursor.getString(cursor.getColumnIndex("ChuZhenDate")));
				bean.setCooperationDate(cursor.getString(cursor.getColumnIndex("CooperationDate")));
				bean.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
				bean.setDTime(cursor.getString(cursor.getColumnIndex("DTime")));
				bean.setDetailJson(cursor.getString(cursor.getColumnIndex("DetailJson")));

				beanList.add(bean);
			}

			return beanList;
		}

		/**
		 * Returns the local integer _id, not the string Id column.
		 */
		@Override
		public int getIdFromModel(PharmacyDoctorVO bean) {
			return bean.get_id();
		}
	}
}
