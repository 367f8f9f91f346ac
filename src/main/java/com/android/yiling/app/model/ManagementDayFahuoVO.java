/*
 * Serializable row for one day, holding four Strings: the date, the 指标 value, the amount completed
 * and the completion rate. The rate is not worked out here from the other two; whatever value is
 * set comes back unchanged.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class ManagementDayFahuoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String DayTime;// 日期
	private String DayZhiBiao;// 指标
	private String DayWanCheng;// 完成
	private String DayWanChengLv;// 完成率

	public String getDayTime() {
		return DayTime;
	}

	public void setDayTime(String dayTime) {
		DayTime = dayTime;
	}

	public String getDayZhiBiao() {
		return DayZhiBiao;
	}

	public void setDayZhiBiao(String dayZhiBiao) {
		DayZhiBiao = dayZhiBiao;
	}

	public String getDayWanCheng() {
		return DayWanCheng;
	}

	public void setDayWanCheng(String dayWanCheng) {
		DayWanCheng = dayWanCheng;
	}

	public String getDayWanChengLv() {
		return DayWanChengLv;
	}

	public void setDayWanChengLv(String dayWanChengLv) {
		DayWanChengLv = dayWanChengLv;
	}

}
