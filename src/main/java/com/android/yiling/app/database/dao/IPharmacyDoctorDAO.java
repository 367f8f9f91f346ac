/*
 * Extends the generic PharmacyDoctorVO DAO with a boolean bulk insert of a List,
 * getAllPharmacyDoctor keyed by a userNo string, and a keyword search.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.PharmacyDoctorVO;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IPharmacyDoctorDAO extends IGenericDAO<PharmacyDoctorVO> {
	
	public boolean insertList(List<PharmacyDoctorVO> pharmacyDoctorVOList);
	
	public List<PharmacyDoctorVO> getAllPharmacyDoctor(String userNo);
	
	public List<PharmacyDoctorVO> queryByKeywords(String keywords);
}
