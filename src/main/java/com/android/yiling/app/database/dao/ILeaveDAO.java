/*
 * Extends the generic LeaveVO DAO with queryNotSyncData, which takes no arguments.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.LeaveVO;

import java.util.List;

public interface ILeaveDAO extends IGenericDAO<LeaveVO> {
	public List<LeaveVO> queryNotSyncData();
}
