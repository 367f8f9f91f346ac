/*
 * Persists person records tied to a hospital, each with seller, contact, workplace, audit and sync
 * fields, in T_HOSPITAL_DEALER_ADD_INFO. The constructor gives GenericDAO the table, the full
 * column list and a private mapper, and queryNotSyncData is a thin filter over the inherited
 * queryForList. Writing and reading are symmetric: the mapper puts every non-id column into
 * ContentValues and reads the same columns back by name. A column added to the table therefore
 * needs matching entries in COLUMNS, fromModelToContentValues and fromCursorToModel.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IHospitalDeakerAddDAO;
import com.android.yiling.app.model.HospitalDeakerAddVO;

import java.util.ArrayList;
import java.util.List;

public class HospitalDeakerAddDAO extends
		GenericDAO<HospitalDeakerAddVO> implements IHospitalDeakerAddDAO {

	private static final String TABLE_NAME = "T_HOSPITAL_DEALER_ADD_INFO";
	private static final String CLASS_NAME = "HospitalDeakerAddDAO";
	/**
	 * The mapper looks columns up by name, so their order here does not matter to it; the trailing
	 * comma in the initializer adds no element, so the array holds 25 names.
	 */
	private static final String[] COLUMNS = new String[] { "_id",
			"seller_code", "seller_name", "name", "gender", "birthday",
			"nation", "hosp_id", "hosp_name", "keShi", "post", "job_title",
			"social_fun", "mobile_phone", "fixed_phone", "email", "address",
			"hobby", "bednum_num", "clinic_num","other_information", "is_synchronized",
			"photo" ,
			"audit_id", "audit_name", };

	private SQLiteDatabase db;

	public HospitalDeakerAddDAO(SQLiteDatabase db) {
		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public List<HospitalDeakerAddVO> queryNotSyncData(String userCode) {
		// The selection string and one-element argument array go to the inherited queryForList,
		// and the caller's value fills the single ? placeholder compared with is_synchronized, so
		// it is bound rather than spliced into the SQL.
		return super.queryForList("is_synchronized =?", new String[]{userCode});
	}

	private static class CommonConfigMapper implements
			IMapper<HospitalDeakerAddVO> {

		@Override
		public ContentValues fromModelToContentValues(HospitalDeakerAddVO model) {

			 // _id is left out, so this mapping never writes the model's id; every other listed
			 // column gets an entry, and a getter returning null puts a null for that column.
			 ContentValues initialValues = new ContentValues();
	         initialValues.put("seller_code", model.getSeller_code());
	         initialValues.put("seller_name", model.getSeller_name());
	         initialValues.put("name", model.getName());
	         initialValues.put("gender", model.getGender());
	         initialValues.put("birthday", model.getBirthday());
	         initialValues.put("nation", model.getNation());
	         initialValues.put("hosp_id", model.getHosp_id());
	         initialValues.put("hosp_name", model.getHosp_name());
	         initialValues.put("keShi", model.getKeShi());
	         initialValues.put("post", model.getPost());
	         initialValues.put("job_title", model.getJob_title());
	         initialValues.put("social_fun", model.getSocialFun());
	         initialValues.put("mobile_phone", model.getMobile_phone());
	         initialValues.put("fixed_phone", model.getFixed_phone());
	         initialValues.put("email", model.getEmail());
	         initialValues.put("address", model.getAddress());
	         initialValues.put("hobby", model.getHobby());
	         initialValues.put("bednum_num", model.getBednumNum());
	         initialValues.put("clinic_num", model.getClinicNum());
	         initialValues.put("other_information", model.getOther_information());
	         initialValues.put("is_synchronized", model.getIs_synchronized());
	         initialValues.put("photo", model.getPhoto());
	         initialValues.put("audit_id", model.getAudit_id());
	         initialValues.put("audit_name", model.getAudit_name());

	         return initialValues;
		}

		@Override
		public List<HospitalDeakerAddVO> fromCursorToModel(Cursor cursor) {
			List<HospitalDeakerAddVO> list = new ArrayList<HospitalDeakerAddVO>();

			// getColumnIndex returns -1 for a name the cursor lacks, so the query feeding this
			// mapper must select every column read below; rows are read forward from the cursor's
			// current position.
			while (cursor.moveToNext()) {
				HospitalDeakerAddVO model = new HospitalDeakerAddVO();
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setSeller_code(cursor.getString(cursor.getColumnIndex("seller_code")));
				model.setSeller_name(cursor.getString(cursor.getColumnIndex("seller_name")));
				model.setName(cursor.getString(cursor.getColumnIndex("name")));
				model.setGender(cursor.getString(cursor.getColumnIndex("gender")));
				model.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
				model.setNation(cursor.getString(cursor.getColumnIndex("nation")));
				model.setHosp_id(cursor.getString(cursor.getColumnIndex("hosp_id")));
				model.setHosp_name(cursor.getString(cursor.getColumnIndex("hosp_name")));
				model.setKeShi(cursor.getString(cursor.getColumnIndex("keShi")));
				model.setPost(cursor.getString(cursor.getColumnIndex("post")));
				model.setJob_title(cursor.getString(cursor.getColumnIndex("job_title")));
				model.setSocialFun(cursor.getString(cursor.getColumnIndex("social_fun")));
				model.setMobile_phone(cursor.getString(cursor.getColumnIndex("mobile_phone")));
				model.setFixed_phone(cursor.getString(cursor.getColumnIndex("fixed_phone")));
				model.setEmail(cursor.getString(cursor.getColumnIndex("email")));
				model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				model.setHobby(cursor.getString(cursor.getColumnIndex("hobby")));
				model.setBednumNum(cursor.getString(cursor.getColumnIndex("bednum_num")));
				model.setClinicNum(cursor.getString(cursor.getColumnIndex("clinic_num")));
				model.setOther_information(cursor.getString(cursor.getColumnIndex("other_information")));
				// is_synchronized is the only column read back as an integer; every other column
				// here comes back as a string.
				model.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
				model.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
				model.setAudit_id(cursor.getString(cursor.getColumnIndex("audit_id")));
				model.setAudit_name(cursor.getString(cursor.getColumnIndex("audit_name")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(HospitalDeakerAddVO model) {
			return model.getId();
		}

	}
}
