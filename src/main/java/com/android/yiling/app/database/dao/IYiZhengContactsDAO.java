/*
 * Extends the generic DAO for YiZhengContactsVO with a list insert, a keyword query, and
 * getDanWei, which takes a danweiId string; both queries return lists.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.YiZhengContactsVO;

import java.util.List;

public interface IYiZhengContactsDAO extends IGenericDAO<YiZhengContactsVO> {
    boolean insertList(List<YiZhengContactsVO> list);

    List<YiZhengContactsVO> queryByKeywords(String keywords);

    List<YiZhengContactsVO> getDanWei(String danweiId);
}
