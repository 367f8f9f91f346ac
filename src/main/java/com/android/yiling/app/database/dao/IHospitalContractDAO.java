/*
 * HospitalContractVO DAO adding only insertList, which takes a single String argument.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.HospitalContractVO;

public interface IHospitalContractDAO extends IGenericDAO<HospitalContractVO> {
	public boolean insertList(String hospitalContractList);
}
