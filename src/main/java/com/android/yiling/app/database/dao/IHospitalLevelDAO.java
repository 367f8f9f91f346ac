/*
 * HospitalLevelVO DAO adding only insertList, which takes a single String argument.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.HospitalLevelVO;

public interface IHospitalLevelDAO extends IGenericDAO<HospitalLevelVO> {
	public boolean insertList(String hospitalLevelList);
}
