/*
 * Extends the generic DAO for StorageManageVO with list-based insert and update, each returning a
 * boolean, plus list queries keyed by an int visitId or an int tourId.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.StorageManageVO;

import java.util.List;

public interface IStorageManageDAO extends IGenericDAO<StorageManageVO> {

    boolean insertList(List<StorageManageVO> list);

    boolean updateList(List<StorageManageVO> list);

    List<StorageManageVO> queryByVisitId(int visitId);

    List<StorageManageVO> queryByTourId(int tourId);
}
