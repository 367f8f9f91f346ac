/*
 * Extends the generic DAO for LogReportVO with queryNotSyncData, a list query keyed by a
 * createDate string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.LogReportVO;

import java.util.List;

public interface ILogReportDAO extends IGenericDAO<LogReportVO> {
	public List<LogReportVO> queryNotSyncData(String createDate);

}
