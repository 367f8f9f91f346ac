/*
 * Stores agent classification names in T_AGENT_CLASSIFICATION on top of GenericDAO, which receives
 * the table name, the column list and a mapper when the DAO is built. The nested mapper turns a
 * model into ContentValues and turns a cursor back into models with their _id. insertList bypasses
 * the mapper and writes a single row itself, using a compiled statement inside its own
 * transaction.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAgentClassificationDAO;
import com.android.yiling.app.model.AgentClassificationVO;

import java.util.ArrayList;
import java.util.List;

public class AgentClassificationDAO extends GenericDAO<AgentClassificationVO> implements IAgentClassificationDAO
{
    private static final String CLASS_NAME   = AgentClassificationDAO.class.getSimpleName();

    /**
     * 数据表名
     */
    private static final String TABLE_NAME   = "T_AGENT_CLASSIFICATION";
    private static final String[] COLUMNS    =
                                             {
            "_id", "agent_class"
                                                 };

    /**
     * 数据库操作类
     */
    private SQLiteDatabase  db;

    public AgentClassificationDAO(SQLiteDatabase db)
    {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        // The database is kept here as well because insertList compiles and runs its statement
        // against it directly.
        this.db = db;
    }

    /**
     * 插入一条代理商分类
     * @param agent_class
     */
    public boolean insertList(String agent_class)
    {
        // Only agent_class is named, so the value of _id comes from the table definition.
        String sql = "insert into "+TABLE_NAME+"(agent_class) values(?)";
        SQLiteStatement stmt = db.compileStatement(sql);
        // If bindString or executeInsert throws, setTransactionSuccessful is skipped, so
        // endTransaction in finally rolls the insert back and the exception leaves the method.
        // SQLiteStatement.bindString rejects a null agent_class.
        db.beginTransaction();
        try {
        stmt.bindString(1, agent_class);
        stmt.executeInsert();
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
        // Reached only after the insert succeeded; a failure surfaces as an exception, never as
        // false.
        return true;
    }
    private static class CommonConfigMapper implements IMapper<AgentClassificationVO>
    {

        @Override
        public ContentValues fromModelToContentValues(AgentClassificationVO model)
        {
            ContentValues values = new ContentValues();
            // _id is not put, so the values carry only the class name.
            values.put("agent_class", model.getAgent_class());
            
            return values;
        }

        @Override
        public List<AgentClassificationVO> fromCursorToModel(Cursor cursor)
        {
            List<AgentClassificationVO> modelList = new ArrayList<AgentClassificationVO>();
            // Reads from the cursor's current position to its end. An empty cursor yields an empty
            // list, and the cursor is not closed here.
            while (cursor.moveToNext())
            {
                AgentClassificationVO agentClassificationVO = new AgentClassificationVO();
                agentClassificationVO.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                agentClassificationVO.setAgent_class(cursor.getString(cursor.getColumnIndex("agent_class")));
                
                modelList.add(agentClassificationVO);
            }
            return modelList;
        }

        @Override
        public int getIdFromModel(AgentClassificationVO agentClassificationVO)
        {
            return agentClassificationVO.getId();
        }

    }

}
