/*
 * Holds one subordinate as plain fields. All fields except remark have both a getter and a setter.
 */
package com.android.yiling.app.model;

/**
 * One subordinate of the user, kept in T_SUBORDINATE.
 */
public class SubordinateVO {
	private int id;
	private String sellerCode;
	private String sellerName;
	private String empDuty;
	/**
	 * remark has a getter but is never assigned in this class, so it reads null on any instance
	 * built through these methods.
	 */
	private String remark;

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

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getEmpDuty() {
		return empDuty;
	}

	public void setEmpDuty(String empDuty) {
		this.empDuty = empDuty;
	}

	public String getRemark() {
		return remark;
	}
}
