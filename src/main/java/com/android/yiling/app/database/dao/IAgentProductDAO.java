/*
 * Extends the generic AgentProductVO DAO with a boolean-returning bulk insert of a List and a
 * getAll listing that takes a userNo string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AgentProductVO;

import java.util.List;

public interface IAgentProductDAO extends IGenericDAO<AgentProductVO> {
	
	public boolean insertList(List<AgentProductVO> AgentProductVOList);
	
	public List<AgentProductVO> getAll(String userNo);
}
