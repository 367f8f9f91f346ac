/*
 * Extends the generic TrainingEffectVO DAO with an insert that takes a single String rather than a
 * list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.TrainingEffectVO;

public interface ITrainingEffectDAO extends IGenericDAO<TrainingEffectVO> {

    boolean insertList(String data);
}
