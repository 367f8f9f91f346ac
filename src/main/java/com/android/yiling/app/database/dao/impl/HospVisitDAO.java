/*
 * Maps hospital visit records, 27 data columns plus _id, between HospVisitVO and
 * T_HOSPITAL_VISIT_INFO. Beyond what GenericDAO provides, the only query here is queryNotSyncData,
 * which filters rows on their is_synchronized value through queryForList. The private mapper
 * defines the full column-to-field mapping in both directions. It writes every column but _id on
 * save and reads every column, including _id, back. is_synchronized is read as an integer and all
 * others as strings. A column added to the table has to appear in COLUMNS and in both mapper
 * methods to round-trip.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IHospVisitDAO;
import com.android.yiling.app.model.HospVisitVO;

import java.util.ArrayList;
import java.util.List;

public class HospVisitDAO extends GenericDAO<HospVisitVO> implements IHospVisitDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = HospVisitDAO.class.getSimpleName();
    private static final String TABLE_NAME = "T_HOSPITAL_VISIT_INFO";
    /**
     * Spellings such as provice_id and agnet_name are the column names exactly as the mapper uses
     * them. Renaming one side alone makes getColumnIndex return -1 for that column.
     */
    private static final String[] COLUMNS = {"_id","seller_code" , "lon_itude" , "lat_itude" , "address" , "dept_name" , "dq_time" , "visit_time" , "product_name" ,
            "provice_id" , "provice_name" ,
            "hosp_id" , "hosp_name" ,"section" ,
            "doctor_id" , "doctor_name" ,"defend_id" , "defend_name" ,"terminal" ,
            "agent_id" , "agnet_name" , "agnet_db" ,
            "visit_content" , "visit_effect" , "is_synchronized" , "photo" ,"visit_explain","stock_explain"};
    private SQLiteDatabase db;

    public HospVisitDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=database;
    }

    /**
     * 查询未上传的记录
     */
    public List<HospVisitVO> queryNotSyncData(String value){
        // The caller chooses which is_synchronized value to select; it is passed as a bound string
        // parameter, so no quoting is needed.
        String whereClause = "is_synchronized =?";
        String[] whereArgs = {value};
        List<HospVisitVO> list = super.queryForList(whereClause, whereArgs);
        return list;
    }

    private static class CommonConfigMapper implements IMapper<HospVisitVO> {

        @Override
        public ContentValues fromModelToContentValues(HospVisitVO object) {
            ContentValues values = new ContentValues();

            // _id is not written, so saving a visit never sets its row id. ContentValues accepts
            // null, so a null getter result is stored as SQL NULL rather than throwing.
            values.put("seller_code" , object.getSellerCode());
            values.put("lon_itude" , object.getLon_itude());
            values.put("lat_itude" , object.getLat_itude());
            values.put("address" , object.getAddress());
            values.put("dept_name" , object.getDept_name());
            values.put("dq_time" , object.getDq_time());
            values.put("visit_time" , object.getVisit_time());
            values.put("product_name" , object.getProduct_name());

            values.put("provice_id" , object.getProvice_id());
            values.put("provice_name" , object.getProvice_name());

            values.put("hosp_id" , object.getHosp_id());
            values.put("hosp_name" , object.getHosp_name());
            values.put("section" , object.getSection());

            values.put("doctor_id" , object.getDoctor_id());
            values.put("doctor_name" , object.getDoctor_name());

            values.put("defend_id" , object.getDefend_id());
            values.put("defend_name" , object.getDefend_name());
            values.put("terminal" , object.getTerminal());

            values.put("agent_id" , object.getAgent_id());
            values.put("agnet_name" , object.getAgnet_name());
            values.put("agnet_db" , object.getAgnet_db());

            values.put("visit_content" , object.getVisit_content());
            values.put("visit_effect" , object.getVisit_effect());
            // The model's own is_synchronized value is stored here, and queryNotSyncData later
            // selects rows on it.
            values.put("is_synchronized" , object.getIs_synchronized());
            values.put("photo" , object.getPhoto());
            values.put("visit_explain" , object.getVisit_explain());
            values.put("stock_explain" , object.getStock_explain());

            return values;
        }

        @Override
        public List<HospVisitVO> fromCursorToModel(Cursor cursor) {
            List<HospVisitVO> list = new ArrayList<HospVisitVO>();
            while(cursor.moveToNext()) {
                HospVisitVO object = new HospVisitVO();

                // Fields are read in the same groups as they were written. Each lookup resolves
                // the column index by name, so the cursor's column order does not matter, but
                // every name must be present.
                object.setId(cursor.getInt(cursor.getColumnIndex("_id")));

                object.setSellerCode(cursor.getString(cursor.getColumnIndex("seller_code")));
                object.setLon_itude(cursor.getString(cursor.getColumnIndex("lon_itude")));
                object.setLat_itude(cursor.getString(cursor.getColumnIndex("lat_itude")));
                object.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                object.setDept_name(cursor.getString(cursor.getColumnIndex("dept_name")));
                object.setDq_time(cursor.getString(cursor.getColumnIndex("dq_time")));
                object.setVisit_time(cursor.getString(cursor.getColumnIndex("visit_time")));
                object.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));

                object.setProvice_id(cursor.getString(cursor.getColumnIndex("provice_id")));
                object.setProvice_name(cursor.getString(cursor.getColumnIndex("provice_name")));

                object.setHosp_id(cursor.getString(cursor.getColumnIndex("hosp_id")));
                object.setHosp_name(cursor.getString(cursor.getColumnIndex("hosp_name")));
                object.setSection(cursor.getString(cursor.getColumnIndex("section")));

                object.setDoctor_id(cursor.getString(cursor.getColumnIndex("doctor_id")));
                object.setDoctor_name(cursor.getString(cursor.getColumnIndex("doctor_name")));

                object.setDefend_id(cursor.getString(cursor.getColumnIndex("defend_id")));
                object.setDefend_name(cursor.getString(cursor.getColumnIndex("defend_name")));
                object.setTerminal(cursor.getString(cursor.getColumnIndex("terminal")));

                object.setAgent_id(cursor.getString(cursor.getColumnIndex("agent_id")));
                object.setAgnet_name(cursor.getString(cursor.getColumnIndex("agnet_name")));
                object.setAgnet_db(cursor.getString(cursor.getColumnIndex("agnet_db")));

                object.setVisit_content(cursor.getString(cursor.getColumnIndex("visit_content")));
                object.setVisit_effect(cursor.getString(cursor.getColumnIndex("visit_effect")));
                // This is the only column read with getInt; every other field is taken as a
                // string.
                object.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
                object.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                object.setVisit_explain(cursor.getString(cursor.getColumnIndex("visit_explain")));
                object.setStock_explain(cursor.getString(cursor.getColumnIndex("stock_explain")));

                list.add(object);
            }
            return list;
        }

        @Override
        public int getIdFromModel(HospVisitVO object) {
            return object.getId();
        }
    }
}
