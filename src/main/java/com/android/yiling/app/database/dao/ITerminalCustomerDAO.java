/*
 * Extends the generic DAO for TerminalCustomerVO with a list insert and four list queries: a
 * parameterless queryPointTerminal, a keyword query, and getAllTerminal and getYiYuan, each of
 * which takes a unitId string.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.TerminalCustomerVO;

import java.util.List;

public interface ITerminalCustomerDAO extends IGenericDAO<TerminalCustomerVO> {
    boolean insertList(List<TerminalCustomerVO> list);

    List<TerminalCustomerVO> queryPointTerminal();

    List<TerminalCustomerVO> queryByKeywords(String keywords);

    List<TerminalCustomerVO> getAllTerminal(String unitId);
    List<TerminalCustomerVO> getYiYuan(String unitId);
}
