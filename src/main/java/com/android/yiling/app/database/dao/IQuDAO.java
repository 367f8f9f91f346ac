/*
 * Extends the generic DAO for QuVo with a list insert, a list query taking cityQu, and a
 * single-record lookup by quId.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.activity.page.bean.QuVo;
import com.android.yiling.app.database.IGenericDAO;

import java.util.List;

public interface IQuDAO extends IGenericDAO<QuVo> {
    boolean insertList(List<QuVo> list);
    List<QuVo> getQu(String cityQu);
    QuVo getQuById(String quId);
}
