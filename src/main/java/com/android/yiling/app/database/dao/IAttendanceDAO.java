/*
 * Extends the generic AttendanceVO DAO with a bulk insert, a per-submitter listing, keyword,
 * date-range and combined queries, and an argument-free queryNotSyncData. Unlike its keyword and
 * date counterparts in IAidanceDAO, these queries take no user argument.
 */
package com.android.yiling.app.database.dao;

import com.android.yiling.app.database.IGenericDAO;
import com.android.yiling.app.model.AttendanceVO;

import java.util.List;

public interface IAttendanceDAO extends IGenericDAO<AttendanceVO> {

	public boolean insertList(List<AttendanceVO> attendanceVOList);
	
	public List<AttendanceVO> queryByUser(String submitUserNo);
	
	public List<AttendanceVO> queryAttendanceByKeywords(String keywords);
	
	public List<AttendanceVO> queryAttendanceByDate(String dateFrom,String dateTo);
	
	public List<AttendanceVO> queryAttendanceByKeywordsAndDate(String filterkey,String dateFrom,String dateTo);
	
	public List<AttendanceVO> queryNotSyncData();
}
