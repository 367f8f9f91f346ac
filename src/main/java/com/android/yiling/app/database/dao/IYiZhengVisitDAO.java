/*
 * Has the same shape as IYiZhengDealerDAO, typed to YiZhengVisitVO: a single queryNotSyncData that
 * takes a userId and returns a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.YiZhengVisitVO;

import java.util.List;

public interface IYiZhengVisitDAO extends IGenericDAO<YiZhengVisitVO>{


    List<YiZhengVisitVO> queryNotSyncData(String userId);
}
