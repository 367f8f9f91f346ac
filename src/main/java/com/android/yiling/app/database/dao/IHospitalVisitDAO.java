/*
 * HospitalVisitVO DAO adding only insertList, which takes a single String argument.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.HospitalVisitVO;

public interface IHospitalVisitDAO extends IGenericDAO<HospitalVisitVO> {
	public boolean insertList(String hospitalVisitList);
}
