/*
 * Pairs one PatientActiveVO with its list of PatientActiveItemVO entries so both travel as one
 * serializable object; both stay null until set.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;
import java.util.List;

public class PatientsActiveTempVO implements Serializable
{
	
	private static final long serialVersionUID = 1L;

	private PatientActiveVO patientActiveVO;
	
	public PatientActiveVO getPatientActiveVO()
	{
		return patientActiveVO;
	}

	public void setPatientActiveVO(PatientActiveVO patientActiveVO)
	{
		this.patientActiveVO = patientActiveVO;
	}

	/**
	 * The getter returns this same list object, not a copy.
	 */
	private List<PatientActiveItemVO> ls_pActiveItemVOs;

	public List<PatientActiveItemVO> getLs_pActiveItemVOs() {
		return ls_pActiveItemVOs;
	}

	public void setLs_pActiveItemVOs(List<PatientActiveItemVO> ls_pActiveItemVOs) {
		this.ls_pActiveItemVOs = ls_pActiveItemVOs;
	}
}
