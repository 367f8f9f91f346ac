/*
 * Holds one user account as a plain bean with private fields behind getters and setters, plus the
 * two working-hour fields, which are public. Nothing here validates or converts a value; each
 * setter simply replaces the field.
 */
package com.android.yiling.app.model;

/**
 * One user account, kept in T_USER_INFO; workon_time and workoff_time are the working hours from the
 * login answer. Text fields start empty: UserDAO.insertList binds each one, and a subordinate from
 * GetSellerCodeList sets only four of them.
 */
public class UserVO {
	/**
	 * id and type are ints that read as 0 until set.
	 */
	private int id;
	private String user_name = "";
	private String user_password = "";
	private String role = "";
	/**
	 * Unlike the text fields that start empty, area_name starts null, as do manager_id, real_name
	 * and seller_code, so their getters can return null.
	 */
	private String area_name;
	private String dept_name = "";
	private String manager_id;
	private String manager_name = "";
	private String manager_role = "";
	private String tel = "";
	private String device_number = "";
	private int type;
	private String remark = "";
	private String real_name;
	private String seller_code;
	/**
	 * workon_time and workoff_time have no getter or setter, so code reads and writes these public
	 * fields directly; both start null.
	 */
	public String workon_time;
	public String workoff_time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_password() {
		return user_password;
	}

	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getManager_id() {
		return manager_id;
	}

	public void setManager_id(String manager_id) {
		this.manager_id = manager_id;
	}

	public String getManager_name() {
		return manager_name;
	}

	public void setManager_name(String manager_name) {
		this.manager_name = manager_name;
	}

	public String getManager_role() {
		return manager_role;
	}

	public void setManager_role(String manager_role) {
		this.manager_role = manager_role;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getDevice_number() {
		return device_number;
	}

	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getSeller_code() {
		return seller_code;
	}

	public void setSeller_code(String seller_code) {
		this.seller_code = seller_code;
	}
}
