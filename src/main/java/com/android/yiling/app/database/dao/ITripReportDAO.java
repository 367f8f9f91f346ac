/*
 * Adds to the generic TripReportVO DAO a single parameterless queryNotSyncData that returns a
 * list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.TripReportVO;

import java.util.List;

public interface ITripReportDAO extends IGenericDAO<TripReportVO> {

    List<TripReportVO> queryNotSyncData();
}
