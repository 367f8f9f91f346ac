/*
 * DAO for BusinessCooperationVO whose only addition is insertList, which takes one String rather
 * than a List.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.BusinessCooperationVO;

public interface IBusinessCooperationDAO extends IGenericDAO<BusinessCooperationVO> {
	public boolean insertList(String businesscooperationList);
}
