/*
 * Stores single hospital_contract strings in the T_HOSPITAL_CONTRACT table and turns its rows into
 * HospitalContractVO objects. The constructor hands the table name, the column list and a private
 * mapper to GenericDAO. insertList skips the mapper and writes one value directly through a
 * compiled statement inside its own transaction. The mapper converts a model to column values for
 * writing and walks a cursor to build models when reading.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IHospitalContractDAO;
import com.android.yiling.app.model.HospitalContractVO;

import java.util.ArrayList;
import java.util.List;

public class HospitalContractDAO extends
		GenericDAO<HospitalContractVO> implements IHospitalContractDAO {

	private static final String TABLE_NAME = "T_HOSPITAL_CONTRACT";
	private static final String CLASS_NAME = "HospitalContractDAO";
	/**
	 * Column names the mapper reads; _id comes back on reads but is never put into ContentValues,
	 * so the model's id is not written.
	 */
	private static final String[] COLUMNS = new String[] { "_id",
			"hospital_contract" };

	private SQLiteDatabase db;

	public HospitalContractDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public boolean insertList(String hospitalContract) {
		String sql = "insert into T_HOSPITAL_CONTRACT(hospital_contract) values(?)";

		SQLiteStatement stat = db.compileStatement(sql);
		db.beginTransaction();
		try {
			stat.bindString(1, hospitalContract);
			stat.executeInsert();

			db.setTransactionSuccessful();
		} finally {
			// endTransaction commits only because setTransactionSuccessful ran first; an exception
			// from executeInsert skips setTransactionSuccessful, so the transaction rolls back.
			db.endTransaction();
			stat.close();
		}
		return true;
	}

	private static class CommonConfigMapper implements
			IMapper<HospitalContractVO> {

		@Override
		public ContentValues fromModelToContentValues(HospitalContractVO model) {

			 ContentValues initialValues = new ContentValues();
             initialValues.put("hospital_contract", model.getHospital_contract());
             return initialValues;

		}

		@Override
		public List<HospitalContractVO> fromCursorToModel(Cursor cursor) {
			List<HospitalContractVO> list = new ArrayList<HospitalContractVO>();

			// Reads forward from the cursor's current position, one model per remaining row; an
			// empty cursor gives an empty list, and the cursor is left open for its owner to
			// close.
			while (cursor.moveToNext()) {
				HospitalContractVO model = new HospitalContractVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setHospital_contract(cursor.getString(cursor.getColumnIndex("hospital_contract")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(HospitalContractVO model) {
			return model.getId();
		}

	}
}
