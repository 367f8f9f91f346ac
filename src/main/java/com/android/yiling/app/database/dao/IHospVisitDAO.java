/*
 * Extends the generic HospVisitVO DAO with queryNotSyncData, a list query that takes a
 * submitUserNo string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.HospVisitVO;

import java.util.List;

public interface IHospVisitDAO extends IGenericDAO<HospVisitVO> {
	public List<HospVisitVO> queryNotSyncData(String submitUserNo);
}
