/*
 * Serializable row for one area with four weekly values, Week1 to Week4, all Strings left null
 * until set. The number of weeks is fixed by the fields, so a fifth week in a month has no slot
 * here.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class ManagementMonthTargetInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String AreaName;
	private String Week1;
	private String Week2;
	private String Week3;
	private String Week4;
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public String getWeek1() {
		return Week1;
	}
	public void setWeek1(String week1) {
		Week1 = week1;
	}
	public String getWeek2() {
		return Week2;
	}
	public void setWeek2(String week2) {
		Week2 = week2;
	}
	public String getWeek3() {
		return Week3;
	}
	public void setWeek3(String week3) {
		Week3 = week3;
	}
	public String getWeek4() {
		return Week4;
	}
	public void setWeek4(String week4) {
		Week4 = week4;
	}
	
}
