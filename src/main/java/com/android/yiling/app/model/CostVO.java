/*
 * Carries one cost application as plain fields. Most fields have both a getter and a setter. city,
 * province and cost_type can only be read from outside the class, and server_id can only be
 * written, because each lacks the other accessor.
 */
package com.android.yiling.app.model;

/**
 * One cost application (客情费用 or 其他临时性费用) as sent to or read back from the server.
 */
public class CostVO {
	private String address;
	private String city;
	/**
	 * cost_type is an int, so it reads 0 when never assigned.
	 */
	private int cost_type;
	private String keqing_type;
	/**
	 * money is a String with no numeric parsing or range check, so text such as "12.50" is stored
	 * and returned exactly as given.
	 */
	private String money;
	/**
	 * person_list is a single String, and any list structure inside it is up to the caller.
	 */
	private String person_list;
	private String province;
	private String reason;
	private String remark;
	private String seller_code;
	private String seller_name;
	private String time;
	private String server_id;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public int getCost_type() {
		return cost_type;
	}

	public String getKeqing_type() {
		return keqing_type;
	}

	public void setKeqing_type(String keqing_type) {
		this.keqing_type = keqing_type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPerson_list() {
		return person_list;
	}

	public void setPerson_list(String person_list) {
		this.person_list = person_list;
	}

	public String getProvince() {
		return province;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSeller_code() {
		return seller_code;
	}

	public void setSeller_code(String seller_code) {
		this.seller_code = seller_code;
	}

	public String getSeller_name() {
		return seller_name;
	}

	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}
}
