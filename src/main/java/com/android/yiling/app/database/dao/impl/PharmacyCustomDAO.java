/*
 * Stores pharmacy customer records in the T_PHARMACY_CUSTOM_INFO table. The nested mapper converts
 * PharmacyCustomerVO objects to and from rows for the inherited GenericDAO, which runs the name,
 * pharmacy-name and seller-code queries. insertList loads a batch through one precompiled
 * 19-placeholder INSERT inside a single transaction, using the database handle kept from the
 * constructor.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.provider.BaseColumns;

import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IPharmacyCustomDAO;

import java.util.ArrayList;
import java.util.List;

public class PharmacyCustomDAO extends GenericDAO<PharmacyCustomerVO> implements IPharmacyCustomDAO{

	private static final String TABLE_NAME = "T_PHARMACY_CUSTOM_INFO";
	
	private static final String CLASS_NAME = "PharmacyDAO";
	
	/**
	 * Names must match those read in fromCursorToModel exactly, spelling included; a name missing
	 * from the query makes getColumnIndex return -1 and the read fails.
	 */
	private static final String[] COLUMNS = new String[]{BaseColumns._ID, "Id",
		"PharmacyID", "Name","Sex", "Brithday", "MingZu", "Empduty"
		,"Tel", "TrainingXs", "WeiXinQQ", "Address"
		,"XqAiHao", "SellerCode", "CreateTime", "Remark"
		,"PharmacyName", "SellerName", "PhotoStr", "DetailJson"};
	
	/**
	 * Needed by insertList for compileStatement and transaction control.
	 */
	private SQLiteDatabase db;
	
	public PharmacyCustomDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}
	
	
	private static class CommonConfigMapper implements IMapper<PharmacyCustomerVO> {

		@Override
		public ContentValues fromModelToContentValues(PharmacyCustomerVO object) {
			ContentValues values = new ContentValues();
			values.put("Id", object.getId());
			values.put("PharmacyID", object.getPharmacyID());
			values.put("Name", object.getName());
			values.put("Sex", object.getSex());
			values.put("Brithday", object.getBrithday());
			values.put("MingZu", object.getMingZu());
			values.put("Empduty", object.getEmpduty());
			values.put("Tel", object.getTel());
			values.put("TrainingXs", object.getTrainingXs());
			values.put("WeiXinQQ", object.getWeiXinQQ());
			values.put("Address", object.getAddress());
			values.put("XqAiHao", object.getXqAiHao());
			values.put("SellerCode", object.getSellerCode());
			values.put("CreateTime", object.getCreateTime());
			values.put("Remark", object.getRemark());
			values.put("PharmacyName", object.getPharmacyName());
			values.put("SellerName", object.getSellerName());
			values.put("PhotoStr", object.getPhotoStr());
			values.put("DetailJson", object.getDetailJson());
			return values;
		}

		@Override
		public List<PharmacyCustomerVO> fromCursorToModel(Cursor cursor) {
			List<PharmacyCustomerVO> listObject = new ArrayList<PharmacyCustomerVO>();
			while (cursor.moveToNext()) {
				PharmacyCustomerVO object = new PharmacyCustomerVO();
				object.set_id(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
				object.setId(cursor.getString(cursor.getColumnIndex("Id")));
				object.setPharmacyID(cursor.getString(cursor.getColumnIndex("PharmacyID")));
				object.setName(cursor.getString(cursor.getColumnIndex("Name")));
				object.setSex(cursor.getString(cursor.getColumnIndex("Sex")));
				object.setBrithday(cursor.getString(cursor.getColumnIndex("Brithday")));
				object.setMingZu(cursor.getString(cursor.getColumnIndex("MingZu")));
				object.setEmpduty(cursor.getString(cursor.getColumnIndex("Empduty")));
				object.setTel(cursor.getString(cursor.getColumnIndex("Tel")));
				object.setTrainingXs(cursor.getString(cursor.getColumnIndex("TrainingXs")));
				object.setWeiXinQQ(cursor.getString(cursor.getColumnIndex("WeiXinQQ")));
				object.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
				object.setXqAiHao(cursor.getString(cursor.getColumnIndex("XqAiHao")));
				object.setSellerCode(cursor.getString(cursor.getColumnIndex("SellerCode")));
				object.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
				object.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
				object.setPharmacyName(cursor.getString(cursor.getColumnIndex("PharmacyName")));
				object.setSellerName(cursor.getString(cursor.getColumnIndex("SellerName")));
				object.setPhotoStr(cursor.getString(cursor.getColumnIndex("PhotoStr")));
				object.setDetailJson(cursor.getString(cursor.getColumnIndex("DetailJson")));
				listObject.add(object);
			}
			return listObject;
		}

		@Override
		public int getIdFromModel(PharmacyCustomerVO object) {
			return object.get_id();
		}
	}



    @Override
    public List<PharmacyCustomerVO> queryByKeywords(String keyWords) {
    	// "%"+keyWords+"%" turns "Li" into "%Li%", a substring match on Name. An empty string
    	// matches every non-null Name, null becomes the text "null", and any % or _ passed in act
    	// as wildcards.
    	return super.queryForList("Name like ?",
				new String[]{"%"+keyWords+"%"});
    }

    @Override
    public List<PharmacyCustomerVO> queryByPharmacyName(String pName) {
    	// Same substring wrapping, applied to the stored PharmacyName text rather than PharmacyID,
    	// so "East" matches any customer whose pharmacy name contains East.
    	return super.queryForList("PharmacyName like ?",
				new String[]{"%"+pName+"%"});
    }

	@Override
	public List<PharmacyCustomerVO> getAllPharmacyCustom(String sellerCode) {
		// Exact, bound match on SellerCode.
		return super.queryForList("SellerCode = ?", new String[]{
				sellerCode});
	}

	@Override
	public boolean insertList(List<PharmacyCustomerVO> customList) {
		SQLiteStatement statement = db
				.compileStatement("insert into T_PHARMACY_CUSTOM_INFO"
						+ "(Id,PharmacyID,Name,Sex,Brithday,MingZu,Empduty,Tel,TrainingXs,WeiXinQQ,Address,XqAiHao,SellerCode,CreateTime,Remark,PharmacyName,SellerName,PhotoStr,DetailJson)"
						+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		db.beginTransaction();
		try {
		for (PharmacyCustomerVO p : customList) {
			// Any null getter result makes bindString throw, which ends the loop before the commit
			// mark; the whole batch is then rolled back.
			statement.bindString(1, p.getId());
			statement.bindString(2, p.getPharmacyID());
			statement.bindString(3, p.getName());
			statement.bindString(4, p.getSex());
			statement.bindString(5, p.getBrithday());
			statement.bindString(6, p.getMingZu());
			statement.bindString(7, p.getEmpduty());
			statement.bindString(8, p.getTel());
			statement.bindString(9, p.getTrainingXs());
			statement.bindString(10, p.getWeiXinQQ());
			statement.bindString(11, p.getAddress());
			statement.bindString(12, p.getXqAiHao());
			statement.bindString(13, p.getSellerCode());
			statement.bindString(14, p.getCreateTime());
			statement.bindString(15, p.getRemark());
			statement.bindString(16, p.getPharmacyName());
			statement.bindString(17, p.getSellerName());
			statement.bindString(18, p.getPhotoStr());
			statement.bindString(19, p.getDetailJson());
			statement.executeInsert();
		}
		// Only reached when every row has been inserted; without it, endTransaction discards the
		// batch.
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// Released on both the success and the failure path.
			statement.close();
		}
		// True on every normal return, including an empty list; errors propagate as exceptions
		// instead of a false result.
		return true;
	}

	
}
