/*
 * Adds to the generic YiZhengDealerVO DAO one query, queryNotSyncData, which takes a userId string
 * and returns a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.YiZhengDealerVO;

import java.util.List;

public interface IYiZhengDealerDAO extends IGenericDAO<YiZhengDealerVO> {


    List<YiZhengDealerVO> queryNotSyncData(String userId);
}
