/*
 * Extends the generic DAO for SubordinateVO with a list insert and getUsersByKeyword, which takes
 * one string and returns a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.SubordinateVO;

import java.util.List;

public interface ISubordinateDAO extends IGenericDAO<SubordinateVO> {
    boolean insertList(List<SubordinateVO> list);

    List<SubordinateVO> getUsersByKeyword(String keyword);


}
