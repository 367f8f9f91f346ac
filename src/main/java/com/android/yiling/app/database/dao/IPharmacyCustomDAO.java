/*
 * Extends the generic PharmacyCustomerVO DAO with a boolean bulk insert and a listing keyed by
 * userNo. It also adds two single-string list queries: queryByKeywords and queryByPharmacyName.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IPharmacyCustomDAO extends IGenericDAO<PharmacyCustomerVO> {
	
	public boolean insertList(List<PharmacyCustomerVO> pharmacyCustomerVOList);
	
	public List<PharmacyCustomerVO> getAllPharmacyCustom(String userNo);

	public List<PharmacyCustomerVO> queryByKeywords(String keywords);

    public List<PharmacyCustomerVO> queryByPharmacyName(String queryStr);
}
