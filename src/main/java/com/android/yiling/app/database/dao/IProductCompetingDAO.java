/*
 * Declares data access for ProductCompetingVO records, adding to the generic DAO a list insert, a
 * keyword query returning a list, and a single-record lookup by a string id.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.ProductCompetingVO;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IProductCompetingDAO extends IGenericDAO<ProductCompetingVO>{
    boolean insertList(List<ProductCompetingVO> list);
    List<ProductCompetingVO> queryByKeywords(String keywords);
    ProductCompetingVO getProductById(String id);
}
