/*
 * Extends the generic DAO for TerminalManageVO with a list insert and three list queries: a
 * parameterless queryPointTerminal, queryByKeywords, and getDanWei keyed by a unitId string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.TerminalManageVO;

import java.util.List;

public interface ITerminalManageDAO extends IGenericDAO<TerminalManageVO> {
    boolean insertList(List<TerminalManageVO> list);

    List<TerminalManageVO> queryPointTerminal();

    List<TerminalManageVO> queryByKeywords(String keywords);

    List<TerminalManageVO> getDanWei(String unitId);
}
