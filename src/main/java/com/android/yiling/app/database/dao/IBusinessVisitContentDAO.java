/*
 * DAO for BusinessVisitContentVO; it adds only insertList, which accepts a single String and
 * returns a boolean.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.BusinessVisitContentVO;

public interface IBusinessVisitContentDAO extends IGenericDAO<BusinessVisitContentVO> {
	public boolean insertList(String businessvisitcontentList);
}
