/*
 * Extends the generic VisitContentVO DAO with an insert that takes a single String instead of a
 * list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.VisitContentVO;

public interface IVisitContentDAO extends IGenericDAO<VisitContentVO> {
    boolean insertList(String data);
}
