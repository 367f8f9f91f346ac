/*
 * Extends the generic DAO for MarkeFillVO with queryNotSyncData, a list query keyed by a queryDate
 * string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.MarkeFillVO;

import java.util.List;

public interface IMarkeFillDAO extends IGenericDAO<MarkeFillVO> {
	public List<MarkeFillVO> queryNotSyncData(String queryDate);

}
