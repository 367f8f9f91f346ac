/*
 * Stores promotion visit records in the T_PROMO_INFO SQLite table and reads them back. COLUMNS is
 * the single list of column names shared by the bulk insert, the ContentValues mapper and the
 * cursor mapper, and each of them addresses a column by its array index, so index k means the same
 * column in all three. insertList writes a batch through one precompiled statement inside one
 * transaction. The mapper handed to the superclass converts between PromoVO and rows for the
 * superclass's own operations. getUnsyncData selects the rows whose is_synchronized column is 0.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IPromoDAO;
import com.android.yiling.app.model.PromoVO;

import java.util.ArrayList;
import java.util.List;

public class PromoDAO extends GenericDAO<PromoVO> implements IPromoDAO{

    /**
     * Hands the table name, column list and mapper to the superclass and keeps its own reference
     * to the same database, which insertList needs to compile its statement and run the
     * transaction.
     */
    public PromoDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db=db;
    }
    /**
     * Set only in the constructor, to the same handle the superclass receives.
     */
    private SQLiteDatabase db;
    private static final String CLASS_NAME = PromoDAO.class.getSimpleName();

    private static final String TABLE_NAME = "T_PROMO_INFO";
    /**
     * Index 0 is the row key: fromCursorToModel reads it back, but insertList and
     * fromModelToContentValues never write it. Indexes 1 to 30 are the writable columns. Inserting
     * or reordering a name shifts every later index, so the insert SQL, its bind positions and
     * both mapper methods must change together.
     */
    private static final String[] COLUMNS=new String[]{
            "_ID",// 0
            "server_id",
            "seller_code",
            "bcompany_id",

            "seller_name",
            "store_name",

            //签到信息
            "signin_time",
            "signin_longitude",
            "signin_latitude",
            "signin_location",

            //签出信息
            "signout_time",
            "signout_longitude",
            "signout_latitude",
            "signout_location",

            //拜访信息
            "door_photo",
            "people_photo",
            "ambience_photo",
            "product_photo",
            "photo_describe",
            "participants_number",
            "participants_name",
            "summary_text",
            "summary_audio",

            //异常签到签出
            "abnormal_positioning_remark",
            "abnormal_positioning_photo",
            "abnormal_positioning_audio",

            "abnormal_positioning_remark_out",
            "abnormal_positioning_photo_out",
            "abnormal_positioning_audio_out",

            "is_synchronized",
            "remark"};

    /**
     * Inserts every model in one transaction and returns true when the loop finishes. An exception
     * from any row propagates instead, and because setTransactionSuccessful is then skipped,
     * endTransaction rolls back every row of the batch. An empty list commits an empty transaction
     * and still returns true.
     */
    @Override
    public boolean insertList(List<PromoVO> models) {
        // Lists COLUMNS[1] through COLUMNS[30] with one placeholder each, so placeholder k
        // receives COLUMNS[k]; for example participants_number is COLUMNS[19] and is bound at
        // position 19 below.
        String SQL = "insert into " + TABLE_NAME + "(" +
                COLUMNS[1] + "," +
                COLUMNS[2] + "," +
                COLUMNS[3] + "," +
                COLUMNS[4] + "," +
                COLUMNS[5] + "," +
                COLUMNS[6] + "," +
                COLUMNS[7] + "," +
                COLUMNS[8] + "," +
                COLUMNS[9] + "," +
                COLUMNS[10] + "," +
                COLUMNS[11] + "," +
                COLUMNS[12] + "," +
                COLUMNS[13] + "," +
                COLUMNS[14] + "," +
                COLUMNS[15] + "," +
                COLUMNS[16] + "," +
                COLUMNS[17] + "," +
                COLUMNS[18] + "," +
                COLUMNS[19] + "," +
                COLUMNS[20] + "," +
                COLUMNS[21] + "," +
                COLUMNS[22] + "," +
                COLUMNS[23] + "," +
                COLUMNS[24] + "," +
                COLUMNS[25] + "," +
                COLUMNS[26] + "," +
                COLUMNS[27] + "," +
                COLUMNS[28] + "," +
                COLUMNS[29] + "," +
                COLUMNS[30] +
                ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // Compiled once and reused for every row; each loop pass rebinds all 30 positions before
        // executing, so no value carries over from the previous model.
        SQLiteStatement insertStmt = db.compileStatement(SQL);
        // Begun after compiling, so a failure in compileStatement leaves no transaction open; the
        // finally block below only runs once the transaction has started.
        this.db.beginTransaction();
        try {
        for (PromoVO model : models) {
            // bindString rejects null with IllegalArgumentException, so every string getter must
            // return a non-null value; one null aborts the loop and rolls back the whole batch.
            insertStmt.bindString(1, model.getServer_id());
            insertStmt.bindString(2, model.getSeller_code());
            insertStmt.bindString(3, model.getBcompany_id());
            insertStmt.bindString(4, model.getSeller_name());
            insertStmt.bindString(5, model.getStore_name());
            insertStmt.bindString(6, model.getSignin_time());
            insertStmt.bindString(7, model.getSignin_longitude());
            insertStmt.bindString(8, model.getSignin_latitude());
            insertStmt.bindString(9, model.getSignin_location());
            insertStmt.bindString(10, model.getSignout_time());
            insertStmt.bindString(11, model.getSignout_longitude());
            insertStmt.bindString(12, model.getSignout_latitude());
            insertStmt.bindString(13, model.getSignout_location());
            insertStmt.bindString(14, model.getDoor_photo());
            insertStmt.bindString(15, model.getPeople_photo());
            insertStmt.bindString(16, model.getAmbience_photo());
            insertStmt.bindString(17, model.getProduct_photo());
            insertStmt.bindString(18, model.getPhoto_describe());
            // The participants count is bound as an integer, matching the getInt read in
            // fromCursorToModel.
            insertStmt.bindLong(19, model.getParticipants_number());
            insertStmt.bindString(20, model.getParticipants_name());
            insertStmt.bindString(21, model.getSummary_text());
            insertStmt.bindString(22, model.getSummary_audio());
            insertStmt.bindString(23, model.getAbnormal_positioning_remark());
            insertStmt.bindString(24, model.getAbnormal_positioning_photo());
            insertStmt.bindString(25, model.getAbnormal_positioning_audio());
            insertStmt.bindString(26, model.getAbnormal_positioning_remark_out());
            insertStmt.bindString(27, model.getAbnormal_positioning_photo_out());
            insertStmt.bindString(28, model.getAbnormal_positioning_audio_out());
            // The sync flag is stored as an integer; getUnsyncData later matches rows where it
            // equals 0.
            insertStmt.bindLong(29, model.getIs_synchronized());
            insertStmt.bindString(30, model.getRemark());
            // The returned row id is discarded, so the models passed in do not receive their new
            // _ID.
            insertStmt.executeInsert();
        }
        // Reached only when every row has been inserted, marking the batch for commit in
        // endTransaction.
        this.db.setTransactionSuccessful();
        } finally {
            // Commits if marked successful, otherwise rolls back; the statement is closed
            // afterwards whether or not the batch succeeded.
            this.db.endTransaction();
            insertStmt.close();
        }
        return true;
    }

    /**
     * Passes the selection and the argument "0" to the superclass list query, giving the rows
     * whose is_synchronized equals 0.
     */
    @Override
    public List<PromoVO> getUnsyncData() {
        return super.queryForList("is_synchronized = ?", new String[]{"0"});
    }

    /**
     * 服务器下载数据映射为数据库列名
     */
    private static class CommonConfigMapper implements IMapper<PromoVO> {

        /**
         * Builds the value map for COLUMNS[1] to COLUMNS[30] only, leaving _ID out; unlike
         * bindString, ContentValues.put accepts a null value and stores SQL NULL.
         */
        @Override
        public ContentValues fromModelToContentValues(PromoVO model) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMNS[1], model.getServer_id());
            contentValues.put(COLUMNS[2], model.getSeller_code());
            contentValues.put(COLUMNS[3], model.getBcompany_id());

            contentValues.put(COLUMNS[4], model.getSeller_name());
            contentValues.put(COLUMNS[5], model.getStore_name());

            contentValues.put(COLUMNS[6], model.getSignin_time());
            contentValues.put(COLUMNS[7], model.getSignin_longitude());
            contentValues.put(COLUMNS[8], model.getSignin_latitude());
            contentValues.put(COLUMNS[9], model.getSignin_location());

            contentValues.put(COLUMNS[10], model.getSignout_time());
            contentValues.put(COLUMNS[11], model.getSignout_longitude());
            contentValues.put(COLUMNS[12], model.getSignout_latitude());
            contentValues.put(COLUMNS[13], model.getSignout_location());

            contentValues.put(COLUMNS[14], model.getDoor_photo());
            contentValues.put(COLUMNS[15], model.getPeople_photo());
            contentValues.put(COLUMNS[16], model.getAmbience_photo());
            contentValues.put(COLUMNS[17], model.getProduct_photo());
            contentValues.put(COLUMNS[18], model.getPhoto_describe());

            // The participants number and, below, the sync flag go in as numbers and the rest as
            // strings, matching the bind types used in insertList.
            contentValues.put(COLUMNS[19], model.getParticipants_number());
            contentValues.put(COLUMNS[20], model.getParticipants_name());
            contentValues.put(COLUMNS[21], model.getSummary_text());
            contentValues.put(COLUMNS[22], model.getSummary_audio());

            contentValues.put(COLUMNS[23], model.getAbnormal_positioning_remark());
            contentValues.put(COLUMNS[24], model.getAbnormal_positioning_photo());
            contentValues.put(COLUMNS[25], model.getAbnormal_positioning_audio());

            contentValues.put(COLUMNS[26], model.getAbnormal_positioning_remark_out());
            contentValues.put(COLUMNS[27], model.getAbnormal_positioning_photo_out());
            contentValues.put(COLUMNS[28], model.getAbnormal_positioning_audio_out());

            contentValues.put(COLUMNS[29], model.getIs_synchronized());
            contentValues.put(COLUMNS[30], model.getRemark());
            return contentValues;
        }

        /**
         * 数据库列名转换成对象属性名
         */
        @Override
        public List<PromoVO> fromCursorToModel(Cursor cursor) {

            // Moves forward from the cursor's current position. A fresh cursor, positioned before
            // the first row, yields every row, while one already advanced skips the rows before
            // it; an empty cursor yields an empty list. The cursor is not closed here.
            List<PromoVO> promoVOs = new ArrayList<PromoVO>();
            while (cursor.moveToNext()) {
                PromoVO model = new PromoVO();
                // Columns are looked up by name, so the mapping does not depend on the order of
                // the query's projection.
                model.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS[0])));
                model.setServer_id(cursor.getString(cursor.getColumnIndex(COLUMNS[1])));
                model.setSeller_code(cursor.getString(cursor.getColumnIndex(COLUMNS[2])));
                model.setBcompany_id(cursor.getString(cursor.getColumnIndex(COLUMNS[3])));
                model.setSeller_name(cursor.getString(cursor.getColumnIndex(COLUMNS[4])));
                model.setStore_name(cursor.getString(cursor.getColumnIndex(COLUMNS[5])));

                model.setSignin_time(cursor.getString(cursor.getColumnIndex(COLUMNS[6])));
                model.setSignin_longitude(cursor.getString(cursor.getColumnIndex(COLUMNS[7])));
                model.setSignin_latitude(cursor.getString(cursor.getColumnIndex(COLUMNS[8])));
                model.setSignin_location(cursor.getString(cursor.getColumnIndex(COLUMNS[9])));

                model.setSignout_time(cursor.getString(cursor.getColumnIndex(COLUMNS[10])));
                model.setSignout_longitude(cursor.getString(cursor.getColumnIndex(COLUMNS[11])));
                model.setSignout_latitude(cursor.getString(cursor.getColumnIndex(COLUMNS[12])));
                model.setSignout_location(cursor.getString(cursor.getColumnIndex(COLUMNS[13])));

                model.setDoor_photo(cursor.getString(cursor.getColumnIndex(COLUMNS[14])));
                model.setPeople_photo(cursor.getString(cursor.getColumnIndex(COLUMNS[15])));
                model.setAmbience_photo(cursor.getString(cursor.getColumnIndex(COLUMNS[16])));
                model.setProduct_photo(cursor.getString(cursor.getColumnIndex(COLUMNS[17])));
                model.setPhoto_describe(cursor.getString(cursor.getColumnIndex(COLUMNS[18])));

                // Read with getInt to match the integer values written for participants_number
                // and, below, is_synchronized.
                model.setParticipants_number(cursor.getInt(cursor.getColumnIndex(COLUMNS[19])));
                model.setParticipants_name(cursor.getString(cursor.getColumnIndex(COLUMNS[20])));
                model.setSummary_text(cursor.getString(cursor.getColumnIndex(COLUMNS[21])));
                model.setSummary_audio(cursor.getString(cursor.getColumnIndex(COLUMNS[22])));

                model.setAbnormal_positioning_remark(cursor.getString(cursor.getColumnIndex(COLUMNS[23])));
                model.setAbnormal_positioning_photo(cursor.getString(cursor.getColumnIndex(COLUMNS[24])));
                model.setAbnormal_positioning_audio(cursor.getString(cursor.getColumnIndex(COLUMNS[25])));

                model.setAbnormal_positioning_remark_out(cursor.getString(cursor.getColumnIndex(COLUMNS[26])));
                model.setAbnormal_positioning_photo_out(cursor.getString(cursor.getColumnIndex(COLUMNS[27])));
                model.setAbnormal_positioning_audio_out(cursor.getString(cursor.getColumnIndex(COLUMNS[28])));

                model.setIs_synchronized(cursor.getInt(cursor.getColumnIndex(COLUMNS[29])));
                model.setRemark(cursor.getString(cursor.getColumnIndex(COLUMNS[30])));
                promoVOs.add(model);
            }
            return promoVOs;
        }

        /**
         * Returns the key that fromCursorToModel copied from _ID.
         */
        public int getIdFromModel(PromoVO model) {
            return model.getId();
        }

    }

}
