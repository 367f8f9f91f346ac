/*
 * Extends the generic AgentDealerAddVO DAO with queryNotSyncData, a list query that takes a
 * submitUserName string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AgentDealerAddVO;

import java.util.List;

public interface IAgentDealerAddDAO extends IGenericDAO<AgentDealerAddVO> {
	public List<AgentDealerAddVO> queryNotSyncData(String submitUserName);
}
