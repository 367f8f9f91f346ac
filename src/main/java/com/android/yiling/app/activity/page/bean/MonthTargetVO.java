/*
 * Models one row of monthly targets for a named person: a target broken down into category amounts
 * plus a total, with a boolean selection flag.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class MonthTargetVO implements Serializable {

	/**
	 * 月度定目标类
	 */
	private static final long serialVersionUID = 1L;

	private String name; // 名字
	private String yearMonth; // 月份
	/**
	 * Target amounts are Strings, so a value like "1200.50" must be parsed before it is added to
	 * others.
	 */
	private String monthTarget; // 月度指标
	private String distributionTarget; // 配送业绩指标
	private String chuFang; // 处方药
	private String pinLei; // 品类
	private String newGood; // 新品
	private String other; // 其他
	/**
	 * sum is stored as given. Setting the category fields never updates it, so callers must keep
	 * it consistent with the parts themselves.
	 */
	private String sum; //合计
	/**
	 * isChoice defaults to false. It is read through isChoice() and written through setChoice(),
	 * following the JavaBeans naming for booleans.
	 */
	private boolean isChoice;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public String getMonthTarget() {
		return monthTarget;
	}

	public void setMonthTarget(String monthTarget) {
		this.monthTarget = monthTarget;
	}

	public String getDistributionTarget() {
		return distributionTarget;
	}

	public void setDistributionTarget(String distributionTarget) {
		this.distributionTarget = distributionTarget;
	}

	public String getChuFang() {
		return chuFang;
	}

	public void setChuFang(String chuFang) {
		this.chuFang = chuFang;
	}

	public String getPinLei() {
		return pinLei;
	}

	public void setPinLei(String pinLei) {
		this.pinLei = pinLei;
	}

	public String getNewGood() {
		return newGood;
	}

	public void setNewGood(String newGood) {
		this.newGood = newGood;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}
	
	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public boolean isChoice() {
		return isChoice;
	}

	public void setChoice(boolean isChoice) {
		this.isChoice = isChoice;
	}

	
	
}
