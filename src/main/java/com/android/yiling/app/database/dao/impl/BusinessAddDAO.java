/*
 * Maps dealer contact records in T_BUSINESS_DEALER_ADD_TNFO to and from BusinessAddVO through a
 * nested mapper handed to the generic DAO superclass. The class itself adds only a lookup by the
 * is_synchronized flag. All other table access is left to the superclass, which is given this
 * table name, column list and mapper.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IBusinessAddDAO;
import com.android.yiling.app.model.BusinessAddVO;

import java.util.ArrayList;
import java.util.List;

public class BusinessAddDAO extends GenericDAO<BusinessAddVO> implements IBusinessAddDAO
{
    private static final String CLASS_NAME = "BusinessAddDAO";
    private static final String TABLE_NAME = "T_BUSINESS_DEALER_ADD_TNFO";
    /**
     * These twenty names are the columns the mapper reads by name. Each one fromCursorToModel
     * looks up must remain here, since a missing name makes getColumnIndex return -1.
     */
    private static final String[] COLUMNS = {"_id", "seller_code", "seller_name", "business_id",
            "business_name", "name", "gender", "birthday", "nation", "job_title", "mobile_phone",
            "fixed_phone", "hobby", "home_address", "cooperation_time", "other_information",
            "is_synchronized", "photo", "audit_id", "audit_name"};
    private SQLiteDatabase db;

    public BusinessAddDAO(SQLiteDatabase db)
    {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<BusinessAddVO> queryNotSyncData(String sync) {
        // The caller supplies the flag value as a string, and it is matched exactly against
        // is_synchronized.
        return super.queryForList("is_synchronized =?", new String[]{sync});
    }

    private static class CommonConfigMapper implements IMapper<BusinessAddVO>
    {
        @Override
        public ContentValues fromModelToContentValues(BusinessAddVO vo) {
            // Fills nineteen of the twenty columns, all but _id, so writing these values never
            // sets the key. Null getter results are stored as null values.
            ContentValues values = new ContentValues();
            values.put("seller_code", vo.getSeller_code());
            values.put("seller_name", vo.getSeller_name());
            values.put("business_id", vo.getBusiness_id());
            values.put("business_name", vo.getBusiness_name());
            values.put("name", vo.getName());
            values.put("gender", vo.getGender());
            values.put("birthday", vo.getBirthday());
            values.put("nation", vo.getNation());
            values.put("job_title", vo.getJob_title());
            values.put("mobile_phone", vo.getMobile_phone());
            values.put("fixed_phone", vo.getFixed_phone());
            values.put("hobby", vo.getHobby());
            values.put("home_address", vo.getHome_address());
            values.put("cooperation_time", vo.getCooperation_time());
            values.put("other_information", vo.getOther_information());
            values.put("is_synchronized", vo.getIs_synchronized());
            values.put("photo", vo.getPhoto());
            values.put("audit_id", vo.getAudit_id());
            values.put("audit_name", vo.getAudit_name());
            return values;
        }

        @Override
        public List<BusinessAddVO> fromCursorToModel(Cursor cursor) {
            List<BusinessAddVO> list = new ArrayList<BusinessAddVO>();
            // Each row becomes a fresh BusinessAddVO, including its _id, so getIdFromModel can
            // return it later. The loop starts at the cursor's current position and leaves the
            // cursor open.
            while (cursor.moveToNext()) {
                BusinessAddVO vo = new BusinessAddVO();
                vo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                vo.setSeller_code(cursor.getString(cursor.getColumnIndex("seller_code")));
                vo.setSeller_name(cursor.getString(cursor.getColumnIndex("seller_name")));
                vo.setBusiness_id(cursor.getString(cursor.getColumnIndex("business_id")));
                vo.setBusiness_name(cursor.getString(cursor.getColumnIndex("business_name")));
                vo.setName(cursor.getString(cursor.getColumnIndex("name")));
                vo.setGender(cursor.getString(cursor.getColumnIndex("gender")));
                vo.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
                vo.setNation(cursor.getString(cursor.getColumnIndex("nation")));
                vo.setJob_title(cursor.getString(cursor.getColumnIndex("job_title")));
                vo.setMobile_phone(cursor.getString(cursor.getColumnIndex("mobile_phone")));
                vo.setFixed_phone(cursor.getString(cursor.getColumnIndex("fixed_phone")));
                vo.setHobby(cursor.getString(cursor.getColumnIndex("hobby")));
                vo.setHome_address(cursor.getString(cursor.getColumnIndex("home_address")));
                vo.setCooperation_time(cursor.getString(cursor.getColumnIndex("cooperation_time")));
                vo.setOther_information(cursor.getString(cursor.getColumnIndex("other_information")));
                // is_synchronized is read as an integer, like _id, while the other eighteen
                // columns come back as strings.
                vo.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
                vo.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                vo.setAudit_id(cursor.getString(cursor.getColumnIndex("audit_id")));
                vo.setAudit_name(cursor.getString(cursor.getColumnIndex("audit_name")));
                list.add(vo);
            }
            return list;
        }

        @Override
        public int getIdFromModel(BusinessAddVO bean) {
            return bean.getId();
        }
    }

}
