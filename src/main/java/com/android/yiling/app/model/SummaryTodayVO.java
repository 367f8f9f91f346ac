/*
 * Holds one day's work summary as a plain bean with getter/setter pairs. The record covers
 * self-evaluation, feedback, today's summary, tomorrow's plan, the audit person, location strings
 * and timestamps. It implements Serializable rather than Parcelable, so it moves between
 * components or into storage through Java serialization of all its non-transient fields. Unlike
 * the Parcelable models beside it, it has no toString override.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class SummaryTodayVO implements Serializable {
	/**
	 * Fixed at 1L so that streams written by one build still deserialize after compatible field
	 * changes; changing the value breaks reading of previously serialized objects.
	 */
	private static final long serialVersionUID = 1L;
	private String selfEvaluation;//自我评价
	private String opinionReply;//反馈
	private String jobPurpose;
	private String sellerCode;
	private String supplement;

    /**
     * Declared above its field aduitManName; Java allows members in any order, so the field
     * further down is the one read and written here.
     */
    public String getAduitManName() {
		return aduitManName;
	}
	public void setAduitManName(String aduitManName) {
		this.aduitManName = aduitManName;
	}
	/**
	 * No field here is initialised, so ints read 0 and any string never set reads null.
	 */
	private int id;
	private String lot;
	private String lat;
	private String address;
	private String dqTime;
    private String logTime;
    private String deptName;
    private String planConetent;
    private String todaySummary;
    private String planDate;
    private String tomorrowPlan;
    private String auditMan;
    private String remark;//备注字段
    private String aduitManName;
    /**
     * An int flag rather than a boolean, matching the is_synchronized field of the other model
     * classes.
     */
    private int is_synchronized;


    public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSellerCode() {
		return sellerCode;
	}
	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}
	public String getLot() {
		return lot;
	}
	public void setLot(String lot) {
		this.lot = lot;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDqTime() {
		return dqTime;
	}
	public void setDqTime(String dqTime) {
		this.dqTime = dqTime;
	}
	public String getLogTime() {
		return logTime;
	}
	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getPlanConetent() {
		return planConetent;
	}
	public void setPlanConetent(String planConetent) {
		this.planConetent = planConetent;
	}
	public String getTodaySummary() {
		return todaySummary;
	}
	public void setTodaySummary(String todaySummary) {
		this.todaySummary = todaySummary;
	}
	public String getPlanDate() {
		return planDate;
	}
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}
	public String getTomorrowPlan() {
		return tomorrowPlan;
	}
	public void setTomorrowPlan(String tomorrowPlan) {
		this.tomorrowPlan = tomorrowPlan;
	}
	public String getAuditMan() {
		return auditMan;
	}
	public void setAuditMan(String auditMan) {
		this.auditMan = auditMan;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getIs_synchronized() {
		return is_synchronized;
	}
	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}
	public String getSupplement() {
		return supplement;
	}
	public void setSupplement(String supplement) {
		this.supplement = supplement;
	}
	public String getJobPurpose() {
		return jobPurpose;
	}
	public void setJobPurpose(String jobPurpose) {
		this.jobPurpose = jobPurpose;
	}
	public String getSelfEvaluation() {
		return selfEvaluation;
	}
	public void setSelfEvaluation(String selfEvaluation) {
		this.selfEvaluation = selfEvaluation;
	}
	public String getOpinionReply() {
		return opinionReply;
	}
	public void setOpinionReply(String opinionReply) {
		this.opinionReply = opinionReply;
	}
}
