/*
 * Holds one assessment entry, with its item, score, time, seller and year-month, all as Strings
 * with plain accessors.
 */
package com.android.yiling.app.model;

/**
 * Every field is null until set. The score is stored as text, so sorting or summing scores needs
 * parsing first.
 */
public class AppreiseVO {
	private String pointsProject;		//考核项
	private String pointsScore;			//考核分数
	private String pointsTime;			//考核时间
	private String pointsSellerName;	//业务员名称
	private String yearMonth;			//年月
	private String sellerName;			//代表名
	public String getYearMonth() {
		return yearMonth;
	}
	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}
	public String getSellerName() {
		return sellerName;
	}
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	public String getPointsProject() {
		return pointsProject;
	}
	public void setPointsProject(String pointsProject) {
		this.pointsProject = pointsProject;
	}
	public String getPointsScore() {
		return pointsScore;
	}
	public void setPointsScore(String pointsScore) {
		this.pointsScore = pointsScore;
	}
	public String getPointsTime() {
		return pointsTime;
	}
	public void setPointsTime(String pointsTime) {
		this.pointsTime = pointsTime;
	}
	public String getPointsSellerName() {
		return pointsSellerName;
	}
	public void setPointsSellerName(String pointsSellerName) {
		this.pointsSellerName = pointsSellerName;
	}
	
}
