/*
 * Serializable record holding a seller, a customer, a year-month and week number, three parallel
 * state/example/time groups, a creation time and hospital and KeShiName labels. Every field starts
 * as the empty string, so unlike CustomLatLngVO a fresh instance never returns null from a getter;
 * only passing null to a setter makes one null. Setters store values as given, with no format
 * checks.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class CustomStateMainTableVO implements Serializable 
{
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String SellerCode="";//医院职员工号
	private String SellerName="";//医院职员姓名
	/**
	 * Nothing here checks the format noted, so a malformed value passes through unchanged.
	 */
	private String YearMonth="";//yyyy-mm
	private String WeekNumber="";//所在月份的周数
	private String CstmCode="";//维护对象编号:MDM;空表示没在MDM里面
	private String CstmName="";	
	/**
	 * Relation, Attitude and Confidence each use the same trio of state, example text and time
	 * fields, and all of them are independent; no code here keeps a group's three values
	 * consistent with each other.
	 */
	private String RelationState="";//关系状态
	private String RelationExamples="";//关系状态实例
	private String RelationTime="";	
	
	
	
	private String AttitudeState="";//态度状态
	private String AttitudeExamples="";//态度状态实例
	private String AttitudeTime="";

	private String ConfidenceState="";//信任状态
	private String ConfidenceExamples="";//信任状态实例
	private String ConfidenceTime="";
	
	/**
	 * CreateTime is not filled automatically, so it stays empty unless a caller sets it.
	 */
	private String CreateTime="";	
	private String HospId=""; 	
	private String HospName="";
	
	private String KeShiName="";

	public String getSellerCode() {
		return SellerCode;
	}

	/**
	 * Setters such as this one replace the empty default; passing null here makes the matching
	 * getter return null afterwards.
	 */
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}

	public String getSellerName() {
		return SellerName;
	}

	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}

	public String getYearMonth() {
		return YearMonth;
	}

	public void setYearMonth(String yearMonth) {
		YearMonth = yearMonth;
	}

	public String getWeekNumber() {
		return WeekNumber;
	}

	public void setWeekNumber(String weekNumber) {
		WeekNumber = weekNumber;
	}

	public String getCstmCode() {
		return CstmCode;
	}

	public void setCstmCode(String cstmCode) {
		CstmCode = cstmCode;
	}

	public String getCstmName() {
		return CstmName;
	}

	public void setCstmName(String cstmName) {
		CstmName = cstmName;
	}

	public String getRelationState() {
		return RelationState;
	}

	public void setRelationState(String relationState) {
		RelationState = relationState;
	}

	public String getRelationExamples() {
		return RelationExamples;
	}

	public void setRelationExamples(String relationExamples) {
		RelationExamples = relationExamples;
	}

	public String getRelationTime() {
		return RelationTime;
	}

	public void setRelationTime(String relationTime) {
		RelationTime = relationTime;
	}

	public String getAttitudeState() {
		return AttitudeState;
	}

	public void setAttitudeState(String attitudeState) {
		AttitudeState = attitudeState;
	}

	public String getAttitudeExamples() {
		return AttitudeExamples;
	}

	public void setAttitudeExamples(String attitudeExamples) {
		AttitudeExamples = attitudeExamples;
	}

	public String getAttitudeTime() {
		return AttitudeTime;
	}

	public void setAttitudeTime(String attitudeTime) {
		AttitudeTime = attitudeTime;
	}

	public String getConfidenceState() {
		return ConfidenceState;
	}

	public void setConfidenceState(String confidenceState) {
		ConfidenceState = confidenceState;
	}

	public String getConfidenceExamples() {
		return ConfidenceExamples;
	}

	public void setConfidenceExamples(String confidenceExamples) {
		ConfidenceExamples = confidenceExamples;
	}

	public String getConfidenceTime() {
		return ConfidenceTime;
	}

	public void setConfidenceTime(String confidenceTime) {
		ConfidenceTime = confidenceTime;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getHospId() {
		return HospId;
	}

	public void setHospId(String hospId) {
		HospId = hospId;
	}

	public String getHospName() {
		return HospName;
	}

	public void setHospName(String hospName) {
		HospName = hospName;
	}

	public String getKeShiName() {
		return KeShiName;
	}

	public void setKeShiName(String keShiName) {
		KeShiName = keShiName;
	}
 
}
