/*
 * Holds one purchasing contact as a plain bean: an int id, a sid, the terminal it belongs to and
 * the person's details. Each field has a getter and a setter, and none of them check the value.
 */
package com.android.yiling.app.model;

/**
 * One purchasing contact of a terminal, kept in T_AGENT_TERMINAL_PURCHASE_INFO.
 */
public class TerminalPurchaseVO {
	private int id;
	/**
	 * sid and id are separate values, and only the code that fills them decides how they relate.
	 */
	private String sid;
	/**
	 * terminalID is the only field tying the contact to a terminal, and nothing here checks that
	 * it refers to an existing one.
	 */
	private String terminalID;
	private String purchaseName;
	private String deptName;
	private String tel;
	private String empduty;
	/**
	 * birthday, like tel, is plain text with no format enforced.
	 */
	private String birthday;
	private String customerRelation;
	private String tasteHobby;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getTerminalID() {
		return terminalID;
	}

	public void setTerminalID(String terminalID) {
		this.terminalID = terminalID;
	}

	public String getPurchaseName() {
		return purchaseName;
	}

	public void setPurchaseName(String purchaseName) {
		this.purchaseName = purchaseName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmpduty() {
		return empduty;
	}

	public void setEmpduty(String empduty) {
		this.empduty = empduty;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCustomerRelation() {
		return customerRelation;
	}

	public void setCustomerRelation(String customerRelation) {
		this.customerRelation = customerRelation;
	}

	public String getTasteHobby() {
		return tasteHobby;
	}

	public void setTasteHobby(String tasteHobby) {
		this.tasteHobby = tasteHobby;
	}
}
