/*
 * Extends the generic AgentTerminalVO DAO with a boolean-returning bulk insert of a List and a
 * getAll listing that takes a userNo string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AgentTerminalVO;

import java.util.List;

public interface IAgentTerminalDAO extends IGenericDAO<AgentTerminalVO> {
	
	public boolean insertList(List<AgentTerminalVO> AgentTerminalVOList);
	
	public List<AgentTerminalVO> getAll(String userNo);
}
