/*
 * Extends the generic PatientInfoVO DAO with a boolean bulk insert of a List, getAllPatientInfo
 * keyed by userNo, and a keyword search.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.PatientInfoVO;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IPatientDAO extends IGenericDAO<PatientInfoVO> {
	
	public boolean insertList(List<PatientInfoVO> patientVOList);
	
	public List<PatientInfoVO> getAllPatientInfo(String userNo);
	
	public List<PatientInfoVO> queryByKeywords(String keywords);
}
