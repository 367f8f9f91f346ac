/*
 * Extends the generic AnnouncementVO DAO with a bulk insert, an unfiltered listing, list queries
 * by keywords, by date range or by both, a queryReadAnnouncement listing, and an int unread count.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AnnouncementVO;

import java.util.List;

public interface IAnnouncementDAO extends IGenericDAO<AnnouncementVO> {
	
	public boolean insertList(List<AnnouncementVO> affairVOList);
	
	public List<AnnouncementVO> getAllAnnouncement();

	public List<AnnouncementVO> queryAnnouncementByKeywords(String keywords);
	
	public List<AnnouncementVO> queryReadAnnouncement();
    
    public List<AnnouncementVO> queryAnnouncementByDate(String dateFrom,String dateTo);
    
    public List<AnnouncementVO> queryAnnouncementByKeywordsAndDate(String keywords,String dateFrom,String dateTo);

	public int getUnreadCount();
}
