/*
 * HospitalEffectVO DAO adding only insertList, which takes a single String argument.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.HospitalEffectVO;

public interface IHospitalEffectDAO extends IGenericDAO<HospitalEffectVO> {
	public boolean insertList(String hospitaleffectList);
}
