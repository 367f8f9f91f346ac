/*
 * Extends the generic PharmacyVisitMainVO DAO with a boolean bulk insert of a List,
 * getAllPharmacyVisit keyed by a userNo string, and a keyword search.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IPharmacyVisitDAO extends IGenericDAO<PharmacyVisitMainVO> {
	
	public boolean insertList(List<PharmacyVisitMainVO> pharmacyVisitVOList);
	
	public List<PharmacyVisitMainVO> getAllPharmacyVisit(String userNo);
	
	public List<PharmacyVisitMainVO> queryByKeywords(String keywords);
}
