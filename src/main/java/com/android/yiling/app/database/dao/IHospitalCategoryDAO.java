/*
 * HospitalCategoryVO DAO adding only insertList, which takes a single String argument.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.HospitalCategoryVO;

public interface IHospitalCategoryDAO extends IGenericDAO<HospitalCategoryVO> {
	public boolean insertList(String hospitalCategoryList);
}
