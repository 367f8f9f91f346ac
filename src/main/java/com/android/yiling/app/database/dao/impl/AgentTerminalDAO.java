/*
 * Keeps the terminals that belong to each agent in T_AGENT_TERMINAL_INFO. A downloaded list is
 * written in one batch by insertList and read back per agent by getAll. Reads go through the
 * inherited queryForList. The batch write instead runs a compiled statement on the same
 * SQLiteDatabase that is handed to the GenericDAO constructor. The nested mapper ties each column
 * name to a model field, so COLUMNS, the insert SQL and both mapper methods must change together.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAgentTerminalDAO;
import com.android.yiling.app.model.AgentTerminalVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商下所有终端的数据库操作类
 */
public class AgentTerminalDAO extends GenericDAO<AgentTerminalVO> implements IAgentTerminalDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = "AgentTerminalDAO";
    private static final String TABLE_NAME = "T_AGENT_TERMINAL_INFO";
    /**
     * Passed to the base class with the table name. _id is listed so it can be read back, but
     * neither the mapper nor insertList ever writes it.
     */
    private static final String[] COLUMNS = {
        "_id",
        "server_id",
        "agent_id",
        "terminal_id",
        "vip1",
        "vip2",
        "vip3",
        "remark"};
    
    /**
     * Kept here because insertList needs the raw database for compileStatement and for transaction
     * control.
     */
    private SQLiteDatabase db;
    
    public AgentTerminalDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    /**
     * 将下载的经销商下所有的终端信息保存在数据库
     * @param dbdata 经销商下的终端数据
     */
    @Override
    public boolean insertList(List<AgentTerminalVO> dbdata) {
        StringBuilder sql = new StringBuilder();
        sql.append("insert into ").append(TABLE_NAME);
        sql.append("(server_id,");
        sql.append("agent_id,");
        sql.append("terminal_id,");
        sql.append("vip1,");
        sql.append("vip2,");
        sql.append("vip3,");
        sql.append("remark) ");
        sql.append("values(?,?,?,?,?,?,?)");
        
        // One statement is compiled once and rebound for each row, so the SQL is not reparsed.
        // Each round of bindString calls replaces the previous row's values at the same indexes.
        SQLiteStatement stmt = this.db.compileStatement(sql.toString());
        // All rows go in one transaction. If any bind or insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row of this call. The exception then
        // propagates to the caller.
        this.db.beginTransaction();
        try {
        for (AgentTerminalVO vo : dbdata) {
            // On Android, bindString rejects null, so every field of every VO must be non-null. An
            // empty list opens and commits an empty transaction and returns true.
            stmt.bindString(1, vo.getServer_id());
            stmt.bindString(2, vo.getAgent_id());
            stmt.bindString(3, vo.getTerminal_id());
            stmt.bindString(4, vo.getVip1());
            stmt.bindString(5, vo.getVip2());
            stmt.bindString(6, vo.getVip3());
            stmt.bindString(7, vo.getRemark());
            stmt.executeInsert();
        }
        this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            stmt.close();
        }

        // Reached only after the commit path has run. A failure leaves by exception rather than by
        // returning false.
        return true;
    }

    /**
     * 获取经销商下的所有终端数据
     * @param agent_id 经销商ID
     */
    @Override
    public List<AgentTerminalVO> getAll(String agent_id) {
        String where = "agent_id = ?";
        // The agent id is bound as the single ? argument, so only rows whose agent_id equals it
        // are returned.
        String[] whereArgs = {agent_id};
        List<AgentTerminalVO> termlist = super.queryForList(where, whereArgs);
        
        return termlist;
    }
    
    private static class CommonConfigMapper implements IMapper<AgentTerminalVO> {
        @Override
        public ContentValues fromModelToContentValues(AgentTerminalVO vo) {
            ContentValues values = new ContentValues();
            values.put("server_id", vo.getServer_id());
            values.put("agent_id", vo.getAgent_id());
            values.put("terminal_id", vo.getTerminal_id());
            values.put("vip1", vo.getVip1());
            values.put("vip2", vo.getVip2());
            values.put("vip3", vo.getVip3());
            values.put("remark", vo.getRemark());
            return values;
        }

        @Override
        public List<AgentTerminalVO> fromCursorToModel(Cursor c) {
            List<AgentTerminalVO> modelList = new ArrayList<AgentTerminalVO>();
            // Reads from the cursor's current position to its end and does not close the cursor. A
            // freshly queried cursor starts before the first row, so every row is read.
            while (c.moveToNext()) {
                AgentTerminalVO vo = new AgentTerminalVO();
                vo.setId(c.getInt(c.getColumnIndex("_id")));
                vo.setServer_id(c.getString(c.getColumnIndex("server_id")));
                vo.setAgent_id(c.getString(c.getColumnIndex("agent_id")));
                vo.setTerminal_id(c.getString(c.getColumnIndex("terminal_id")));
                vo.setVip1(c.getString(c.getColumnIndex("vip1")));
                vo.setVip2(c.getString(c.getColumnIndex("vip2")));
                vo.setVip3(c.getString(c.getColumnIndex("vip3")));
                vo.setRemark(c.getString(c.getColumnIndex("remark")));
                modelList.add(vo);
            }
            return modelList;
        }

        @Override
        public int getIdFromModel(AgentTerminalVO model) {
            // Supplies the _id that fromCursorToModel stored.
            return model.getId();
        }
    }

}
