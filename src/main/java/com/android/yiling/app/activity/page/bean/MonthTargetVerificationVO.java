/*
 * Holds one row of a per-area new-product target check: the area, the item, how many boxes have
 * been decomposed and the target to compare against. All properties are Strings that default to
 * null and are stored unchanged.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class MonthTargetVerificationVO implements Serializable {

	/**
	 * 新品指标核对类
	 */
	private static final long serialVersionUID = 1L;
	
	private String AreaId; // 地区id
	private String AreaName; // 地区名称
	private String Item; // 项目
	/**
	 * No comparison between DecomposedBoxNumber and Zhibiao happens here. Any check, such as 8
	 * decomposed against a target of 10, is left to the caller.
	 */
	private String DecomposedBoxNumber ; // 已分解箱数
	private String Zhibiao; // 指标
	private String YearMonth; //年月
	
	public String getAreaId() {
		return AreaId;
	}
	public void setAreaId(String areaId) {
		AreaId = areaId;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public String getItem() {
		return Item;
	}
	public void setItem(String item) {
		Item = item;
	}
	public String getDecomposedBoxNumber() {
		return DecomposedBoxNumber;
	}
	public void setDecomposedBoxNumber(String decomposedBoxNumber) {
		DecomposedBoxNumber = decomposedBoxNumber;
	}
	public String getZhibiao() {
		return Zhibiao;
	}
	public void setZhibiao(String zhibiao) {
		Zhibiao = zhibiao;
	}
	public String getYearMonth() {
		return YearMonth;
	}
	public void setYearMonth(String yearMonth) {
		YearMonth = yearMonth;
	}
	
	
	
}
