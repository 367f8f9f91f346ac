/*
 * Extends the generic DAO for TerminalPurchaseVO with a list insert and the same three list
 * queries as ITerminalManageDAO: by keywords, a parameterless queryPointTerminal, and getDanWei by
 * unitId.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.TerminalPurchaseVO;

import java.util.List;

public interface ITerminalPurchaseDAO extends IGenericDAO<TerminalPurchaseVO> {
    boolean insertList(List<TerminalPurchaseVO> list);

    List<TerminalPurchaseVO> queryByKeywords(String keywords);

    List<TerminalPurchaseVO> queryPointTerminal();

    List<TerminalPurchaseVO> getDanWei(String unitId);
}
