/*
 * MarketCategotinsVO DAO adding only insertList, which takes a single String argument.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.MarketCategotinsVO;

public interface IMarketCategotinsDAO extends IGenericDAO<MarketCategotinsVO> {
	public boolean insertList(String marketcategotinsList);
}
