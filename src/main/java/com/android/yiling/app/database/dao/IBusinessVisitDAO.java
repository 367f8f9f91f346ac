/*
 * Extends the generic BusinessVisitVO DAO with queryNotSyncData, a list query that takes a
 * submitUserNo string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.BusinessVisitVO;

import java.util.List;

public interface IBusinessVisitDAO extends IGenericDAO<BusinessVisitVO> {
	public List<BusinessVisitVO> queryNotSyncData(String submitUserNo);
}
