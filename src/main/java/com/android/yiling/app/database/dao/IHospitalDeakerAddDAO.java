/*
 * Extends the generic HospitalDeakerAddVO DAO with queryNotSyncData, a list query that takes a
 * submitUserNo string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.HospitalDeakerAddVO;

import java.util.List;

public interface IHospitalDeakerAddDAO extends IGenericDAO<HospitalDeakerAddVO> {
	public List<HospitalDeakerAddVO> queryNotSyncData(String submitUserNo);
}
