/*
 * Serializable pair of a partition name and its daily target value, both Strings; it is the
 * element type of the list held by ManagementDayTargetProductOrAreaVO.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class ManagementDayTargetAreaInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String AreaName;// 分区名称
	private String AreaValue;// 日指标值

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getAreaValue() {
		return AreaValue;
	}

	public void setAreaValue(String areaValue) {
		AreaValue = areaValue;
	}

}
