/*
 * Persists pharmacy visit-help records in the SQLite table T_PHARMACY_VISITHELP_INFO and reads
 * them back, on top of the shared GenericDAO query helpers. A private mapper turns a
 * PharmacyVisitHelpVO into ContentValues, or a cursor into a list of VOs, by column name.
 * GenericDAO receives that mapper together with the table name and the COLUMNS projection. Bulk
 * loading skips the mapper: insertList binds the same 42 data columns by position into one
 * compiled statement inside a single transaction. The queries filter either by a substring of
 * TargetID or by an exact SellerCode.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IPharmacyVisitHelpDAO;

import java.util.ArrayList;
import java.util.List;

public class PharmacyVisitHelpDAO extends GenericDAO<PharmacyVisitHelpVO> implements
        IPharmacyVisitHelpDAO {
	/**
	 * Same database handed to GenericDAO; kept here because insertList compiles statements and
	 * runs transactions on it directly.
	 */
	private SQLiteDatabase db;

    /**
     * Maps between PharmacyVisitHelpVO and table rows by column name; it is stateless, so a single
     * instance per DAO is enough.
     */
    private static class CommonConfigMapper implements IMapper<PharmacyVisitHelpVO> {

        @Override
        public ContentValues fromModelToContentValues(PharmacyVisitHelpVO model) {
            // _id is never put, so converting a model does not write its row id; only the 42 data
            // columns go into the values.
            ContentValues value = new ContentValues();
            value.put("SellerCode", model.getSellerCode());            
            value.put("SellerName", model.getSellerName());
            value.put("DeptID", model.getDeptID());
            value.put("DeptName", model.getDeptName());
            value.put("RepresentCode", model.getRepresentCode());
            value.put("RepresentName", model.getRepresentName());
            value.put("TargetID", model.getTargetID());
            value.put("TargetName", model.getTargetName());
            value.put("TargeGrade", model.getTargeGrade());
            value.put("InTime", model.getInTime());
            value.put("InLon", model.getInLon());
            value.put("InLat", model.getInLat());
            value.put("InAddress", model.getInAddress());
            value.put("InDeviation", model.getInDeviation());
            value.put("InAbnormalText", model.getInAbnormalText());
            value.put("InAbnormalPhoto", model.getInAbnormalPhoto());
            value.put("InAbnormalAudio", model.getInAbnormalAudio());
            value.put("DoorPhotoStr", model.getDoorPhotoStr());
            value.put("MarketText", model.getMarketText());
            value.put("MarketAudioStr", model.getMarketAudioStr());
            value.put("AssessmentText", model.getAssessmentText());
            value.put("AssessmentAudioStr", model.getAssessmentAudioStr());
            value.put("VisitEffect", model.getVisitEffect());
            value.put("OpinionText", model.getOpinionText());
            value.put("OpinionAudioStr", model.getOpinionAudioStr());
            value.put("SummaryText", model.getSummaryText());
            value.put("SummaryAudioStr", model.getSummaryAudioStr());
            value.put("OutTime", model.getOutTime());
            value.put("OutLon", model.getOutLon());
            value.put("OutLat", model.getOutLat());
            value.put("OutAddress", model.getOutAddress());
            value.put("OutDeviation", model.getOutDeviation());
            value.put("Continued", model.getContinued());
            value.put("DistanceBias", model.getDistanceBias());
            value.put("OutAbnormalText", model.getOutAbnormalText());
            value.put("OutAbnormalPhoto", model.getOutAbnormalPhoto());
            value.put("OutAbnormalAudio", model.getOutAbnormalAudio());
            value.put("Status", model.getStatus());
            value.put("Remarks", model.getRemarks());    
            value.put("DisplayPhoto1Str", model.getDisplayPhoto1Str());  
            value.put("DisplayPhoto2Str", model.getDisplayPhoto2Str());  
            value.put("DisplayPhoto3Str", model.getDisplayPhoto3Str());
            return value;
        }

        /**
         * Reads forward with moveToNext from the cursor's current position, so a fresh cursor
         * yields every row and an empty one yields an empty list; the cursor is left open for the
         * caller to close.
         */
        @Override
        public List<PharmacyVisitHelpVO> fromCursorToModel(Cursor cursor) {
            List<PharmacyVisitHelpVO> list = new ArrayList<PharmacyVisitHelpVO>();
            PharmacyVisitHelpVO model = null;
            while (cursor.moveToNext()) {
                model = new PharmacyVisitHelpVO();
                // The row id comes from _id, which is part of COLUMNS, so models read back carry
                // the id that getIdFromModel later returns.
                model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                
				model.setSellerCode(cursor.getString(cursor.getColumnIndex("SellerCode")));
				model.setSellerName(cursor.getString(cursor.getColumnIndex("SellerName")));
				model.setDeptID(cursor.getString(cursor.getColumnIndex("DeptID")));
				model.setDeptName(cursor.getString(cursor.getColumnIndex("DeptName")));
				model.setRepresentCode(cursor.getString(cursor.getColumnIndex("RepresentCode")));
				model.setRepresentName(cursor.getString(cursor.getColumnIndex("RepresentName")));
				model.setTargetID(cursor.getString(cursor.getColumnIndex("TargetID")));
				model.setTargetName(cursor.getString(cursor.getColumnIndex("TargetName")));
				model.setTargeGrade(cursor.getString(cursor.getColumnIndex("TargeGrade")));
				model.setInTime(cursor.getString(cursor.getColumnIndex("InTime")));
				// Columns are looked up by name, so reading InLat before InLon is harmless; a name
				// missing from the cursor makes getColumnIndex return -1.
				model.setInLat(cursor.getString(cursor.getColumnIndex("InLat")));
				model.setInLon(cursor.getString(cursor.getColumnIndex("InLon")));
				model.setInAddress(cursor.getString(cursor.getColumnIndex("InAddress")));
				model.setInDeviation(cursor.getString(cursor.getColumnIndex("InDeviation")));
				model.setInAbnormalText(cursor.getString(cursor.getColumnIndex("InAbnormalText")));
				model.setInAbnormalPhoto(cursor.getString(cursor.getColumnIndex("InAbnormalPhoto")));
				model.setInAbnormalAudio(cursor.getString(cursor.getColumnIndex("InAbnormalAudio")));
				model.setDoorPhotoStr(cursor.getString(cursor.getColumnIndex("DoorPhotoStr")));
				model.setMarketText(cursor.getString(cursor.getColumnIndex("MarketText")));
				model.setMarketAudioStr(cursor.getString(cursor.getColumnIndex("MarketAudioStr")));
				model.setAssessmentText(cursor.getString(cursor.getColumnIndex("AssessmentText")));
				model.setAssessmentAudioStr(cursor.getString(cursor.getColumnIndex("AssessmentAudioStr")));
				model.setVisitEffect(cursor.getString(cursor.getColumnIndex("VisitEffect")));
				model.setOpinionText(cursor.getString(cursor.getColumnIndex("OpinionText")));
				model.setOpinionAudioStr(cursor.getString(cursor.getColumnIndex("OpinionAudioStr")));
				model.setSummaryText(cursor.getString(cursor.getColumnIndex("SummaryText")));
				model.setSummaryAudioStr(cursor.getString(cursor.getColumnIndex("SummaryAudioStr")));
				model.setOutTime(cursor.getString(cursor.getColumnIndex("OutTime")));
				model.setOutLon(cursor.getString(cursor.getColumnIndex("OutLon")));
				model.setOutLat(cursor.getString(cursor.getColumnIndex("OutLat")));
				model.setOutAddress(cursor.getString(cursor.getColumnIndex("OutAddress")));
				model.setOutDeviation(cursor.getString(cursor.getColumnIndex("OutDeviation")));
				model.setContinued(cursor.getString(cursor.getColumnIndex("Continued")));
				model.setDistanceBias(cursor.getString(cursor.getColumnIndex("DistanceBias")));
				model.setOutAbnormalText(cursor.getString(cursor.getColumnIndex("OutAbnormalText")));
				model.setOutAbnormalPhoto(cursor.getString(cursor.getColumnIndex("OutAbnormalPhoto")));
				model.setOutAbnormalAudio(cursor.getString(cursor.getColumnIndex("OutAbnormalAudio")));
				model.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
                model.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));      
                model.setDisplayPhoto1Str(cursor.getString(cursor.getColumnIndex("DisplayPhoto1Str")));
                model.setDisplayPhoto2Str(cursor.getString(cursor.getColumnIndex("DisplayPhoto2Str")));
                model.setDisplayPhoto3Str(cursor.getString(cursor.getColumnIndex("DisplayPhoto3Str")));

                // Each row gets a new VO, so the models in the list share no state.
                list.add(model);
            }

            return list;
        }

        @Override
        public int getIdFromModel(PharmacyVisitHelpVO model) {
            // Returns the _id the mapper stored when the row was read.
            return model.getId();
        }
    }

    private static final String TABLE_NAME = "T_PHARMACY_VISITHELP_INFO";
    /**
     * _id followed by the 42 data columns, in the same order as the insert statement's column
     * list; any name added here must also be added to the mapper and to insertList.
     */
    private static final String[] COLUMNS = {
        "_id","SellerCode", "SellerName","DeptID", "DeptName","RepresentCode",
        "RepresentName", "TargetID","TargetName", "TargeGrade", "InTime",
        "InLon", "InLat", "InAddress", "InDeviation", "InAbnormalText",
        "InAbnormalPhoto", "InAbnormalAudio", "DoorPhotoStr", "MarketText", "MarketAudioStr",
        "AssessmentText", "AssessmentAudioStr", "VisitEffect", "OpinionText", "OpinionAudioStr",
        "SummaryText", "SummaryAudioStr","OutTime","OutLon", "OutLat",
        "OutAddress", "OutDeviation","Continued","DistanceBias", "OutAbnormalText",
        "OutAbnormalPhoto", "OutAbnormalAudio","Status","Remarks", "DisplayPhoto1Str",
        "DisplayPhoto2Str", "DisplayPhoto3Str"};

    private static final String CLASS_NAME = "PharmacyDAO";

    /**
     * The caller owns the database; this DAO never opens or closes it.
     */
    public PharmacyVisitHelpDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
     public List<PharmacyVisitHelpVO> queryByKeywords(String keywords) {
        // Substring match on TargetID: keywords "12" becomes "%12%" and matches "A123" and "120".
        // An empty string matches every non-null TargetID. A % or _ typed by the user acts as a
        // wildcard because it is not escaped.
        return super.queryForList("TargetID like ?", new String[] {
                    "%" + keywords + "%"
                });

    }

    @Override
    public boolean insertList(List<PharmacyVisitHelpVO> list) {
        // Position n in the column list receives bind index n, so SellerCode is 1 and
        // DisplayPhoto3Str is 42; reordering either the list or the binds shifts data into the
        // wrong columns.
        final String sql = "insert into " + TABLE_NAME + "(SellerCode,SellerName,DeptID,DeptName,RepresentCode,RepresentName,TargetID,TargetName,TargeGrade,InTime,InLon,InLat,InAddress,InDeviation,InAbnormalText,InAbnormalPhoto,InAbnormalAudio,DoorPhotoStr,MarketText,MarketAudioStr,AssessmentText,AssessmentAudioStr,VisitEffect,OpinionText,OpinionAudioStr,SummaryText,SummaryAudioStr,OutTime,OutLon,OutLat,OutAddress,OutDeviation,Continued,DistanceBias,OutAbnormalText,OutAbnormalPhoto,OutAbnormalAudio,Status,Remarks,DisplayPhoto1Str,DisplayPhoto2Str,DisplayPhoto3Str) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Compiled once and reused for every row, so the SQL is not parsed again for each model.
        SQLiteStatement stmt = this.db.compileStatement(sql);
        // Every row of the list is inserted in one transaction, so a failure on any row undoes the
        // whole batch.
        db.beginTransaction();
        try {
        for (PharmacyVisitHelpVO model : list) {
            // bindString throws IllegalArgumentException on null, so every getter must return a
            // non-null string (an empty string is fine); otherwise the batch aborts and rolls
            // back.
            stmt.bindString(1, model.getSellerCode());
            stmt.bindString(2, model.getSellerName());
            stmt.bindString(3, model.getDeptID());
            stmt.bindString(4, model.getDeptName());
            stmt.bindString(5, model.getRepresentCode());
            stmt.bindString(6, model.getRepresentName());
            stmt.bindString(7, model.getTargetID());
            stmt.bindString(8, model.getTargetName());
            stmt.bindString(9, model.getTargeGrade());
            stmt.bindString(10, model.getInTime());
            stmt.bindString(11, model.getInLon());
            stmt.bindString(12, model.getInLat());
            stmt.bindString(13, model.getInAddress());
            stmt.bindString(14, model.getInDeviation());
            stmt.bindString(15, model.getInAbnormalText());
            stmt.bindString(16, model.getInAbnormalPhoto());
            stmt.bindString(17, model.getInAbnormalAudio());
            stmt.bindString(18, model.getDoorPhotoStr());
            stmt.bindString(19, model.getMarketText());
            stmt.bindString(20, model.getMarketAudioStr());
            stmt.bindString(21, model.getAssessmentText());
            stmt.bindString(22, model.getAssessmentAudioStr());
            stmt.bindString(23, model.getVisitEffect());
            stmt.bindString(24, model.getOpinionText());
            stmt.bindString(25, model.getOpinionAudioStr());
            stmt.bindString(26, model.getSummaryText());
            stmt.bindString(27, model.getSummaryAudioStr());
            stmt.bindString(28, model.getOutTime());
            stmt.bindString(29, model.getOutLon());
            stmt.bindString(30, model.getOutLat());
            stmt.bindString(31, model.getOutAddress());
            stmt.bindString(32, model.getOutDeviation());
            stmt.bindString(33, model.getContinued());
            stmt.bindString(34, model.getDistanceBias());
            stmt.bindString(35, model.getOutAbnormalText());
            stmt.bindString(36, model.getOutAbnormalPhoto());
            stmt.bindString(37, model.getOutAbnormalAudio());
            stmt.bindString(38, model.getStatus());
            stmt.bindString(39, model.getRemarks());            
            stmt.bindString(40, model.getDisplayPhoto1Str());
            stmt.bindString(41, model.getDisplayPhoto2Str());
            stmt.bindString(42, model.getDisplayPhoto3Str());
            // Each loop pass rebinds all 42 indexes before executing, so no value from the
            // previous model is carried into the next row.
            stmt.executeInsert();
        }
        // Reached only when every row has gone in; an empty list commits nothing and still returns
        // true.
        db.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful, otherwise rolls back; in both
            // cases the statement is closed afterwards.
            db.endTransaction();
            stmt.close();
        }
        // Always true when the method returns; failures surface as exceptions.
        return true;
    }

    @Override
    public List<PharmacyVisitHelpVO> getAllPharmacy(String SellerCode) {
         // Exact match on SellerCode, unlike the LIKE search in queryByKeywords.
         return super.queryForList("SellerCode = ?", new String[]{SellerCode});
    }



}
