/*
 * Extends the generic OtherVisitVO DAO with queryNotSyncData, a list query that takes a
 * submitUserNo string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.OtherVisitVO;

import java.util.List;

public interface IOtherVisitDAO extends IGenericDAO<OtherVisitVO> {
	public List<OtherVisitVO> queryNotSyncData(String submitUserNo);
}
