/*
 * Extends the generic DAO for PromoDetailVO with a list insert and getPromoDetail, which takes an
 * int promo_id and returns a list.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.PromoDetailVO;

import java.util.List;

public interface IPromoDetailDAO extends IGenericDAO<PromoDetailVO> {

    boolean insertList(List<PromoDetailVO> list);
    List<PromoDetailVO>  getPromoDetail(int promo_id);
}
