/*
 * Extends the generic DAO for TerminalUeseDeptVO, a type imported from the dao.impl package, with
 * a list insert, a keyword query, getDanWei by unitId, and a parameterless queryPointTerminal.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.database.dao.impl.TerminalUeseDeptVO;

import java.util.List;

public interface ITermainalUserDeptDAO extends IGenericDAO<TerminalUeseDeptVO> {
    boolean insertList(List<TerminalUeseDeptVO> list);


    List<TerminalUeseDeptVO> queryByKeywords(String keywords);
    List<TerminalUeseDeptVO> getDanWei(String unitId);
    List<TerminalUeseDeptVO> queryPointTerminal();
}
