/*
 * A plain data holder for one agent contact, with a private field, getter and setter for each
 * column. There is no validation, conversion or default beyond Java's own. The int fields start at
 * 0 and every String field starts at null until set.
 */
package com.android.yiling.app.model;

/**
 * One agent (dealer) contact, kept in T_AGENT_DEALER_ADD_INFO and sent by AgentDealerAddService.
 */
public class AgentDealerAddVO {
	/**
	 * An int id reads as 0 until it is set, so 0 is also the value of an instance whose id was
	 * never assigned.
	 */
	private int id;
	private String seller_code;
	private String seller_name;
	private String agent_id;
	private String agent_name;
	private String name;
	private String gender;
	/**
	 * Stored as free text; the format is whatever the caller writes.
	 */
	private String birthday;
	private String nation;
	private String job_title;
	private String mobile_phone;
	private String fixed_phone;
	private String client_resources;
	private String hobby;
	private String home_address;
	/**
	 * Free text like birthday; nothing here parses or checks it.
	 */
	private String cooperation_time;
	private String other_information;
	private String cooperative_state;
	/**
	 * An int flag with no meaning enforced here; any int is accepted, and it reads 0 until set.
	 */
	private int is_synchronized;
	/**
	 * Only a String value is held here; nothing in this class reads or checks it.
	 */
	private String photo;
	private String audit_id;
	private String audit_name;

	/**
	 * Each getter returns the stored value as it is, with no copy or formatting.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Each setter stores its argument unchanged, null included, and overwrites any earlier value.
	 */
	public void setId(int id) {
		this.id = id;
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

	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	public String getAgent_name() {
		return agent_name;
	}

	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getJob_title() {
		return job_title;
	}

	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getFixed_phone() {
		return fixed_phone;
	}

	public void setFixed_phone(String fixed_phone) {
		this.fixed_phone = fixed_phone;
	}

	public String getClient_resources() {
		return client_resources;
	}

	public void setClient_resources(String client_resources) {
		this.client_resources = client_resources;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getHome_address() {
		return home_address;
	}

	public void setHome_address(String home_address) {
		this.home_address = home_address;
	}

	public String getCooperation_time() {
		return cooperation_time;
	}

	public void setCooperation_time(String cooperation_time) {
		this.cooperation_time = cooperation_time;
	}

	public String getOther_information() {
		return other_information;
	}

	public void setOther_information(String other_information) {
		this.other_information = other_information;
	}

	public String getCooperative_state() {
		return cooperative_state;
	}

	public void setCooperative_state(String cooperative_state) {
		this.cooperative_state = cooperative_state;
	}

	/**
	 * Reads 0 for an object that has never been given a value.
	 */
	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getAudit_id() {
		return audit_id;
	}

	public void setAudit_id(String audit_id) {
		this.audit_id = audit_id;
	}

	/**
	 * Like every String getter here, returns null until its setter has been called.
	 */
	public String getAudit_name() {
		return audit_name;
	}

	public void setAudit_name(String audit_name) {
		this.audit_name = audit_name;
	}
}
