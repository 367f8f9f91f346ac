/*
 * Extends the generic BuMenVO DAO with a single-object lookup by String code, a list query by
 * userId, and a bulk insert.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.BuMenVO;

import java.util.List;

public interface IBuMenDAO extends IGenericDAO<BuMenVO> {
	public BuMenVO getProvinceById(String hospCode);
	
	public List<BuMenVO> getBuMen(String userId);

	public boolean insertList(List<BuMenVO> bumenList);
}
