/*
 * Holds one weekly plan record as ten plain String properties with getters and setters and no
 * other logic. Every field starts null and changes only through its setter, with no parsing or
 * checks. The class is Serializable, so an instance can be passed or stored whole. The fields
 * carry letter prefixes A to J in declaration order.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class WeeklyPlanDetailYeWuBackVO implements Serializable{

	/**
	 * Fixed at 1L; changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	// 属性
	private String AWeekName; //所属周度
	/**
	 * Kept as text, so any date ordering or arithmetic needs parsing by the caller.
	 */
	private String BCreateTime; //创建时间
	private String CPlanContent; //计划内容
	private String DPlanAddress; //计划地点
	private String EActualTime; //实际时间
	private String FActualEffect; //实际效果
	private String GUnfinished; //未完成事项
	private String HMeasures; //改进措施
	private String IHolidayName; //假日名称
	private String JHolidayType; //假期类型

	public String getAWeekName() {
		return AWeekName;
	}

	public void setAWeekName(String aWeekName) {
		AWeekName = aWeekName;
	}

	public String getBCreateTime() {
		return BCreateTime;
	}

	public void setBCreateTime(String bCreateTime) {
		BCreateTime = bCreateTime;
	}

	public String getCPlanContent() {
		return CPlanContent;
	}

	public void setCPlanContent(String cPlanContent) {
		CPlanContent = cPlanContent;
	}

	public String getDPlanAddress() {
		return DPlanAddress;
	}

	public void setDPlanAddress(String dPlanAddress) {
		DPlanAddress = dPlanAddress;
	}

	public String getEActualTime() {
		return EActualTime;
	}

	public void setEActualTime(String eActualTime) {
		EActualTime = eActualTime;
	}

	public String getFActualEffect() {
		return FActualEffect;
	}

	public void setFActualEffect(String fActualEffect) {
		FActualEffect = fActualEffect;
	}

	public String getGUnfinished() {
		return GUnfinished;
	}

	public void setGUnfinished(String gUnfinished) {
		GUnfinished = gUnfinished;
	}

	public String getHMeasures() {
		return HMeasures;
	}

	public void setHMeasures(String hMeasures) {
		HMeasures = hMeasures;
	}

	public String getIHolidayName() {
		return IHolidayName;
	}

	public void setIHolidayName(String iHolidayName) {
		IHolidayName = iHolidayName;
	}

	public String getJHolidayType() {
		return JHolidayType;
	}

	public void setJHolidayType(String jHolidayType) {
		JHolidayType = jHolidayType;
	}
}
