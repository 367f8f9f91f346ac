/*
 * Serializable ID-and-name pair, both Strings left null until set; it serves as the single head
 * entry of ManagementOfficeOrAreaVO.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class ManagementOfficeInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;
	// 事业部ID
	private String AreaID;
	// 事业部名称
	private String AreaName;

	public String getAreaID() {
		return AreaID;
	}

	public void setAreaID(String areaID) {
		AreaID = areaID;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

}
