/*
 * Holds dealer contact records in T_AGENT_DEALER_ADD_INFO, each with personal and contact details,
 * a sync flag, a photo and audit fields, on top of GenericDAO. The nested mapper converts
 * AgentDealerAddVO to and from rows, and GenericDAO receives it together with the table name and
 * columns. queryNotSyncData selects rows whose is_synchronized equals the value the caller passes
 * in. When rows are read back, is_synchronized is the only data field read as an int; every other
 * data field is read as a string.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAgentDealerAddDAO;
import com.android.yiling.app.model.AgentDealerAddVO;

import java.util.ArrayList;
import java.util.List;

public class AgentDealerAddDAO extends GenericDAO<AgentDealerAddVO> implements IAgentDealerAddDAO
{
    private static final String   CLASS_NAME   = AgentDealerAddDAO.class.getSimpleName();

    /**
     * 数据表名
     */
    private static final String   TABLE_NAME   = "T_AGENT_DEALER_ADD_INFO";
    /**
     * Lists _id plus 21 data columns. These names must match the keys the mapper writes and the
     * names it reads.
     */
    private static final String[] COLUMNS      =
                                               {
            "_id", "seller_code", "seller_name", "agent_id", "agent_name", "name", "gender",
            "birthday", "nation", "job_title", "mobile_phone", "fixed_phone", "client_resources",
            "hobby", "home_address", "cooperation_time", "other_information", "cooperative_state",
            "is_synchronized", "photo", "audit_id", "audit_name"

                                                   };

    /**
     * 数据库操作类
     */
    private SQLiteDatabase        db;

    public AgentDealerAddDAO(SQLiteDatabase db)
    {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    public List<AgentDealerAddVO> queryNotSyncData(String is_synchronized)
    {
        // The flag value is passed as text and bound as a parameter. The method adds no value of
        // its own, so the caller decides which flag state is selected.
        return super.queryForList("is_synchronized =?", new String[] { is_synchronized });
    }

    private static class CommonConfigMapper implements IMapper<AgentDealerAddVO>
    {

        @Override
        public ContentValues fromModelToContentValues(AgentDealerAddVO model)
        {
            // _id is not put, so the values carry only the 21 data fields.
            ContentValues values = new ContentValues();
            values.put("seller_code", model.getSeller_code());
            values.put("seller_name", model.getSeller_name());
            values.put("agent_id", model.getAgent_id());
            values.put("agent_name", model.getAgent_name());
            values.put("name", model.getName());
            values.put("gender", model.getGender());
            values.put("birthday", model.getBirthday());
            values.put("nation", model.getNation());
            values.put("job_title", model.getJob_title());
            values.put("mobile_phone", model.getMobile_phone());
            values.put("fixed_phone", model.getFixed_phone());
            values.put("client_resources", model.getClient_resources());
            values.put("hobby", model.getHobby());
            values.put("home_address", model.getHome_address());
            values.put("cooperation_time", model.getCooperation_time());
            values.put("other_information", model.getOther_information());
            values.put("cooperative_state", model.getCooperative_state());
            // Written with the getter's type but read back with getInt, so the flag must hold an
            // integer for a write and a later read to agree.
            values.put("is_synchronized", model.getIs_synchronized());
            values.put("photo", model.getPhoto());
            values.put("audit_id", model.getAudit_id());
            values.put("audit_name", model.getAudit_name());

            return values;
        }

        @Override
        public List<AgentDealerAddVO> fromCursorToModel(Cursor cursor)
        {
            List<AgentDealerAddVO> modelList = new ArrayList<AgentDealerAddVO>();
            // Reads from the cursor's current position to its end, looking up each column by name.
            // An empty cursor gives an empty list, and the cursor stays open.
            while (cursor.moveToNext())
            {
                AgentDealerAddVO agentDealerAddVO = new AgentDealerAddVO();
                agentDealerAddVO.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                agentDealerAddVO.setSeller_code(cursor.getString(cursor.getColumnIndex("seller_code")));
                agentDealerAddVO.setSeller_name(cursor.getString(cursor.getColumnIndex("seller_name")));
                agentDealerAddVO.setAgent_id(cursor.getString(cursor.getColumnIndex("agent_id")));
                agentDealerAddVO.setAgent_name(cursor.getString(cursor.getColumnIndex("agent_name")));
                agentDealerAddVO.setName(cursor.getString(cursor.getColumnIndex("name")));
                agentDealerAddVO.setGender(cursor.getString(cursor.getColumnIndex("gender")));
                agentDealerAddVO.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
                agentDealerAddVO.setNation(cursor.getString(cursor.getColumnIndex("nation")));
                agentDealerAddVO.setJob_title(cursor.getString(cursor.getColumnIndex("job_title")));
                agentDealerAddVO.setMobile_phone(cursor.getString(cursor.getColumnIndex("mobile_phone")));
                agentDealerAddVO.setFixed_phone(cursor.getString(cursor.getColumnIndex("fixed_phone")));
                agentDealerAddVO.setClient_resources(cursor.getString(cursor.getColumnIndex("client_resources")));
                agentDealerAddVO.setHobby(cursor.getString(cursor.getColumnIndex("hobby")));
                agentDealerAddVO.setHome_address(cursor.getString(cursor.getColumnIndex("home_address")));
                agentDealerAddVO.setCooperation_time(cursor.getString(cursor.getColumnIndex("cooperation_time")));
                agentDealerAddVO.setOther_information(cursor.getString(cursor.getColumnIndex("other_information")));
                agentDealerAddVO.setCooperative_state(cursor.getString(cursor.getColumnIndex("cooperative_state")));
                // Unlike the other data fields, this one is read with getInt rather than
                // getString.
                agentDealerAddVO.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
                agentDealerAddVO.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                agentDealerAddVO.setAudit_id(cursor.getString(cursor.getColumnIndex("audit_id")));
                agentDealerAddVO.setAudit_name(cursor.getString(cursor.getColumnIndex("audit_name")));
                modelList.add(agentDealerAddVO);
            }
            return modelList;
        }

        @Override
        public int getIdFromModel(AgentDealerAddVO agentDealerAddVO)
        {
            // Returns the _id set by fromCursorToModel, or the id the caller placed on the model.
            return agentDealerAddVO.getId();
        }

    }
}
