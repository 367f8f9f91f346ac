/*
 * Extends the generic CompanyCustomerVO DAO with a bulk insert and a listing by userNo. It also
 * adds two list methods that each take one search string: getBusinByKeyword and queryByKeywords.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.CompanyCustomerVO;

import java.util.List;

public interface ICompanyCustomerDAO extends IGenericDAO<CompanyCustomerVO> {

	public boolean insertList(List<CompanyCustomerVO> companyCustomerVOList);

	public List<CompanyCustomerVO> getAllCompany(String userNo);

	public List<CompanyCustomerVO> getBusinByKeyword(String queryStr);

	public List<CompanyCustomerVO> queryByKeywords(String keywords);
}
