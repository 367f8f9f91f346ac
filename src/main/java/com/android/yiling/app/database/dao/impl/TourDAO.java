/*
 * Stores and queries TourVO records in one SQLite table through GenericDAO, which receives the
 * table name, the column list and a mapper converting between TourVO, ContentValues and cursor
 * rows. insertList writes a batch in one transaction with a compiled statement. The three search
 * methods filter one user's rows by store name, by tour_in_time range or by both, and return the
 * newest tour_in_time first. getUnsyncData picks rows whose synchronized flag is 0 and that have a
 * check-out time. COLUMNS, the insert statement and the mapper match columns by name and must stay
 * in step.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.ITourDAO;
import com.android.yiling.app.model.TourVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Tour DAO类；
 */
public class TourDAO extends GenericDAO<TourVO> implements ITourDAO {

    private static final String CLASS_NAME = TourDAO.class.getSimpleName();
    private static final String TABLE_NAME = "T_TOUR_INFO";
    /**
     * _ID followed by twenty-nine data columns; the trailing comma after remark is allowed in a
     * Java array initializer and adds no element.
     */
    private static final String[] COLUMNS = new String[]{
            "_ID",
            "tour_id",
            "user_id",
            "bcompany_id",
            "refrigerator_id",
            "store_name",
            "tour_in_time",
            "tour_out_time",
            "tour_in_longitude",
            "tour_in_latitude",
            "tour_out_longitude",
            "tour_out_latitude",
            "tour_in_location",
            "tour_out_location",
            "competitive_goods_photo",
            "competitive_goods_audio",
            "cuanhuo_report_photo",
            "cuanhuo_report_audio",
            "door_photo",
            "display_photo",
            "summary_text",
            "summary_audio",
            "abnormal_positioning_remark",
            "abnormal_positioning_photo",
            "abnormal_positioning_audio",
            "abnormal_positioning_remark_out",
            "abnormal_positioning_photo_out",
            "abnormal_positioning_audio_out",
            "is_synchronized",
            "remark",
    };

    /**
     * The same database given to GenericDAO, used directly by insertList.
     */
    private SQLiteDatabase db;

