/*
 * Stores training-session records in T_TRAIN_SESSION_INFO by handing the table name, the column
 * list and a mapper to the GenericDAO base, which runs the actual queries. The mapper turns a
 * model into ContentValues for writes and walks a cursor into a list of models for reads. The one
 * extra query selects rows whose is_synchronized matches a value the caller supplies.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITrainingSessionFillDAO;
import com.android.yiling.app.model.TrainingSessionFillVO;

import java.util.ArrayList;
import java.util.List;

public class TrainingSessionFillDAO extends GenericDAO<TrainingSessionFillVO>
		implements ITrainingSessionFillDAO {

	private static final String TABLE_NAME = "T_TRAIN_SESSION_INFO";

	private static final String CLASS_NAME = "TrainingSessionFillDAO";

	/**
	 * Names the table's columns with the exact spellings the mapper uses, such as lon_itude and
	 * lat_itude. _id comes first and is read back but never written.
	 */
	private static final String[] COLUMNS = new String[] { "_id",/* id*/
			"seller_code",/* 员工编码*/
			"lon_itude",/* 经度*/
			"lat_itude",/* 纬度*/
			"address",/* 大概的位置*/
			"fill_time",/* 拜访日期*/
			"start_time",/* 开始时间*/
			"end_time",/* 结束时间*/
			"train_address",/* 培训地点*/
			"train_theme",/* 培训主题*/
			"train_type",/* 培训类型*/
			"participant",/* 参与人员*/
			"company",/* 所属公司*/
			"speaker",/* 培训人员*/
			"expense",/* 预计费用*/
			"actual",/* 实际费用*/
			"content",/* 培训内容*/
			"effect",/* 培训效果*/
			"is_synchronized",/* 是否已同步*/
			"photo",/* 照片*/
			"remark"};/*备注*/

	/**
	 * Maps in both directions between TrainingSessionFillVO and a row. Writes copy the twenty
	 * non-key columns, and reads copy those twenty plus _id.
	 */
	private static class CommonConfigMapper implements
			IMapper<TrainingSessionFillVO> {

		@Override
		public ContentValues fromModelToContentValues(
                TrainingSessionFillVO model) {
			// _id is left out, so an insert built from these values lets SQLite assign the key.
			ContentValues values = new ContentValues();
			values.put("seller_code", model.getSeller_code());
			values.put("lon_itude", model.getLon_itude());
			values.put("lat_itude", model.getLat_itude());
			values.put("address", model.getAddress());
			values.put("fill_time", model.getFill_time());
			values.put("start_time", model.getStart_time());
			values.put("end_time", model.getEnd_time());
			values.put("train_address", model.getTrain_address());
			values.put("train_theme", model.getTrain_theme());
			values.put("train_type", model.getTrain_type());
			values.put("participant", model.getParticipant());
			values.put("company", model.getCompany());
			values.put("speaker", model.getSpeaker());
			values.put("expense", model.getExpense());
			values.put("actual", model.getActual());
			values.put("content", model.getContent());
			values.put("effect", model.getEffect());
			values.put("is_synchronized", model.getIs_synchronized());
			values.put("photo", model.getPhoto());
			values.put("remark", model.getRemark());
			return values;
		}

		@Override
		public List<TrainingSessionFillVO> fromCursorToModel(Cursor cursor) {
			List<TrainingSessionFillVO> list = new ArrayList<TrainingSessionFillVO>();
			// moveToNext starts from the cursor's current position. A fresh cursor, which sits
			// before the first row, yields one model per row, and an empty result yields an empty
			// list, never null.
			while (cursor.moveToNext()) {
				TrainingSessionFillVO model = new TrainingSessionFillVO();
				// getColumnIndex returns -1 for a column the cursor lacks, and the getter then
				// fails, so the cursor must carry every column read in this loop.
				model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				model.setSeller_code(cursor.getString(cursor.getColumnIndex("seller_code")));
				model.setLon_itude(cursor.getString(cursor.getColumnIndex("lon_itude")));
				model.setLat_itude(cursor.getString(cursor.getColumnIndex("lat_itude")));
				model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				model.setFill_time(cursor.getString(cursor.getColumnIndex("fill_time")));
				model.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
				model.setEnd_time(cursor.getString(cursor.getColumnIndex("end_time")));
				model.setTrain_address(cursor.getString(cursor.getColumnIndex("train_address")));
				model.setTrain_theme(cursor.getString(cursor.getColumnIndex("train_theme")));
				model.setTrain_type(cursor.getString(cursor.getColumnIndex("train_type")));
				model.setParticipant(cursor.getString(cursor.getColumnIndex("participant")));
				model.setCompany(cursor.getString(cursor.getColumnIndex("company")));
				model.setSpeaker(cursor.getString(cursor.getColumnIndex("speaker")));
				model.setExpense(cursor.getString(cursor.getColumnIndex("expense")));
				model.setActual(cursor.getString(cursor.getColumnIndex("actual")));
				model.setContent(cursor.getString(cursor.getColumnIndex("content")));
				model.setEffect(cursor.getString(cursor.getColumnIndex("effect")));
				// is_synchronized is read as an int, while every other field except _id is read as
				// a string.
				model.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
				model.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
				model.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				list.add(model);
			}
			return list;
		}

		@Override
		public int getIdFromModel(TrainingSessionFillVO model) {
			return model.getId();
		}
	}

	private SQLiteDatabase db;

	public TrainingSessionFillDAO(SQLiteDatabase db) {

		super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	/* 查询未同步的数据 */
	@Override
	public List<TrainingSessionFillVO> queryNotSyncData(String synchronizeState) {
		// The state is passed as a bound argument rather than spliced into the SQL. The caller
		// chooses which state to match, so despite the method name any value can be selected, for
		// example "1" as well as "0".
		return super.queryForList("is_synchronized =?",
				new String[]{synchronizeState});
	}

}
