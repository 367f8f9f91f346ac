/*
 * Narrows IGenericDAO to RefrigeratorVO and adds one method, a list insert that returns a boolean.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.RefrigeratorVO;

import java.util.List;

public interface IRefrigeratorDAO extends IGenericDAO<RefrigeratorVO> {
    boolean insertList(List<RefrigeratorVO> list);

}
