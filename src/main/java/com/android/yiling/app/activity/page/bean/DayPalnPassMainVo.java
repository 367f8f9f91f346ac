/*
 * Holds the summary of one day plan, its date, employee, creation time, state and auditor, as
 * strings with plain accessors. No field has a default, so every field is null on a new instance.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 日计划
 * */
public class DayPalnPassMainVo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String PlanDate;//计划时间
	private String SellerCode;//员工号
	private String SellerName;//员工姓名
	/**
	 * PlCreateDatenDate is used exactly as spelled by its getter and setter; renaming the field
	 * changes the name under which default serialization stores it.
	 */
	private String PlCreateDatenDate;
	private String State;//状态
	private String AuditName;//审核人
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
	public String getPlCreateDatenDate() {
		return PlCreateDatenDate;
	}
	public void setPlCreateDatenDate(String plCreateDatenDate) {
		PlCreateDatenDate = plCreateDatenDate;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getAuditName() {
		return AuditName;
	}
	public void setAuditName(String auditName) {
		AuditName = auditName;
	}

}
