/*
 * DoctorLevelVO DAO adding only insertList, which takes a single String argument.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.DoctorLevelVO;

public interface IDoctorLevelDAO extends IGenericDAO<DoctorLevelVO> {
	public boolean insertList(String doctorLevellList);
}
