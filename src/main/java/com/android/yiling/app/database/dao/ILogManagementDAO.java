/*
 * Extends the generic DAO for SummaryTodayVO with queryNotSyncData, a list query keyed by a
 * createDate string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.SummaryTodayVO;

import java.util.List;

public interface ILogManagementDAO extends IGenericDAO<SummaryTodayVO> {
	public List<SummaryTodayVO> queryNotSyncData(String createDate);

}
