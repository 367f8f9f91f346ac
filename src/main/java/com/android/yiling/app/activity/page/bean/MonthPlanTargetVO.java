/*
 * Holds one monthly target option, with its year-month, employee and total as strings that are
 * null until set, plus a selection flag that starts as false.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 月计划 - 指标选择
 * */
public class MonthPlanTargetVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String ID;
	private String YearMonth;//年月
	private String SellerCode;//员工号
	private String SellerName;//员工姓名
	private String ZhibiaoZong;//指标总量
	/** 指标是否选中 */
	private boolean isChoice = false;
		
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getYearMonth() {
		return YearMonth;
	}
	public void setYearMonth(String yearMonth) {
		YearMonth = yearMonth;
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
	public String getZhibiaoZong() {
		return ZhibiaoZong;
	}
	public void setZhibiaoZong(String zhibiaoZong) {
		ZhibiaoZong = zhibiaoZong;
	}
	/**
	 * The flag is not transient, so a selection made before the object is serialized is kept in
	 * the serialized copy.
	 */
	public boolean getChoice() {
		return isChoice;
	}
	public void setChoice(boolean isChoice) {
		this.isChoice = isChoice;
	}
	
}
