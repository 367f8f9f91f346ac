/*
 * Extends the generic DAO for UserVO with a list insert, two single-user lookups by seller code or
 * by name, and list queries by userId or by keyword.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.UserVO;

import java.util.List;

public interface IUserDAO extends IGenericDAO<UserVO> {
    boolean insertList(List<UserVO> list);
    UserVO queryBySellercode(String sellerCode);

    UserVO queryByName(String name);

    List<UserVO> querySubordinate(String userId);
    List<UserVO> getUsersByKeyword(String keyword);
}
