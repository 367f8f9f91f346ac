/*
 * Extends the generic AidanceVO DAO with list queries by keywords, by a from/to date pair, or by
 * both, each scoped by submitUserNo. It also adds getUnsyncData, which takes no arguments.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AidanceVO;

import java.util.List;

public interface IAidanceDAO extends IGenericDAO<AidanceVO> {

	public List<AidanceVO> queryByKeywords(String keywords,String submitUserNo);
    public List<AidanceVO> getUnsyncData();
    public List<AidanceVO> queryByDate(String dateFrom,String dateTo,String submitUserNo);
    public List<AidanceVO> queryByKeywordsAndDate(String keywords, String dateFrom, String dateTo,String submitUserNo);

}
