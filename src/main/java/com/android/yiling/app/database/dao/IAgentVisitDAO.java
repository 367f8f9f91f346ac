/*
 * Extends the generic AgentVisitVO DAO with queryNotSyncData, a list query that takes a
 * submitUserNo string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AgentVisitVO;

import java.util.List;

public interface IAgentVisitDAO extends IGenericDAO<AgentVisitVO> {
	public List<AgentVisitVO> queryNotSyncData(String submitUserNo);
}
