/*
 * Carries the same item and total Strings as ManagementDayTargetJsonInfoVO, but here the area data
 * is a typed list of ManagementDayTargetAreaInfoVO entries. The two Strings start empty while the
 * list starts null, so callers must check the list before iterating over it.
 */
package com.android.yiling.app.model;

import java.io.Serializable;
import java.util.List;

public class ManagementDayTargetProductOrAreaVO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String ItemJson      = "";//品种名称
	private List<ManagementDayTargetAreaInfoVO> AreaJson;//分区
	private String HeJiJson      = "";//合计

	public String getItemJson() {
		return ItemJson;
	}

	public void setItemJson(String itemJson) {
		ItemJson = itemJson;
	}

	public List<ManagementDayTargetAreaInfoVO> getAreaJson() {
		return AreaJson;
	}

	public void setAreaJson(List<ManagementDayTargetAreaInfoVO> areaJson) {
		AreaJson = areaJson;
	}

	public String getHeJiJson() {
		return HeJiJson;
	}

	public void setHeJiJson(String heJiJson) {
		HeJiJson = heJiJson;
	}
}
