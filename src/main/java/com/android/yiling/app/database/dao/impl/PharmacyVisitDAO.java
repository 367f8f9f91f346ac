/*
 * Stores pharmacy visit records in T_PHARMACY_VISIT_INFO. Each row holds one PharmacyVisitMainVO
 * as six JSON text columns next to its _id. Writes serialize each part with JsonUtil.toJson. Reads
 * parse each column back with JsonUtil.fromJson, using a Class for the two single-object parts and
 * a Gson TypeToken for the four list parts. insertList appends a batch in one transaction without
 * clearing the table, and the nested mapper gives GenericDAO the same JSON conversion for
 * single-row work.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.page.bean.PharmacyVisitCompetitorDynamicsVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitDataManageVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitPromotionalMemoVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitShopAssistantTrainingVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitStoreLocationVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IPharmacyVisitDAO;
import com.android.yiling.app.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：拜访药店记录主信息
 */

public class PharmacyVisitDAO extends GenericDAO<PharmacyVisitMainVO> implements IPharmacyVisitDAO {
	private static final String CLASS_NAME = "PharmacyDAO";
	private static final String TABLE_NAME = "T_PHARMACY_VISIT_INFO";
	/**
	 * Apart from _id, each column holds one part of a visit serialized as JSON text. No field
	 * inside that text can be filtered on without parsing it.
	 */
	private static final String[] COLUMNS = new String[] { "_id", "VisitPharmacyJson", "StoreLocationJson",
			"DataManagerJson", "PromotionalMemoJson", "CompetitorDynamicsJson", "ShopAssistantTrainingJson" };
	/**
	 * This is the same handle given to GenericDAO. insertList needs it for compileStatement and
	 * the transaction.
	 */
	private SQLiteDatabase db;

	public PharmacyVisitDAO(SQLiteDatabase db) {
		super(db, PharmacyVisitDAO.TABLE_NAME, PharmacyVisitDAO.COLUMNS, new CommonConfigMapper());
		this.db = db;
	}

	@Override
	public List<PharmacyVisitMainVO> queryByKeywords(String keywords) {
		return  super.queryForList("AreaName like ?" , new String[]{ "%" + keywords + "%" } );
	}

	@Override
	public List<PharmacyVisitMainVO> getAllPharmacyVisit(String areaId) {
		return  super.queryForList("AreaID = ?" , new String[]{ areaId } );
	}

	@Override
	public boolean insertList(List<PharmacyVisitMainVO> modelList) {
		// Appends one row per visit and keeps existing rows. If any bind or insert throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
		StringBuffer sbuff = new StringBuffer();
		sbuff.append("insert into ");
		sbuff.append(TABLE_NAME);
		sbuff.append("(");
		sbuff.append("VisitPharmacyJson");	//拜访药店登记
		sbuff.append(",");
		sbuff.append("StoreLocationJson");	//店位
		sbuff.append(",");
		sbuff.append("DataManagerJson");	//数据管理
		sbuff.append(",");
		sbuff.append("PromotionalMemoJson");	//促销备忘录
		sbuff.append(",");
		sbuff.append("CompetitorDynamicsJson");	//竞争对手动态
		sbuff.append(",");
		sbuff.append("ShopAssistantTrainingJson"); //导购培训
		sbuff.append(")");
		// The six placeholders follow the six JSON columns named above, in order.
		sbuff.append(" values(?,?,?,?,?,?)");

		String insertSql = sbuff.toString();
		SQLiteStatement insertStatement = db.compileStatement(insertSql);
		db.beginTransaction();
		try {

		for(PharmacyVisitMainVO bean : modelList ) {
			// Each toJson result goes to bindString, which rejects null, so every part has to
			// serialize to a non-null string.
			insertStatement.bindString(1, JsonUtil.toJson(bean.getVisitPharmacyJson()));
			insertStatement.bindString(2, JsonUtil.toJson(bean.getStoreLocationJson()));
			insertStatement.bindString(3, JsonUtil.toJson(bean.getDataManagerJson()));
			insertStatement.bindString(4, JsonUtil.toJson(bean.getPromotionalMemoJson()));
			insertStatement.bindString(5, JsonUtil.toJson(bean.getCompetitorDynamicsJson()));
			insertStatement.bindString(6, JsonUtil.toJson(bean.getShopAssistantTrainingJson()));

			insertStatement.executeInsert();
		}

		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			insertStatement.close();
		}
		return true;
	}

	private static class CommonConfigMapper implements IMapper<PharmacyVisitMainVO> {

		@Override
		public ContentValues fromModelToContentValues(PharmacyVisitMainVO bean) {
			ContentValues values = new ContentValues();

			// This uses the same per-column serialization as insertList, so rows written either
			// way parse back alike in fromCursorToModel.
			values.put("VisitPharmacyJson",  JsonUtil.toJson(bean.getVisitPharmacyJson()));
			values.put("StoreLocationJson",  JsonUtil.toJson(bean.getStoreLocationJson()));
			values.put("DataManagerJson",  JsonUtil.toJson(bean.getDataManagerJson()));
			values.put("PromotionalMemoJson",  JsonUtil.toJson(bean.getPromotionalMemoJson()));
			values.put("CompetitorDynamicsJson",  JsonUtil.toJson(bean.getCompetitorDynamicsJson()));
			values.put("ShopAssistantTrainingJson",  JsonUtil.toJson(bean.getShopAssistantTrainingJson()));
			return values;
		}

		@Override
		public List<PharmacyVisitMainVO> fromCursorToModel(Cursor cursor) {
			List<PharmacyVisitMainVO>  beanList = new ArrayList<PharmacyVisitMainVO>();

			// Reads from the cursor's current position to its end. An empty cursor gives an empty
			// list.
			while(cursor.moveToNext()) {
				PharmacyVisitMainVO bean = new PharmacyVisitMainVO();
				// _id goes into the bean's id, which getIdFromModel returns.
				bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));

				// The two single-object columns parse with a plain Class.
				bean.setVisitPharmacyJson(JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex("VisitPharmacyJson")), PharmacyVisitVO.class));
				bean.setStoreLocationJson(JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex("StoreLocationJson")),
						PharmacyVisitStoreLocationVO.class));
				// A List class literal cannot carry its element type, so the four list columns
				// pass a TypeToken's Type instead. The cast gives the result its List element
				// type.
				bean.setDataManagerJson((List<PharmacyVisitDataManageVO>) JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex("DataManagerJson")),
						new TypeToken<List<PharmacyVisitDataManageVO>>(){}.getType()));
				bean.setPromotionalMemoJson((List<PharmacyVisitPromotionalMemoVO>) JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex("PromotionalMemoJson")),
						new TypeToken<List<PharmacyVisitPromotionalMemoVO>>(){}.getType()));
				bean.setCompetitorDynamicsJson((List<PharmacyVisitCompetitorDynamicsVO>) JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex("CompetitorDynamicsJson")),
						new TypeToken<List<PharmacyVisitCompetitorDynamicsVO>>(){}.getType()));
				bean.setShopAssistantTrainingJson((List<PharmacyVisitShopAssistantTrainingVO>) JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex("ShopAssistantTrainingJson")),
						new TypeToken<List<PharmacyVisitShopAssistantTrainingVO>>(){}.getType()));

				beanList.add(bean);
			}

			return beanList;
		}

		/**
		 * Returns the local _id set in fromCursorToModel.
		 */
		@Override
		public int getIdFromModel(PharmacyVisitMainVO bean) {
			return bean.getId();
		}
	}
}
