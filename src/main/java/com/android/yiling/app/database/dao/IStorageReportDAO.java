/*
 * Declares the same four methods as IStorageManageDAO, typed to StorageReportVO: list insert and
 * update returning booleans, and list queries by int visitId or int tourId.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.StorageReportVO;

import java.util.List;

public interface IStorageReportDAO extends IGenericDAO<StorageReportVO> {

    boolean insertList(List<StorageReportVO> list);

    boolean updateList(List<StorageReportVO> list);

    List<StorageReportVO> queryByVisitId(int visitId);

    List<StorageReportVO> queryByTourId(int tourId);
}
