/*
 * Extends the generic PharmacyVisitHelpVO DAO with a boolean bulk insert of a List, getAllPharmacy
 * returning PharmacyVisitHelpVO items by userNo, and a keyword search.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IPharmacyVisitHelpDAO extends IGenericDAO<PharmacyVisitHelpVO> {
	
	public boolean insertList(List<PharmacyVisitHelpVO> pharmacyVisitHelpVOList);
	
	public List<PharmacyVisitHelpVO> getAllPharmacy(String userNo);	
	
	public List<PharmacyVisitHelpVO> queryByKeywords(String keywords);
}
