/*
 * HospitalStatusVO DAO adding only insertList, which takes a single String argument.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.HospitalStatusVO;

public interface IHospitalStatusDAO extends IGenericDAO<HospitalStatusVO> {
	public boolean insertList(String hospitalStatusList);
}
