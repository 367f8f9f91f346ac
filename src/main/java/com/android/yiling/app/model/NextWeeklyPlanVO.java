/*
 * Carries one day's entry as four text fields with plain getters and setters. No field has a
 * default, so each reads null until it is set.
 */
package com.android.yiling.app.model;

/**
 * One day of the next week as the server lists it: date, weekday and holiday.
 */
public class NextWeeklyPlanVO {
	private String createTime;
	private String holidayName;
	/**
	 * holidayName and holidayType are stored apart, so a type can be present without a name, or a
	 * name without a type.
	 */
	private String holidayType;
	private String weekName;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getHolidayName() {
		return holidayName;
	}

	public void setHolidayName(String holidayName) {
		this.holidayName = holidayName;
	}

	public String getHolidayType() {
		return holidayType;
	}

	public void setHolidayType(String holidayType) {
		this.holidayType = holidayType;
	}

	public String getWeekName() {
		return weekName;
	}

	public void setWeekName(String weekName) {
		this.weekName = weekName;
	}
}
