/*
 * Adds three methods to the generic AgentCustomerVO DAO: a boolean bulk insert of a List, a
 * listing keyed by userNo, and a keyword search.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AgentCustomerVO;

import java.util.List;

public interface IAgentCustomerDAO extends IGenericDAO<AgentCustomerVO> {
	
	public boolean insertList(List<AgentCustomerVO> AgentCustomerVOList);
	
	public List<AgentCustomerVO> getAllAgent(String userNo);
	
	public List<AgentCustomerVO> queryByKeywords(String keywords);
}
