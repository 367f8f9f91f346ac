/*
 * DAO for AgentCooperationStateVO; it adds only insertList, which accepts a single String and
 * returns a boolean.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AgentCooperationStateVO;

public interface IAgentCooperationStateDAO extends IGenericDAO<AgentCooperationStateVO> {
	public boolean insertList(String agentcooperationstatelist);
}
