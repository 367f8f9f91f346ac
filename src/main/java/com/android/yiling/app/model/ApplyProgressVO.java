/*
 * Carries one expense application row, with its date, applicant, number, amount, fee type and
 * auditor, as String fields with plain getters and setters.
 */
package com.android.yiling.app.model;

/**
 * No field has an initializer, so each getter returns null until its setter runs. expectMoney is
 * kept as text, so any arithmetic on it needs the caller to parse it first.
 */
public class ApplyProgressVO {

	private String applyDate;		//申请日期
	
	private String applySellerCode;	//申请人编码
	
	private String sellerName;		//申请人名称
	
	private String applyNumber;		//申请编号
	
	private String expectMoney;		//申报金额
	
	private String feeType;			//费用类型

	private String auditMan;		//审计人
	
	private String auditSellerName;		//审计人名称

	public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public String getApplySellerCode() {
		return applySellerCode;
	}

	public void setApplySellerCode(String applySellerCode) {
		this.applySellerCode = applySellerCode;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getApplyNumber() {
		return applyNumber;
	}

	public void setApplyNumber(String applyNumber) {
		this.applyNumber = applyNumber;
	}

	public String getExpectMoney() {
		return expectMoney;
	}

	public void setExpectMoney(String expectMoney) {
		this.expectMoney = expectMoney;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getAuditMan() {
		return auditMan;
	}

	public void setAuditMan(String auditMan) {
		this.auditMan = auditMan;
	}

	public String getAuditSellerName() {
		return auditSellerName;
	}

	public void setAuditSellerName(String auditSellerName) {
		this.auditSellerName = auditSellerName;
	}
	
	
	
	
}
