/*
 * DAO for AgentClassificationVO whose only addition is insertList, which takes one String rather
 * than a List.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AgentClassificationVO;

public interface IAgentClassificationDAO extends IGenericDAO<AgentClassificationVO> {
	public boolean insertList(String agentclassificationList);
}
