/*
 * Extends the generic WorkTypeVO DAO with one insert that takes a String, not a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.WorkTypeVO;

public interface IWorkTypeDAO extends IGenericDAO<WorkTypeVO> {

    boolean insertList(String data);
}
