/*
 * Serializable holder of three Strings for one row: the item, the area data and the total. Each
 * field starts as empty text rather than null, so a getter called before its setter returns an
 * empty string.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class ManagementDayTargetJsonInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String ItemJson      = "";//品种名称
	private String AreaJson      = "";//分区名称
	private String HeJiJson      = "";//合计

	public String getItemJson() {
		return ItemJson;
	}

	public void setItemJson(String itemJson) {
		ItemJson = itemJson;
	}

	public String getAreaJson() {
		return AreaJson;
	}

	public void setAreaJson(String areaJson) {
		AreaJson = areaJson;
	}

	public String getHeJiJson() {
		return HeJiJson;
	}

	public void setHeJiJson(String heJiJson) {
		HeJiJson = heJiJson;
	}

}
