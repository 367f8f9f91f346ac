/*
 * Adds to the generic PromoVO DAO a list insert and a parameterless getUnsyncData query returning
 * a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.PromoVO;

import java.util.List;

public interface IPromoDAO extends IGenericDAO<PromoVO> {
    boolean insertList(List<PromoVO> list);

    List<PromoVO> getUnsyncData();
}
