/*
 * Extends the generic DAO for TerminalJingpinVO with a list insert and getAll, which takes a
 * userId string and returns a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.TerminalJingpinVO;

import java.util.List;

public interface ITerminalJingpinDAO extends IGenericDAO<TerminalJingpinVO> {

    boolean insertList(List<TerminalJingpinVO> list);

    List<TerminalJingpinVO> getAll(String userId);
}
