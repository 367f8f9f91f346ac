/*
 * Extends the generic ProductVarietiesVO DAO with an insert that takes one String, not a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.ProductVarietiesVO;

public interface IProductVarietiesDAO extends IGenericDAO<ProductVarietiesVO> {
    boolean insertList(String data);
}
