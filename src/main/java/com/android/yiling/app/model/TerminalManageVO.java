/*
 * Holds one contact person of a terminal: name, phone, duty, birthday, taste and relation. Each
 * value is a string behind its own getter and setter pair, and no method does more than read or
 * replace one field.
 */
package com.android.yiling.app.model;

public class TerminalManageVO {
	private int id;
	/**
	 * sid is the one string field the constructor does not set, so getSid returns null, not "",
	 * until setSid is called.
	 */
	private String sid;//服务器ID
	private String terminalID;//终端ID
	private String name;//联系人姓名
	private String Tel;//联系电话
	private String Empduty;//联系人职务
	private String Birthday;//生日
	private String TasteHobby;//口味爱好
	private String CustomerRelation;//客户关系
	
	/**
	 * All strings except sid start empty and id starts at 0, so a check for an unfilled contact
	 * should test these fields against "".
	 */
	public TerminalManageVO(){
		this.terminalID="";
		this.name="";
		this.Tel="";
		this.Empduty="";
		this.Birthday="";
		this.TasteHobby="";
		this.CustomerRelation="";
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTerminalID() {
		return terminalID;
	}
	public void setTerminalID(String terminalID) {
		this.terminalID = terminalID;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTel() {
		return Tel;
	}
	/**
	 * The capitalised fields are assigned without this. because the parameter name differs in case
	 * from the field. Renaming the parameter to match the field would make the line assign the
	 * parameter to itself.
	 */
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getEmpduty() {
		return Empduty;
	}
	public void setEmpduty(String empduty) {
		Empduty = empduty;
	}
	public String getBirthday() {
		return Birthday;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public String getTasteHobby() {
		return TasteHobby;
	}
	public void setTasteHobby(String tasteHobby) {
		TasteHobby = tasteHobby;
	}
	public String getCustomerRelation() {
		return CustomerRelation;
	}
	public void setCustomerRelation(String customerRelation) {
		CustomerRelation = customerRelation;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
	
}
