/*
 * DAO for BusinessVisitEffectVO whose only addition is insertList, which takes one String rather
 * than a List.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.BusinessVisitEffectVO;

public interface IBusinessVisitEffectDAO extends IGenericDAO<BusinessVisitEffectVO> {
	public boolean insertList(String businessvisiteffectList);
}
