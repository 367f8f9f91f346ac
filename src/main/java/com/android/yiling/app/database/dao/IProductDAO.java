/*
 * Declares data access for ProductVO on top of IGenericDAO, with a list insert that returns a
 * boolean, a keyword query, and a single lookup by productNo.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.ProductVO;

import java.util.List;

public interface IProductDAO extends IGenericDAO<ProductVO> {

    boolean insertList(List<ProductVO> list);

    List<ProductVO> queryByKeywords(String keywords);

    ProductVO getProductById(String productNo);



}
