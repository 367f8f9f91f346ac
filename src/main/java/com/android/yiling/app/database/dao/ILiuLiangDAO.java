/*
 * Extends the generic LiuLiangVO DAO with queryNotSyncData, a list query that takes a submitUserNo
 * string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.LiuLiangVO;

import java.util.List;

public interface ILiuLiangDAO extends IGenericDAO<LiuLiangVO> {
	public List<LiuLiangVO> queryNotSyncData(String submitUserNo);
}
