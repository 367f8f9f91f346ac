/*
 * Extends the generic DAO for ProvinceVO with a list insert and a single-record lookup by a string
 * provinceId.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.ProvinceVO;

import java.util.List;

public interface IProvinceDAO extends IGenericDAO<ProvinceVO> {
    boolean insertList(List<ProvinceVO> list);
    ProvinceVO getProvinceById(String provinceId);
}
