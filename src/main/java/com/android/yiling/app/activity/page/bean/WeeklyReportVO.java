/*
 * Holds a weekly report header for one seller and period, with its line items in the Detail list
 * of WeeklyReportItemVO. All fields, the list included, are null until set, and setDetail keeps
 * the caller's list reference without copying.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;
import java.util.List;

public class WeeklyReportVO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String ID;
	private String SellerCode;
	private String SellerName;
	private String YearMonth;
	private String WeekNo;
	private String BaifangLv;
	/**
	 * For Java serialization of the report to succeed, the list implementation passed to setDetail
	 * must itself be serializable.
	 */
	private List<WeeklyReportItemVO> Detail;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public String getYearMonth() {
		return YearMonth;
	}
	public void setYearMonth(String yearMonth) {
		YearMonth = yearMonth;
	}
	public String getWeekNo() {
		return WeekNo;
	}
	public void setWeekNo(String weekNo) {
		WeekNo = weekNo;
	}
	public String getBaifangLv() {
		return BaifangLv;
	}
	public void setBaifangLv(String baifangLv) {
		BaifangLv = baifangLv;
	}
	public List<WeeklyReportItemVO> getDetail() {
		return Detail;
	}
	public void setDetail(List<WeeklyReportItemVO> detail) {
		Detail = detail;
	}
}
