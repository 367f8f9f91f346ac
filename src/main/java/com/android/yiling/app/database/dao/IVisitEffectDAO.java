/*
 * Has the same shape as IVisitContentDAO, typed to VisitEffectVO: one insert that takes a String
 * and returns a boolean.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.VisitEffectVO;

public interface IVisitEffectDAO extends IGenericDAO<VisitEffectVO> {
    boolean insertList(String data);
}
