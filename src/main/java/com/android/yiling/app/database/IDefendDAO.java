/*
 * Extends the generic DefendVO DAO with a lookup by String code and a bulk list insert.
 */
package com.android.yiling.app.database;

import com.android.yiling.app.model.DefendVO;

import java.util.List;

public interface IDefendDAO extends IGenericDAO<DefendVO> {
	public DefendVO getProvinceById(String hospCode);

	public boolean insertList(List<DefendVO> defendVOList);
}
