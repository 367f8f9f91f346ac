/*
 * Extends the generic PharmacyVO DAO with a boolean bulk insert of a List, getAllPharmacy keyed by
 * userNo, and a keyword search.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IPharmacyDAO extends IGenericDAO<PharmacyVO> {
	
	public boolean insertList(List<PharmacyVO> pharmacyVOList);
	
	public List<PharmacyVO> getAllPharmacy(String userNo);

	public List<PharmacyVO> queryByKeywords(String keywords);
}
