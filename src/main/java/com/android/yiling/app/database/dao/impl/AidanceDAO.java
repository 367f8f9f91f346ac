/*
 * Stores visit records in T_AIDANCE_VISIT_INFO and reads them back in three filtered ways for one
 * seller: by a keyword matched against store or person, by a visit-in time window, or by both.
 * getUnsyncData separately returns every row still flagged as not synchronised. Each query builds
 * a selection string with ? placeholders and passes it, with its arguments, to the inherited
 * queryForList. The nested mapper, handed to the GenericDAO constructor, is the only place where
 * column names meet AidanceVO fields. A new column must therefore be added to COLUMNS and to both
 * mapper methods together.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAidanceDAO;
import com.android.yiling.app.model.AidanceVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyword and date queries are scoped to one seller through seller_code = ?, while
 * getUnsyncData applies no seller filter.
 */
public class AidanceDAO extends GenericDAO<AidanceVO> implements IAidanceDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = "AidanceDAO";
    private static final String TABLE_NAME = "T_AIDANCE_VISIT_INFO";
    /**
     * The key column is spelled _ID here, and fromCursorToModel looks it up with the same
     * spelling.
     */
    private static final String[] COLUMNS = {
    	    "_ID",
    		"seller_code",
    		"seller_name",
    		"bcompany_id",
    		"store_name",
    		"dest_person",
    		"dest_person_code",
    		"visit_in_time",
    		"visit_out_time",
    		"visit_in_longitude",
    		"visit_in_latitude",
    		"visit_out_longitude",
    		"visit_out_latitude",
    		"visit_in_location",
    		"visit_out_location",
    		"visit_purpose_text",
    		"visit_purpose_audio",
    		"door_photo",
    		"group_photo",
    		"display_photo",
    		"variety_full",
    		"display_good",
    		"price_exception",
    		"has_storage",
    		"payment_in_time",
    		"payment_full",
    		"customer_situation",
    		"summary_text",
    		"summary_audio",
    		"abnormal_positioning_remark",
    		"abnormal_positioning_photo",
    		"abnormal_positioning_audio",
    		"abnormal_positioning_remark_out",
    		"abnormal_positioning_photo_out",
    		"abnormal_positioning_audio_out",
    		"is_synchronized",
    		"remark"
        };
    
    @SuppressWarnings("UnusedDeclaration")
    private SQLiteDatabase db;
    
    public AidanceDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<AidanceVO> queryByKeywords(String keywords, String user_id) {
        // The keyword is wrapped in % on both sides, so it matches anywhere in store_name or
        // dest_person. SQLite LIKE ignores ASCII case by default, so "ph" matches "Pharmacy North"
        // as well as "Alpha Store". A % or _ inside keywords acts as a wildcard. The order by
        // clause travels inside the selection text itself.
        String where = "seller_code = ?" + 
      		" and (" + 
      				"store_name like ?" + 
      	    		" or " + 
      	    		"dest_person like ?" + 
      	    	")" +
        		" order by visit_in_time desc";
        // The order must follow the placeholders: the seller first, then the same pattern twice
        // for the two LIKE tests.
        String[] whereArgs = {user_id, "%" + keywords + "%", "%" + keywords + "%"};
        return super.queryForList(where, whereArgs);
    }

    @Override
    public List<AidanceVO> queryByKeywordsAndDate(String keywords, String startTime,
    		String endTime, String user_id) {
        // Uses the same keyword filter as queryByKeywords, narrowed to visits whose visit_in_time
        // is at or after startTime and strictly before endTime.
        String where = "seller_code = ?" + 
          		" and (" + 
      				"store_name like ?" + 
      	    		" or " + 
      	    		"dest_person like ?" + 
      	    	")" +  
        		" and visit_in_time >= ?" + 
        		" and visit_in_time < ?" + 
				" order by visit_in_time desc";
        // Five arguments fill five placeholders in text order. Swapping startTime and endTime
        // gives an empty result, since no value is both >= a later bound and < an earlier one.
        String[] whereArgs = {user_id, 
        		"%" + keywords + "%",
        		"%" + keywords + "%",
        		startTime, endTime};
        return super.queryForList(where, whereArgs);
    }

    @Override
    public List<AidanceVO> queryByDate(String startTime, String endTime, String user_id) {
        // The window is half-open, so a visit exactly at endTime is excluded and two windows
        // sharing a boundary never both return it. The comparison runs on the stored values, so
        // the bounds must use the same format as visit_in_time for the ordering to hold.
        String where = "seller_code = ?" + 
          		" and visit_in_time >= ?" + 
        		" and visit_in_time < ?" + 
				" order by visit_in_time desc";
        String[] whereArgs = {user_id, startTime, endTime};
        return super.queryForList(where, whereArgs);
    }
    
    @Override
    public List<AidanceVO> getUnsyncData() {
        String where = "is_synchronized = ?";
        // Returns rows from every seller whose is_synchronized matches the text "0"; the mapper
        // reads this column back with getInt.
        String[] whereArgs = {"0"};
        return super.queryForList(where, whereArgs);
    }
    
    /**
     * Converts between AidanceVO and table rows.
     */
    private static class CommonConfigMapper implements IMapper<AidanceVO> {
		@Override
		public ContentValues fromModelToContentValues(AidanceVO vo) {
		    // _ID is never put, so the row key is not set or changed through this map.
		    ContentValues values = new ContentValues();
	        values.put("seller_code", vo.getSeller_code());
	        values.put("seller_name", vo.getSeller_name());
	        values.put("bcompany_id", vo.getBcompany_id());
	        values.put("store_name", vo.getStore_name());
	        values.put("dest_person", vo.getDest_person());
	        values.put("dest_person_code", vo.getDest_person_code());
	        values.put("visit_in_time", vo.getVisit_in_time());
	        values.put("visit_out_time", vo.getVisit_out_time());
	        values.put("visit_in_longitude", vo.getVisit_in_longitude());
	        values.put("visit_in_latitude", vo.getVisit_in_latitude());
	        values.put("visit_out_longitude", vo.getVisit_out_longitude());
	        values.put("visit_out_latitude", vo.getVisit_out_latitude());
	        values.put("visit_in_location", vo.getVisit_in_location());
	        values.put("visit_out_location", vo.getVisit_out_location());
	        values.put("visit_purpose_text", vo.getVisit_purpose_text());
	        values.put("visit_purpose_audio", vo.getVisit_purpose_audio());
	        values.put("door_photo", vo.getDoor_photo());
	        values.put("group_photo", vo.getGroup_photo());
	        values.put("display_photo", vo.getDisplay_photo());
	        // These six answer columns are read back with getInt in fromCursorToModel, unlike the
	        // text fields around them.
	        values.put("variety_full", vo.getVariety_full());
	        values.put("display_good", vo.getDisplay_good());
	        values.put("price_exception", vo.getPrice_exception());
	        values.put("has_storage", vo.getHas_storage());
	        values.put("payment_in_time", vo.getPayment_in_time());
	        values.put("payment_full", vo.getPayment_full());
	        values.put("customer_situation", vo.getCustomer_situation());
	        values.put("summary_text", vo.getSummary_text());
	        values.put("summary_audio", vo.getSummary_audio());
	        values.put("abnormal_positioning_remark", vo.getAbnormal_positioning_remark());
	        values.put("abnormal_positioning_photo", vo.getAbnormal_positioning_photo());
	        values.put("abnormal_positioning_audio", vo.getAbnormal_positioning_audio());
	        values.put("abnormal_positioning_remark_out", vo.getAbnormal_positioning_remark_out());
	        values.put("abnormal_positioning_photo_out", vo.getAbnormal_positioning_photo_out());
	        values.put("abnormal_positioning_audio_out", vo.getAbnormal_positioning_audio_out());
	        // Stored with the record, and it is the column getUnsyncData filters on.
	        values.put("is_synchronized", vo.getIs_synchronized());
	        values.put("remark", vo.getRemark());
			return values;
		}

		@Override
		public List<AidanceVO> fromCursorToModel(Cursor c) {
		    List<AidanceVO> modelList = new ArrayList<AidanceVO>();
		    // Consumes rows from the cursor's current position to its end without closing the
		    // cursor. A fresh query cursor starts before the first row, so every row is read.
		    while (c.moveToNext()) {
		    	AidanceVO vo = new AidanceVO();
		        // Every column is looked up by name, so the cursor must carry all thirty-seven
		        // names read in this loop, including _ID spelled as in COLUMNS.
		        vo.setId(c.getInt(c.getColumnIndex("_ID")));
		        vo.setSeller_code(c.getString(c.getColumnIndex("seller_code")));
		        vo.setSeller_name(c.getString(c.getColumnIndex("seller_name")));
		        vo.setBcompany_id(c.getString(c.getColumnIndex("bcompany_id")));
		        vo.setStore_name(c.getString(c.getColumnIndex("store_name")));
		        vo.setDest_person(c.getString(c.getColumnIndex("dest_person")));
		        vo.setDest_person_code(c.getString(c.getColumnIndex("dest_person_code")));
		        vo.setVisit_in_time(c.getString(c.getColumnIndex("visit_in_time")));
		        vo.setVisit_out_time(c.getString(c.getColumnIndex("visit_out_time")));
		        vo.setVisit_in_longitude(c.getString(c.getColumnIndex("visit_in_longitude")));
		        vo.setVisit_in_latitude(c.getString(c.getColumnIndex("visit_in_latitude")));
		        vo.setVisit_out_longitude(c.getString(c.getColumnIndex("visit_out_longitude")));
		        vo.setVisit_out_latitude(c.getString(c.getColumnIndex("visit_out_latitude")));
		        vo.setVisit_in_location(c.getString(c.getColumnIndex("visit_in_location")));
		        vo.setVisit_out_location(c.getString(c.getColumnIndex("visit_out_location")));
		        vo.setVisit_purpose_text(c.getString(c.getColumnIndex("visit_purpose_text")));
		        vo.setVisit_purpose_audio(c.getString(c.getColumnIndex("visit_purpose_audio")));
		        vo.setDoor_photo(c.getString(c.getColumnIndex("door_photo")));
		        vo.setGroup_photo(c.getString(c.getColumnIndex("group_photo")));
		        vo.setDisplay_photo(c.getString(c.getColumnIndex("display_photo")));
		        // Read as ints, matching the six answer fields written as a group in
		        // fromModelToContentValues.
		        vo.setVariety_full(c.getInt(c.getColumnIndex("variety_full")));
		        vo.setDisplay_good(c.getInt(c.getColumnIndex("display_good")));
		        vo.setPrice_exception(c.getInt(c.getColumnIndex("price_exception")));
		        vo.setHas_storage(c.getInt(c.getColumnIndex("has_storage")));
		        vo.setPayment_in_time(c.getInt(c.getColumnIndex("payment_in_time")));
		        vo.setPayment_full(c.getInt(c.getColumnIndex("payment_full")));
		        vo.setCustomer_situation(c.getString(c.getColumnIndex("customer_situation")));
		        vo.setSummary_text(c.getString(c.getColumnIndex("summary_text")));
		        vo.setSummary_audio(c.getString(c.getColumnIndex("summary_audio")));
		        vo.setAbnormal_positioning_remark(c.getString(c.getColumnIndex("abnormal_positioning_remark")));
		        vo.setAbnormal_positioning_photo(c.getString(c.getColumnIndex("abnormal_positioning_photo")));
		        vo.setAbnormal_positioning_audio(c.getString(c.getColumnIndex("abnormal_positioning_audio")));
		        vo.setAbnormal_positioning_remark_out(c.getString(c.getColumnIndex("abnormal_positioning_remark_out")));
		        vo.setAbnormal_positioning_photo_out(c.getString(c.getColumnIndex("abnormal_positioning_photo_out")));
		        vo.setAbnormal_positioning_audio_out(c.getString(c.getColumnIndex("abnormal_positioning_audio_out")));
		        // The sync flag is read as an int, while getUnsyncData matches it against the text
		        // "0".
		        vo.setIs_synchronized(c.getInt(c.getColumnIndex("is_synchronized")));
		        vo.setRemark(c.getString(c.getColumnIndex("remark")));
		      
		        modelList.add(vo);
		    }
		    return modelList;
		}

		@Override
		public int getIdFromModel(AidanceVO model) {
			// Supplies the _ID value that fromCursorToModel stored.
			return model.getId();
		}
    }

}
