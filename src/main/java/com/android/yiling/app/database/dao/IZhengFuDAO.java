/*
 * Extends the generic DAO for ZhengFuVO with a list insert, a keyword query, a single-record
 * lookup by a danweiId string, and getDanWei, which returns a list for a parentId.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.ZhengFuVO;

import java.util.List;

public interface IZhengFuDAO extends IGenericDAO<ZhengFuVO> {
    boolean insertList(List<ZhengFuVO> list);

    List<ZhengFuVO> queryByKeywords(String keywords);

    ZhengFuVO getProvinceById(String danweiId);

    List<ZhengFuVO> getDanWei(String parentId);


}
