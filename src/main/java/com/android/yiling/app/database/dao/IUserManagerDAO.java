/*
 * Extends the generic DAO for UserManagerVO with a list insert, a keyword query, and a
 * single-record lookup whose string parameter is named sellerCondId.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.UserManagerVO;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IUserManagerDAO extends IGenericDAO<UserManagerVO> {
    boolean insertList(List<UserManagerVO> list);
    List<UserManagerVO> queryByKeywords(String keywords);

    UserManagerVO getUserManagerById(String sellerCondId);
}
