/*
 * Stores products linked to agents in T_AGENT_PRODUCT_INFO through GenericDAO, with a nested
 * mapper that converts between AgentProductVO and seven data columns plus _id. insertList
 * bulk-loads a list with one compiled statement inside a single transaction. getAll reads back
 * every row for one agent_id through the base class's queryForList. Every data field, including
 * year_sale, is stored and read as a string.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAgentProductDAO;
import com.android.yiling.app.model.AgentProductVO;

import java.util.ArrayList;
import java.util.List;

public class AgentProductDAO extends GenericDAO<AgentProductVO> implements IAgentProductDAO
{

    private static final String    CLASS_NAME   = AgentProductDAO.class.getSimpleName();

    /**
     * 数据表名
     */
    private static final String    TABLE_NAME   = "T_AGENT_PRODUCT_INFO";
    private static final String[]  COLUMNS      =
                                                {
            "_id", "server_id", "agent_id", "item_id", "factory", "year_sale",
            "item_spec", "remark"

    };

    /**
     * 数据库操作类
     */
    private SQLiteDatabase         db;

    public AgentProductDAO(SQLiteDatabase db)
    {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    /**
     * 批量插入经销商产品列表
     * 
     * @param modelList
     */
    public boolean insertList(List<AgentProductVO> modelList)
    {
        // The seven placeholders line up in order with bindString indexes 1 to 7 below, so the
        // column list, the placeholders and the bind indexes must change together.
        String sql = "insert into "+TABLE_NAME+"(server_id,agent_id,item_id,factory,year_sale,item_spec,remark) values(?,?,?,?,?,?,?)";
        SQLiteStatement stmt = db.compileStatement(sql);
        // All rows commit together. An exception on any row skips setTransactionSuccessful, so
        // endTransaction rolls back the whole batch and the exception propagates. An empty list
        // inserts nothing and still returns true.
        db.beginTransaction();
        try
        {
        for (AgentProductVO productVO : modelList)
        {
            // SQLiteStatement.bindString rejects null, so each getter bound here must return a
            // non-null string. Each call replaces the previous row's value at its index.
            stmt.bindString(1, productVO.getServer_id());
            stmt.bindString(2, productVO.getAgent_id());
            stmt.bindString(3, productVO.getItem_id());
            stmt.bindString(4, productVO.getFactory());
            stmt.bindString(5, productVO.getYear_sale());
            stmt.bindString(6, productVO.getItem_spec());
            stmt.bindString(7, productVO.getRemark());
            stmt.executeInsert();
        }
        db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
            stmt.close();
        }
        // Reached only when every insert succeeded; failures come out as exceptions.
        return true;
    }

    /**
     * 根据经销商Id取得所有经销商产品
     * @param agent_id
     */
    public List<AgentProductVO> getAll(String agent_id)
    {
        // Exact match on agent_id, bound as a parameter.
        return super.queryForList("agent_id = ?", new String[] { agent_id });
    }

    private static class CommonConfigMapper implements IMapper<AgentProductVO>
    {

        @Override
        public ContentValues fromModelToContentValues(AgentProductVO model)
        {
            // _id is not put, so the values hold only the seven data fields.
            ContentValues values = new ContentValues();
            values.put("server_id", model.getServer_id());
            values.put("agent_id", model.getAgent_id());
            values.put("item_id", model.getItem_id());
            values.put("factory", model.getFactory());
            values.put("year_sale", model.getYear_sale());
            values.put("item_spec", model.getItem_spec());
            values.put("remark", model.getRemark());

            return values;
        }

        @Override
        public List<AgentProductVO> fromCursorToModel(Cursor cursor)
        {
            List<AgentProductVO> modelList = new ArrayList<AgentProductVO>();
            // Reads from the cursor's current position to its end. An empty cursor returns an
            // empty list, and the cursor is not closed here.
            while (cursor.moveToNext())
            {
                AgentProductVO agentProductVO = new AgentProductVO();
                agentProductVO.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                agentProductVO.setServer_id(cursor.getString(cursor.getColumnIndex("server_id")));
                agentProductVO.setAgent_id(cursor.getString(cursor.getColumnIndex("agent_id")));
                agentProductVO.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
                agentProductVO.setFactory(cursor.getString(cursor.getColumnIndex("factory")));
                agentProductVO.setYear_sale(cursor.getString(cursor.getColumnIndex("year_sale")));
                agentProductVO.setItem_spec(cursor.getString(cursor.getColumnIndex("item_spec")));
                agentProductVO.setRemark(cursor.getString(cursor.getColumnIndex("remark")));

                modelList.add(agentProductVO);
            }
            return modelList;
        }

        @Override
        public int getIdFromModel(AgentProductVO agentProductVO)
        {
            return agentProductVO.getId();
        }

    }

}
