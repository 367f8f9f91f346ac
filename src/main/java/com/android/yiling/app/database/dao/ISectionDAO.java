/*
 * Extends the generic SectionVO DAO with an insert that takes one String, not a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.SectionVO;

public interface ISectionDAO extends IGenericDAO<SectionVO> {
    boolean insertList(String data);
}
