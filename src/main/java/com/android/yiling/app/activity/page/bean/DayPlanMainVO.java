/*
 * Holds the header of a day plan, its date, employee, creation time, state and audit details, as
 * strings with plain accessors. ID and State start as "0" and the audit fields and Dtim as "",
 * while PlanDate, SellerCode, SellerName and CreateDate stay null until set.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 日计划
 * */
public class DayPlanMainVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String ID="0";
	private String PlanDate;//计划时间
	private String SellerCode;//员工
	private String SellerName;//员工
	private String CreateDate;//创建时间
	private String State="0";//状态
	private String AuditCode="";//审核人编号
	/**
	 * Like AuditCode and AuditDate, AuditName starts as "", so all three audit fields read as
	 * empty rather than null until a setter changes them.
	 */
	private String AuditName="";
	private String AuditDate="";//审核时间
	/**
	 * Dtim is used only through its getter and setter here and defaults to "" like the audit
	 * fields.
	 */
	private String Dtim="";
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getPlanDate() {
		return PlanDate;
	}
	public void setPlanDate(String planDate) {
		PlanDate = planDate;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getAuditCode() {
		return AuditCode;
	}
	public void setAuditCode(String auditCode) {
		AuditCode = auditCode;
	}
	public String getAuditName() {
		return AuditName;
	}
	public void setAuditName(String auditName) {
		AuditName = auditName;
	}
	public String getAuditDate() {
		return AuditDate;
	}
	public void setAuditDate(String auditDate) {
		AuditDate = auditDate;
	}
	public String getDtim() {
		return Dtim;
	}
	public void setDtim(String dtim) {
		Dtim = dtim;
	}

}
