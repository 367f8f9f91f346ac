/*
 * Stores agent visit records in T_AGENT_VISIT_INFO and lists them by their synchronisation flag.
 * General writing and reading are left to GenericDAO, which receives the table name, the column
 * list and the nested mapper; this class adds only the flag query. The mapper is the only link
 * between the twenty-one column names and the AgentVisitVO fields. Adding a column therefore means
 * editing COLUMNS, fromModelToContentValues and fromCursorToModel together, with matching spelling
 * in all three.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAgentVisitDAO;
import com.android.yiling.app.model.AgentVisitVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商拜访记录的数据库操作类
 */
public class AgentVisitDAO extends GenericDAO<AgentVisitVO> implements IAgentVisitDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = "AgentVisitDAO";
    @SuppressWarnings("UnusedDeclaration")
    private SQLiteDatabase db;

    private static final String TABLE_NAME = "T_AGENT_VISIT_INFO";
    /**
     * _id is listed so it can be read back into the VO. Neither mapper method writes it.
     */
    private static final String[] COLUMNS = {
            "_id",
            "seller_code",
            "lon_itude",
            "lat_itude",
            "address",
            "dept_name",
            "dq_time",
            "visit_time",
            "agent_id",
            "agent_name",
            "visit_name",
            "phone",
            "product_id",
            "product_name",
            "defend_id",
            "defend_name",
            "visit_content",
            "visit_effect",
            "is_synchronized",
            "photo",
            "visit_explain"
    };

    public AgentVisitDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }


    /**
     * 按同步状态获取经销商拜访数据
     * @param isSynchronized 同步状态
     */
    @Override
    public List<AgentVisitVO> queryNotSyncData(String isSynchronized) {
        // The caller passes the flag as a string, which is bound as the only ? argument. The
        // mapper later reads the same column back with getInt.
        String where = "is_synchronized =?";
        String[] whereArgs = {isSynchronized};
        return super.queryForList(where, whereArgs);
    }

    /**
     * Converts between AgentVisitVO and table rows. The seller_code accessors are named
     * getSellerCode/setSellerCode, while most other fields use underscore names, so check accessor
     * names rather than assume the pattern.
     */
    private static class CommonConfigMapper implements IMapper<AgentVisitVO> {
        @Override
        public ContentValues fromModelToContentValues(AgentVisitVO vo) {
            // _id is never put, so the row key is not set or overwritten through this map.
            ContentValues values = new ContentValues();
            values.put("seller_code",vo.getSellerCode());
            values.put("lon_itude",vo.getLon_itude());
            values.put("lat_itude",vo.getLat_itude());
            values.put("address",vo.getAddress());
            values.put("dept_name",vo.getDept_name());
            values.put("dq_time",vo.getDq_time());
            values.put("visit_time",vo.getVisit_time());
            values.put("agent_id",vo.getAgent_id());
            values.put("agent_name",vo.getAgent_name());
            values.put("visit_name",vo.getVisit_name());
            values.put("phone",vo.getPhone());
            values.put("product_id",vo.getProduct_id());
            values.put("product_name",vo.getProduct_name());
            values.put("defend_id",vo.getDefend_id());
            values.put("defend_name",vo.getDefend_name());
            values.put("visit_content",vo.getVisit_content());
            values.put("visit_effect",vo.getVisit_effect());
            // Written from the VO's flag here, and it is the column queryNotSyncData filters on.
            values.put("is_synchronized",vo.getIs_synchronized());
            values.put("photo",vo.getPhoto());
            values.put("visit_explain",vo.getVisit_explain());
            return values;
        }

        @Override
        public List<AgentVisitVO> fromCursorToModel(Cursor c) {
            List<AgentVisitVO> modelList = new ArrayList<AgentVisitVO>();
            // Walks from the cursor's current position to its end without closing it; the caller
            // keeps ownership of the cursor. Each row becomes a new VO appended to the list.
            while (c.moveToNext()) {
                AgentVisitVO vo = new AgentVisitVO();
                // Every column is found by name, so the cursor must carry all twenty-one names
                // read in this loop.
                vo.setId(c.getInt(c.getColumnIndex("_id")));
                vo.setSellerCode(c.getString(c.getColumnIndex("seller_code")));
                vo.setLon_itude(c.getString(c.getColumnIndex("lon_itude")));
                vo.setLat_itude(c.getString(c.getColumnIndex("lat_itude")));
                vo.setAddress(c.getString(c.getColumnIndex("address")));
                vo.setDept_name(c.getString(c.getColumnIndex("dept_name")));
                vo.setDq_time(c.getString(c.getColumnIndex("dq_time")));
                vo.setVisit_time(c.getString(c.getColumnIndex("visit_time")));
                vo.setAgent_id(c.getString(c.getColumnIndex("agent_id")));
                vo.setAgent_name(c.getString(c.getColumnIndex("agent_name")));
                vo.setVisit_name(c.getString(c.getColumnIndex("visit_name")));
                vo.setPhone(c.getString(c.getColumnIndex("phone")));
                vo.setProduct_id(c.getString(c.getColumnIndex("product_id")));
                vo.setProduct_name(c.getString(c.getColumnIndex("product_name")));
                vo.setDefend_id(c.getString(c.getColumnIndex("defend_id")));
                vo.setDefend_name(c.getString(c.getColumnIndex("defend_name")));
                vo.setVisit_content(c.getString(c.getColumnIndex("visit_content")));
                vo.setVisit_effect(c.getString(c.getColumnIndex("visit_effect")));
                // The flag is the only column read as an int; every other field apart from _id is
                // read as a string.
                vo.setIs_synchronized(c.getInt(c.getColumnIndex("is_synchronized")));
                vo.setPhoto(c.getString(c.getColumnIndex("photo")));
                vo.setVisit_explain(c.getString(c.getColumnIndex("visit_explain")));

                modelList.add(vo);
            }
            return modelList;
        }

        @Override
        public int getIdFromModel(AgentVisitVO model) {
            // Supplies the _id that fromCursorToModel stored.
            return model.getId();
        }
    }
}
