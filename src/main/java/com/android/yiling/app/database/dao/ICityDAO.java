/*
 * Extends the generic CityVO DAO with one lookup by a String cityCode, a list query by parentCode,
 * and a bulk insert.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.CityVO;

import java.util.List;

public interface ICityDAO extends IGenericDAO<CityVO> {
	public CityVO getCityById(String cityCode);
	
	public List<CityVO> getCities(String parentCode);
	
	public boolean insertList(List<CityVO> cityVOList);
}
