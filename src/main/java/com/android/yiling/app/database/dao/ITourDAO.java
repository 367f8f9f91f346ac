/*
 * Extends the generic DAO for TourVO with a list insert, a parameterless getUnsyncData, and three
 * list queries that each take a userId string last: one by keywords, one by an sDate and eDate
 * pair, and one by both.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.TourVO;

import java.util.List;

public interface ITourDAO extends IGenericDAO<TourVO> {


    boolean insertList(List<TourVO> list);

    List<TourVO> getUnsyncData();


    List<TourVO> queryByKeywords(String keywords, String userId);


    List<TourVO> queryByDate(String sDate, String eDate, String userId);


    List<TourVO> queryByKeywordsAndDate(String keywords, String sDate, String eDate,
                                        String userId);

}
