/*
 * Serializable record of one monthly plan for a 零售户: the plan content, its type and class, up to
 * three targets, an importance marker, visit details and the people responsible. All fifteen
 * fields are Strings left null until set, and none is checked, so callers choose and parse any
 * date or flag formats themselves. toString lists every field in declaration order for logging.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class MonthPlanVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sellerCode; // 零售户代码
	private String sellerName; // 零售户名称
	/**
	 * Kept as text, so nothing here decides whether it holds just a month or a full date.
	 */
	private String month; // 日期
	private String planContent; // 问题改善、沟通协调
	private String monthType; // 计划类型
	private String monthClass; // 计划类别
	/**
	 * There are three fixed target slots: an unused one stays null, and a fourth target has
	 * nowhere to go.
	 */
	private String target1; // 目标1
	private String target2; // 目标2
	private String target3; // 目标3
	/**
	 * A String rather than a boolean, so any text is accepted; readers and writers must agree on
	 * which values mean important.
	 */
	private String important; // 是否重要
	private String dcTarget; // 拜访目标
	private String dcStrategy; // 拜访策略
	private String dcTime; // 拜访时间
	private String responPerson; // 负责人
	private String assistPerson; // 协助人

	public String getSellerCode() {
		return sellerCode;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getPlanContent() {
		return planContent;
	}

	public void setPlanContent(String planContent) {
		this.planContent = planContent;
	}

	public String getMonthType() {
		return monthType;
	}

	public void setMonthType(String monthType) {
		this.monthType = monthType;
	}

	public String getMonthClass() {
		return monthClass;
	}

	public void setMonthClass(String monthClass) {
		this.monthClass = monthClass;
	}

	public String getTarget1() {
		return target1;
	}

	public void setTarget1(String target1) {
		this.target1 = target1;
	}

	public String getTarget2() {
		return target2;
	}

	public void setTarget2(String target2) {
		this.target2 = target2;
	}

	public String getTarget3() {
		return target3;
	}

	public void setTarget3(String target3) {
		this.target3 = target3;
	}

	public String getImportant() {
		return important;
	}

	public void setImportant(String important) {
		this.important = important;
	}

	public String getDcTarget() {
		return dcTarget;
	}

	public void setDcTarget(String dcTarget) {
		this.dcTarget = dcTarget;
	}

	public String getDcStrategy() {
		return dcStrategy;
	}

	public void setDcStrategy(String dcStrategy) {
		this.dcStrategy = dcStrategy;
	}

	public String getDcTime() {
		return dcTime;
	}

	public void setDcTime(String dcTime) {
		this.dcTime = dcTime;
	}

	public String getResponPerson() {
		return responPerson;
	}

	public void setResponPerson(String responPerson) {
		this.responPerson = responPerson;
	}

	public String getAssistPerson() {
		return assistPerson;
	}

	public void setAssistPerson(String assistPerson) {
		this.assistPerson = assistPerson;
	}

	/**
	 * Null fields print as the word null. For example, a plan with only sellerCode set to "S1"
	 * begins MonthPlanVO [sellerCode=S1, sellerName=null.
	 */
	@Override
	public String toString() {
		return "MonthPlanVO [sellerCode=" + sellerCode + ", sellerName="
				+ sellerName + ", month=" + month + ", planContent="
				+ planContent + ", monthType=" + monthType + ", monthClass="
				+ monthClass + ", target1=" + target1 + ", target2=" + target2
				+ ", target3=" + target3 + ", important=" + important
				+ ", dcTarget=" + dcTarget + ", dcStrategy=" + dcStrategy
				+ ", dcTime=" + dcTime + ", responPerson=" + responPerson
				+ ",assistPerson=" + assistPerson + "]";
	}

}
