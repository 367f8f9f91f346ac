/*
 * Stores trip-report records in T_TRIP_REPORT_INFO through the GenericDAO base. The table name,
 * the eleven column names and a mapper are passed to the base's constructor. The mapper converts
 * models to ContentValues for writes and cursor rows back to models for reads. The one extra query
 * fixes the sync state at "0" instead of taking it from the caller.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITripReportDAO;
import com.android.yiling.app.model.TripReportVO;

import java.util.ArrayList;
import java.util.List;

public class TripReportDAO extends GenericDAO<TripReportVO> implements
        ITripReportDAO {

    private static final String TABLE_NAME = "T_TRIP_REPORT_INFO";

    private static final String CLASS_NAME = "TripReportDAO";

    /**
     * These columns are spelled longitude and latitude, unlike the lon_itude and lat_itude of the
     * training table. Mapper keys must match them exactly.
     */
    private static final String[] COLUMNS = new String[]{"_id", "seller_code",
                                   "longitude", "latitude", "location", "time",
                                   "travel_type","photo","audio","remark","is_synchronized"};

    private static class CommonConfigMapper implements IMapper<TripReportVO> {

        @Override
        public ContentValues fromModelToContentValues(TripReportVO model) {
            // Ten values are put and _id is omitted, so on insert SQLite supplies the key.
            ContentValues values = new ContentValues();
            values.put("seller_code", model.getSeller_code());
            values.put("longitude", model.getLongitude());
            values.put("latitude", model.getLatitude());
            values.put("location", model.getLocation());
            values.put("time", model.getTime());
            values.put("travel_type", model.getTravel_type());
            values.put("photo",model.getPhoto());
            values.put("audio", model.getAudio());
            values.put("remark", model.getRemark());
            values.put("is_synchronized",model.getIs_synchronized());



            return values;
        }

        @Override
        public List<TripReportVO> fromCursorToModel(Cursor cursor) {
            List<TripReportVO> list = new ArrayList<TripReportVO>();
            // Produces one model per remaining cursor row, and an empty list when no row matches.
            // Every column read here must be present in the cursor, or getColumnIndex gives -1 and
            // the read fails.
            while (cursor.moveToNext()) {
                TripReportVO model = new TripReportVO();
                model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                model.setSeller_code(cursor.getString(cursor
                        .getColumnIndex("seller_code")));
                model.setLongitude(cursor.getString(cursor
                        .getColumnIndex("longitude")));
                model.setLatitude(cursor.getString(cursor
                        .getColumnIndex("latitude")));
                model.setLocation(cursor.getString(cursor
                        .getColumnIndex("location")));
                model.setTime(cursor.getString(cursor
                        .getColumnIndex("time")));
                model.setTravel_type(cursor.getString(cursor
                        .getColumnIndex("travel_type")));
                model.setPhoto(cursor.getString(cursor
                        .getColumnIndex("photo")));
                model.setAudio(cursor.getString(cursor
                        .getColumnIndex("audio")));
                model.setRemark(cursor.getString(cursor
                        .getColumnIndex("remark")));
                // The sync flag is read as an int, matching the integer the model hands to
                // ContentValues on write.
                model.setIs_synchronized(cursor.getInt(cursor
                        .getColumnIndex("is_synchronized")));
                list.add(model);
            }
            return list;
        }

        @Override
        public int getIdFromModel(TripReportVO model) {
            return model.getId();
        }

    }

    private SQLiteDatabase db;

    public TripReportDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<TripReportVO> queryNotSyncData() {
        // Selects rows whose is_synchronized equals the bound text "0". The value is fixed here,
        // whereas the training-session query takes it as a parameter.
        return super.queryForList("is_synchronized=?", new String[]{"0"});
    }


}