    public TourDAO(SQLiteDatabase database) {
        super(database, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = database;
    }

    @Override
    public boolean insertList(List<TourVO> tourVOs) {
        // Twenty-nine columns with twenty-nine placeholders, and _ID is omitted so the database
        // assigns it. The bind index of each value in the loop is its position in this list.
        SQLiteStatement stat = db.compileStatement("insert into " + TABLE_NAME + "(tour_id,user_id,bcompany_id," +
                "refrigerator_id,store_name,tour_in_time,tour_out_time,tour_in_longitude,tour_in_latitude," +
                "tour_out_longitude,tour_out_latitude,tour_in_location,tour_out_location,competitive_goods_photo," +
                "competitive_goods_audio,cuanhuo_report_photo,cuanhuo_report_audio,door_photo,display_photo," +
                "summary_text,summary_audio,abnormal_positioning_remark,abnormal_positioning_photo,abnormal_positioning_audio," +
                "abnormal_positioning_remark_out,abnormal_positioning_photo_out,abnormal_positioning_audio_out," +
                "is_synchronized,remark" +
                ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // All rows commit together. If any insert throws, endTransaction rolls the whole batch
        // back.
        db.beginTransaction();
        try {
        // One compiled statement serves every row: all 29 slots are rebound before each
        // executeInsert, so nothing carries over from one TourVO into the next. An empty list
        // commits an empty transaction and still returns true.
        for (TourVO t : tourVOs) {
            // bindString throws on null, so any string getter returning null aborts and rolls back
            // the batch; this includes a value the mapper read back from a NULL column.
            stat.bindString(1, t.getTour_id());
            stat.bindString(2, t.getUser_id());
            stat.bindString(3, t.getBcompany_id());
            // refrigerator_id and is_synchronized are numeric in the model and bound with
            // bindLong; the other 27 values are strings.
            stat.bindLong(4, t.getRefrigerator_id());
            stat.bindString(5, t.getStore_name());
            stat.bindString(6, t.getTour_in_time());
            stat.bindString(7, t.getTour_out_time());
            stat.bindString(8, t.getTour_in_longitude());
            stat.bindString(9, t.getTour_in_latitude());
            stat.bindString(10, t.getTour_out_longitude());
            stat.bindString(11, t.getTour_out_latitude());
            stat.bindString(12, t.getTour_in_location());
            stat.bindString(13, t.getTour_out_location());
            stat.bindString(14, t.getCompetitive_goods_photo());
            stat.bindString(15, t.getCompetitive_goods_audio());
            stat.bindString(16, t.getCuanhuo_report_photo());
            stat.bindString(17, t.getCuanhuo_report_audio());
            stat.bindString(18, t.getDoor_photo());
            stat.bindString(19, t.getDisplay_photo());
            stat.bindString(20, t.getSummary_text());
            stat.bindString(21, t.getSummary_audio());
            stat.bindString(22, t.getAbnormal_positioning_remark());
            stat.bindString(23, t.getAbnormal_positioning_photo());
            stat.bindString(24, t.getAbnormal_positioning_audio());
            stat.bindString(25, t.getAbnormal_positioning_remark_out());
            stat.bindString(26, t.getAbnormal_positioning_photo_out());
            stat.bindString(27, t.getAbnormal_positioning_audio_out());
            // Stored as given; getUnsyncData later selects the rows where this flag is 0.
            stat.bindLong(28, t.getIs_synchronized());
            stat.bindString(29, t.getRemark());
            stat.executeInsert();
        }
        db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached; the statement is closed on
            // both paths.
            db.endTransaction();
            stat.close();
        }
        return true;
    }

    @Override
    public List<TourVO> queryByKeywords(String keywords, String user_id) {
        // keywords is wrapped as %keywords%, so "mart" matches any store_name that contains it. An
        // empty keywords gives "%%", which matches every non-null store_name. A % or _ in keywords
        // acts as a LIKE wildcard because it is not escaped.
        return super.queryForList("user_id = ? and store_name like ? order by tour_in_time desc",
                new String[]{user_id, "%" + keywords + "%"});
    }

    @Override
    public List<TourVO> queryByKeywordsAndDate(String keywords, String dateFrom, String dateTo, String user_id) {
        // Adds a half-open range on tour_in_time: rows equal to dateFrom are kept and rows equal
        // to dateTo are not, so back-to-back ranges that share a bound never return the same row
        // twice. The bounds are compared as given, so they need the same format as the stored
        // tour_in_time values.
        return super.queryForList("user_id = ? and store_name like ? and tour_in_time >= ? and tour_in_time < ? order by tour_in_time desc",
                new String[]{user_id, "%" + keywords + "%", dateFrom, dateTo});
    }

    @Override
    public List<TourVO> queryByDate(String dateFrom, String dateTo, String user_id) {
        // Same half-open range and ordering as queryByKeywordsAndDate, without the store name
        // filter.
        return super.queryForList("user_id = ? and tour_in_time >= ? and tour_in_time < ? order by tour_in_time desc",
                new String[]{user_id, dateFrom, dateTo});
    }

    @Override
    public List<TourVO> getUnsyncData() {

        // The flag is passed as the string "0". Rows whose tour_out_time is NULL are skipped as
        // well as empty ones, because NULL <> '' yields NULL, which WHERE treats as not true.
        return super.queryForList("is_synchronized = ? and tour_out_time <> ''", new String[]{"0"});
    }

    /**
     * 定义一个关于TourVO类的映射器；
     */
    private static class CommonConfigMapper implements IMapper<TourVO> {

        @Override
        public ContentValues fromModelToContentValues(TourVO src) {
            // _ID is left out, so rows written from these values get their id from the database.
            ContentValues dest = new ContentValues();
            dest.put("tour_id", src.getTour_id());
            dest.put("user_id", src.getUser_id());
            dest.put("bcompany_id", src.getBcompany_id());
            dest.put("refrigerator_id", src.getRefrigerator_id());
            dest.put("store_name", src.getStore_name());
            dest.put("tour_in_time", src.getTour_in_time());
            dest.put("tour_out_time", src.getTour_out_time());
            dest.put("tour_in_longitude", src.getTour_in_longitude());
            dest.put("tour_in_latitude", src.getTour_in_latitude());
            dest.put("tour_out_longitude", src.getTour_out_longitude());
            dest.put("tour_out_latitude", src.getTour_out_latitude());
            dest.put("tour_in_location", src.getTour_in_location());
            dest.put("tour_out_location", src.getTour_out_location());
            dest.put("competitive_goods_photo", src.getCompetitive_goods_photo());
            dest.put("competitive_goods_audio", src.getCompetitive_goods_audio());
            dest.put("cuanhuo_report_photo", src.getCuanhuo_report_photo());
            dest.put("cuanhuo_report_audio", src.getCuanhuo_report_audio());
            dest.put("door_photo", src.getDoor_photo());
            dest.put("display_photo", src.getDisplay_photo());
            dest.put("summary_text", src.getSummary_text());
            dest.put("summary_audio", src.getSummary_audio());
            dest.put("abnormal_positioning_remark", src.getAbnormal_positioning_remark());
            dest.put("abnormal_positioning_photo", src.getAbnormal_positioning_photo());
            dest.put("abnormal_positioning_audio", src.getAbnormal_positioning_audio());
            dest.put("abnormal_positioning_remark_out", src.getAbnormal_positioning_remark_out());
            dest.put("abnormal_positioning_photo_out", src.getAbnormal_positioning_photo_out());
            dest.put("abnormal_positioning_audio_out", src.getAbnormal_positioning_audio_out());
            dest.put("is_synchronized", src.getIs_synchronized());
            dest.put("remark", src.getRemark());
            return dest;
        }

        @Override
        public List<TourVO> fromCursorToModel(Cursor src) {
            List<TourVO> tourVOList = new ArrayList<>();
            // An empty cursor yields an empty list; the loop leaves the cursor past its last row
            // and does not close it.
            while (src.moveToNext()) {
                TourVO tourVO = new TourVO();
                // Read by the name "_ID" as listed in COLUMNS. Every name read here must be in the
                // query's projection, since getColumnIndex returns -1 otherwise.
                tourVO.setId(src.getInt(src.getColumnIndex("_ID")));
                tourVO.setTour_id(src.getString(src.getColumnIndex("tour_id")));
                tourVO.setUser_id(src.getString(src.getColumnIndex("user_id")));
                tourVO.setBcompany_id(src.getString(src.getColumnIndex("bcompany_id")));
                tourVO.setRefrigerator_id(src.getInt(src.getColumnIndex("refrigerator_id")));
                tourVO.setStore_name(src.getString(src.getColumnIndex("store_name")));
                tourVO.setTour_in_time(src.getString(src.getColumnIndex("tour_in_time")));
                tourVO.setTour_out_time(src.getString(src.getColumnIndex("tour_out_time")));
                tourVO.setTour_in_longitude(src.getString(src.getColumnIndex("tour_in_longitude")));
                tourVO.setTour_in_latitude(src.getString(src.getColumnIndex("tour_in_latitude")));
                tourVO.setTour_out_longitude(src.getString(src.getColumnIndex("tour_out_longitude")));
                tourVO.setTour_out_latitude(src.getString(src.getColumnIndex("tour_out_latitude")));
                tourVO.setTour_in_location(src.getString(src.getColumnIndex("tour_in_location")));
                tourVO.setTour_out_location(src.getString(src.getColumnIndex("tour_out_location")));
                tourVO.setCompetitive_goods_photo(src.getString(src.getColumnIndex("competitive_goods_photo")));
                tourVO.setCompetitive_goods_audio(src.getString(src.getColumnIndex("competitive_goods_audio")));
                tourVO.setCuanhuo_report_photo(src.getString(src.getColumnIndex("cuanhuo_report_photo")));
                tourVO.setCuanhuo_report_audio(src.getString(src.getColumnIndex("cuanhuo_report_audio")));
                tourVO.setDoor_photo(src.getString(src.getColumnIndex("door_photo")));
                tourVO.setDisplay_photo(src.getString(src.getColumnIndex("display_photo")));
                tourVO.setSummary_text(src.getString(src.getColumnIndex("summary_text")));
                tourVO.setSummary_audio(src.getString(src.getColumnIndex("summary_audio")));
                tourVO.setAbnormal_positioning_remark(src.getString(src.getColumnIndex("abnormal_positioning_remark")));
                tourVO.setAbnormal_positioning_photo(src.getString(src.getColumnIndex("abnormal_positioning_photo")));
                tourVO.setAbnormal_positioning_audio(src.getString(src.getColumnIndex("abnormal_positioning_audio")));
                tourVO.setAbnormal_positioning_remark_out(src.getString(src.getColumnIndex("abnormal_positioning_remark_out")));
                tourVO.setAbnormal_positioning_photo_out(src.getString(src.getColumnIndex("abnormal_positioning_photo_out")));
                tourVO.setAbnormal_positioning_audio_out(src.getString(src.getColumnIndex("abnormal_positioning_audio_out")));
                tourVO.setIs_synchronized(src.getInt(src.getColumnIndex("is_synchronized")));
                tourVO.setRemark(src.getString(src.getColumnIndex("remark")));
                tourVOList.add(tourVO);
            }
            return tourVOList;
        }

        @Override
        public int getIdFromModel(TourVO src) {
            // Returns the id that fromCursorToModel copied from _ID.
            return src.getId();
        }
    }
}
