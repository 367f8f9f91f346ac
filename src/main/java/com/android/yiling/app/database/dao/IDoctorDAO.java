/*
 * Extends the generic DoctorVO DAO with a bulk insert, getAllAgent returning DoctorVO items by
 * userNo, and a keyword search.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.DoctorVO;

import java.util.List;

public interface IDoctorDAO extends IGenericDAO<DoctorVO> {
	public boolean insertList(List<DoctorVO> doctorVOList);
	
	public List<DoctorVO> getAllAgent(String userNo);

	public List<DoctorVO> queryByKeywords(String keywords);
}
