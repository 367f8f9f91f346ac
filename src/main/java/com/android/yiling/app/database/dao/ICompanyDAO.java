/*
 * Extends the generic CompanyVO DAO with a queryAll overload that takes doubles p1Lat and p1Lon
 * and an int maxResults. It also adds a keyword search, a boolean bulk insert and update, and
 * queryById with an int.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.CompanyVO;

import java.util.List;

public interface ICompanyDAO extends IGenericDAO<CompanyVO> {

	public List<CompanyVO> queryAll(double p1Lat, double p1Lon, int maxResults);

	public List<CompanyVO> getCompanyByKeywords(String keywords);

	public boolean insertList(List<CompanyVO> pharmacyVOList);
	
	public boolean updateList(List<CompanyVO> pharmacyVOList);

    public CompanyVO queryById(int id);

}
