/*
 * Extends the generic AreaFileVO DAO with a boolean bulk insert, a listing keyed by userNo, and a
 * keyword search.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AreaFileVO;

import java.util.List;

public interface IAreaFileDAO extends IGenericDAO<AreaFileVO> {
	
	public boolean insertList(List<AreaFileVO> giftVOList);
	
	public List<AreaFileVO> getAllAreaFile(String userNo);
	
	public List<AreaFileVO> queryByKeywords(String keywords);
}
