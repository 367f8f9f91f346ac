/*
 * DAO for ConferenceTrainingTypeVO whose only addition is insertList, which takes one String
 * rather than a List.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.ConferenceTrainingTypeVO;

public interface IConferenceTrainingTypeDAO extends IGenericDAO<ConferenceTrainingTypeVO> {
	public boolean insertList(String conferenceTrainingTypeList);
}
