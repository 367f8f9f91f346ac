/*
 * Extends the generic DAO for TrainingSessionFillVO with one added query, queryNotSyncData, which
 * takes a userId string and returns a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.TrainingSessionFillVO;

import java.util.List;

public interface ITrainingSessionFillDAO extends IGenericDAO<TrainingSessionFillVO> {

    List<TrainingSessionFillVO> queryNotSyncData(String userId);
}
