/*
 * Holds one customer record as a plain bean: who added it (seller code and name), the contact's
 * province, unit, department and personal details, phones, email, address, cooperation and other
 * notes, a photo value, an auditor and a synchronized flag. Each getter returns its field as it
 * stands and each setter replaces it, with no validation or conversion.
 */
package com.android.yiling.app.model;

/**
 * One government-affairs customer, kept in T_YIZHENG_DEALER_ADD_INFO and sent by YiZhengDealerService.
 */
public class YiZhengDealerVO {
	/**
	 * The int row id reads as 0 until set.
	 */
	private int id;
	/**
	 * seller_code and seller_name are separate fields; setting one leaves the other unchanged.
	 */
	private String seller_code;
	private String seller_name;
	/**
	 * province_id and province sit side by side, and nothing here keeps them consistent.
	 */
	private String province_id;
	private String province;
	private String unit;
	private String department;
	private String name;
	private String gender;
	/**
	 * birthday is free text; no date format is checked.
	 */
	private String birthday;
	private String nation;
	private String post;
	private String mobile_phone;
	/**
	 * Both phone fields and email are plain strings with no format check.
	 */
	private String fixed_phone;
	private String email;
	private String address;
	private String cooperation_tate;
	private String other_information;
	private String photo;
	/**
	 * audit_id and audit_name form a pair that callers must set together; each setter touches only
	 * its own field.
	 */
	private String audit_id;
	private String audit_name;
	/**
	 * An int flag with no value enforced here; it reads as 0 until set.
	 */
	private int is_synchronized;

	public int getId() {
		return id;
	}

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

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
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

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCooperation_tate() {
		return cooperation_tate;
	}

	public void setCooperation_tate(String cooperation_tate) {
		this.cooperation_tate = cooperation_tate;
	}

	public String getOther_information() {
		return other_information;
	}

	public void setOther_information(String other_information) {
		this.other_information = other_information;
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

	public String getAudit_name() {
		return audit_name;
	}

	public void setAudit_name(String audit_name) {
		this.audit_name = audit_name;
	}

	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}
}
