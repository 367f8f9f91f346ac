/*
 * Has the same shape as ITerminalJingpinDAO, typed to TerminalProductVO: a list insert and a
 * getAll query that takes a userId string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.TerminalProductVO;

import java.util.List;

public interface ITerminalProductDAO extends IGenericDAO<TerminalProductVO> {

    boolean insertList(List<TerminalProductVO> list);

    List<TerminalProductVO> getAll(String userId);

}
