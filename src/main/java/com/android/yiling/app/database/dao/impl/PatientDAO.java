/*
 * Stores patient records in the T_PATIENT_INFO SQLite table. A nested mapper converts between
 * PatientInfoVO objects and rows, and the inherited GenericDAO, given the table name, column list
 * and mapper, runs the name and seller-code queries. Bulk loading skips the mapper: insertList
 * binds each record's fields to one precompiled INSERT inside a single transaction, so a batch is
 * stored whole or not at all. Both paths use the same SQLiteDatabase handle passed to the
 * constructor.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.provider.BaseColumns;

import com.android.yiling.app.activity.page.bean.PatientInfoVO;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IPatientDAO;

import java.util.ArrayList;
import java.util.List;

public class PatientDAO extends GenericDAO<PatientInfoVO> implements IPatientDAO{

	private static final String TABLE_NAME = "T_PATIENT_INFO";
	
	private static final String CLASS_NAME = "PharmacyDAO";
	
	/**
	 * Every name here must match one that fromCursorToModel reads, character for character,
	 * because a name absent from the query makes getColumnIndex return -1 and the read fails. _ID
	 * is the local row key, kept apart from the string Id column.
	 */
	private static final String[] COLUMNS = new String[]{BaseColumns._ID,"Id", "Name","Sex","Birthday","ProvinceID",
		"CityID","Address","Tel","JiBenInfo","YongYaoQk","ShouJiHyInfo","PharmacyID",
		"ClerkID","Item","qty","JiBingType","SellerCode","MagaerCode","CreateTime","Remark","Photo"
		,"PhotoStr","DetailJson","ProvinceName","CityName","AddressDetail","PharmacyName","ClerkName"
		,"SellerName","MaSellerName","FillName"};
	
	/**
	 * Kept next to the base class's handle because insertList compiles its statement and opens its
	 * transaction on the database directly.
	 */
	private SQLiteDatabase db;
	
	public PatientDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}
	
	
	/**
	 * Has no fields, so one instance per DAO serves every conversion.
	 */
	private static class CommonConfigMapper implements IMapper<PatientInfoVO> {

		@Override
		public ContentValues fromModelToContentValues(PatientInfoVO object) {
			ContentValues values = new ContentValues();
			values.put("Id", object.getId());
			values.put("Name", object.getName());
			values.put("Sex", object.getSex());
			values.put("Sex", object.getSex());
			values.put("Birthday", object.getBirthday());
			values.put("ProvinceID", object.getProvinceID());
			values.put("CityID", object.getCityID());
			values.put("Address", object.getAddress());
			values.put("Tel", object.getTel());
			values.put("JiBenInfo", object.getJiBenInfo());
			values.put("YongYaoQk", object.getYongYaoQk());
			values.put("ShouJiHyInfo", object.getShouJiHyInfo());
			values.put("PharmacyID", object.getPharmacyID());
			values.put("ClerkID", object.getClerkID());
			values.put("Item", object.getItem());
			values.put("qty", object.getQty());
			values.put("JiBingType", object.getJiBingType());
			values.put("SellerCode", object.getSellerCode());
			values.put("MagaerCode", object.getMagaerCode());
			values.put("CreateTime", object.getCreateTime());
			values.put("Remark",object.getRemark());
			values.put("Photo", object.getPhoto());
			values.put("PhotoStr", object.getPhotoStr());
			values.put("DetailJson", object.getDetailJson());
			values.put("ProvinceName", object.getProvinceName());
			values.put("CityName", object.getCityName());
			values.put("AddressDetail", object.getAddressDetail());
			values.put("PharmacyName",object.getPharmacyName() );
			values.put("ClerkName", object.getClerkName());
			values.put("SellerName", object.getSellerName());
			values.put("MaSellerName", object.getMaSellerName());
		    values.put("FillName", object.getFillName());
			return values;
		}

		@Override
		public List<PatientInfoVO> fromCursorToModel(Cursor cursor) {
			List<PatientInfoVO> listObject = new ArrayList<PatientInfoVO>();
			while (cursor.moveToNext()) {
				PatientInfoVO object = new PatientInfoVO();
				// The integer row key goes into _id, which getIdFromModel later returns.
				object.set_id(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
				object.setId(cursor.getString(cursor.getColumnIndex("Id")));
				object.setName(cursor.getString(cursor.getColumnIndex("Name")));
				object.setSex(cursor.getString(cursor.getColumnIndex("Sex")));
				object.setSex(cursor.getString(cursor.getColumnIndex("Sex")));
				object.setBirthday(cursor.getString(cursor.getColumnIndex("Birthday")));
				object.setProvinceID(cursor.getString(cursor.getColumnIndex("ProvinceID")));
				object.setCityID(cursor.getString(cursor.getColumnIndex("CityID")));
				object.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
				object.setTel(cursor.getString(cursor.getColumnIndex("Tel")));
				object.setJiBenInfo(cursor.getString(cursor.getColumnIndex("JiBenInfo")));
				object.setYongYaoQk(cursor.getString(cursor.getColumnIndex("YongYaoQk")));
				object.setShouJiHyInfo(cursor.getString(cursor.getColumnIndex("ShouJiHyInfo")));
				object.setPharmacyID(cursor.getString(cursor.getColumnIndex("PharmacyID")));
				object.setClerkID(cursor.getString(cursor.getColumnIndex("ClerkID")));
				object.setItem(cursor.getString(cursor.getColumnIndex("Item")));
				object.setQty(cursor.getString(cursor.getColumnIndex("qty")));
				object.setJiBingType(cursor.getString(cursor.getColumnIndex("JiBingType")));
				object.setSellerCode(cursor.getString(cursor.getColumnIndex("SellerCode")));
				object.setMagaerCode(cursor.getString(cursor.getColumnIndex("MagaerCode")));
				object.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
				object.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
				object.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
				object.setPhotoStr(cursor.getString(cursor.getColumnIndex("PhotoStr")));
				object.setDetailJson(cursor.getString(cursor.getColumnIndex("DetailJson")));
				object.setProvinceName(cursor.getString(cursor.getColumnIndex("ProvinceName")));
				object.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
				object.setAddressDetail(cursor.getString(cursor.getColumnIndex("AddressDetail")));
				object.setPharmacyName(cursor.getString(cursor.getColumnIndex("PharmacyName")));
				object.setClerkName(cursor.getString(cursor.getColumnIndex("ClerkName")));
				object.setSellerName(cursor.getString(cursor.getColumnIndex("SellerName")));
				object.setMaSellerName(cursor.getString(cursor.getColumnIndex("MaSellerName")));
				object.setFillName(cursor.getString(cursor.getColumnIndex("FillName")));
				listObject.add(object);
			}
			return listObject;
		}

		@Override
		public int getIdFromModel(PatientInfoVO object) {
			return object.get_id();
		}
	}





	@Override
	public List<PatientInfoVO> queryByKeywords(String keyWords) {
		return super.queryForList("Name like ?",
				new String[]{"%"+keyWords+"%"});
	}

	@Override
	public List<PatientInfoVO> getAllPatientInfo(String sellerCode) {
		return super.queryForList("SellerCode = ?", new String[]{
				sellerCode});
	}

	@Override
	public boolean insertList(List<PatientInfoVO> customList) {
		SQLiteStatement statement = db
				.compileStatement("insert into T_PATIENT_INFO"
						+ "(Id,Name,Sex,Birthday,ProvinceID,CityID,Address,Tel,JiBenInfo,YongYaoQk,ShouJiHyInfo,PharmacyID,ClerkID,Item,qty,JiBingType,SellerCode,MagaerCode,CreateTime,Remark,Photo,PhotoStr,DetailJson,ProvinceName,CityName,AddressDetail,PharmacyName,ClerkName,SellerName,MaSellerName,FillName)"
						+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// One transaction around the whole loop makes the batch atomic and avoids a separate
		// commit for each row.
		db.beginTransaction();
		try {
		for (PatientInfoVO patientInfoVO : customList) {
			// bindString rejects null with IllegalArgumentException, so every getter must return a
			// non-null string. A single null ends the loop, and the finally block rolls back the
			// rows already inserted.
			statement.bindString(1, patientInfoVO.getId());
			statement.bindString(2, patientInfoVO.getName());
			statement.bindString(3, patientInfoVO.getSex());
			statement.bindString(4, patientInfoVO.getBirthday());
			statement.bindString(5, patientInfoVO.getProvinceID());
			statement.bindString(6, patientInfoVO.getCityID());
			statement.bindString(7, patientInfoVO.getAddress());
			statement.bindString(8, patientInfoVO.getTel());
			statement.bindString(9, patientInfoVO.getJiBenInfo());
			statement.bindString(10, patientInfoVO.getYongYaoQk());
			statement.bindString(11, patientInfoVO.getShouJiHyInfo());
			statement.bindString(12, patientInfoVO.getPharmacyID());
			statement.bindString(13, patientInfoVO.getClerkID());
			statement.bindString(14, patientInfoVO.getItem());
			statement.bindString(15, patientInfoVO.getQty());
			statement.bindString(16, patientInfoVO.getJiBingType());
			statement.bindString(17, patientInfoVO.getSellerCode());
			statement.bindString(18, patientInfoVO.getMagaerCode());
			statement.bindString(19, patientInfoVO.getCreateTime());
			statement.bindString(20, patientInfoVO.getRemark());
			statement.bindString(21, patientInfoVO.getPhoto());
			statement.bindString(22, patientInfoVO.getPhotoStr());
			statement.bindString(23, patientInfoVO.getDetailJson());
			statement.bindString(24, patientInfoVO.getProvinceName());
			statement.bindString(25, patientInfoVO.getCityName());
			statement.bindString(26, patientInfoVO.getAddressDetail());
			statement.bindString(27, patientInfoVO.getPharmacyName());
			statement.bindString(28, patientInfoVO.getClerkName());
			statement.bindString(29, patientInfoVO.getSellerName());
			statement.bindString(30, patientInfoVO.getMaSellerName());
			statement.bindString(31, patientInfoVO.getFillName());
			statement.executeInsert();
		}
		// Reached only after every insert has succeeded. If an exception skips this line,
		// endTransaction rolls the batch back.
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// Closed after the transaction ends, whether it committed or rolled back.
			statement.close();
		}
		// Returns true whenever the method returns; failures surface only as exceptions. An empty
		// list commits an empty transaction and still returns true.
		return true;
	}

	
}
