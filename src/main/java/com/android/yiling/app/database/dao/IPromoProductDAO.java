/*
 * Narrows IGenericDAO to PromoProductVO and adds only a list insert, which returns a boolean.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.PromoProductVO;

import java.util.List;

public interface IPromoProductDAO extends IGenericDAO<PromoProductVO> {
    boolean insertList(List<PromoProductVO> list);
}
