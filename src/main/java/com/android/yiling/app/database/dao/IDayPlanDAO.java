/*
 * Extends the generic DayPlanVO DAO with a boolean bulk insert, getAllPharmacy returning DayPlanVO
 * items by userNo, and a keyword search.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.DayPlanVO;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IDayPlanDAO extends IGenericDAO<DayPlanVO> {
	
	public boolean insertList(List<DayPlanVO> dayPlanVOList);
	
	public List<DayPlanVO> getAllPharmacy(String userNo);
	
	public List<DayPlanVO> queryByKeywords(String keywords);
}
