/*
 * Extends the generic WeekPlanFillVO DAO with queryNotSyncData, which takes a userId string and
 * returns a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.WeekPlanFillVO;

import java.util.List;

public interface IWeekPlanFillDAO extends IGenericDAO<WeekPlanFillVO> {
    List<WeekPlanFillVO> queryNotSyncData(String userId);
}
