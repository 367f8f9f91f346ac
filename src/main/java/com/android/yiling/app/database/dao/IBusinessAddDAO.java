/*
 * Extends the generic BusinessAddVO DAO with queryNotSyncData, a list query that takes a
 * submitUserNo string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.BusinessAddVO;

import java.util.List;

public interface IBusinessAddDAO extends IGenericDAO<BusinessAddVO> {
	public List<BusinessAddVO> queryNotSyncData(String submitUserNo);
}
