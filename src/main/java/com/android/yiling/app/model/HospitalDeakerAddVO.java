/*
 * Carries one hospital contact as a plain bean with a getter and a setter per field. Setters store
 * whatever they receive, null and empty included, and getters return it unchanged. The fields fall
 * into groups: the owning seller, the contact's personal data, the hospital and department,
 * contact channels, practice figures and audit data. No rule here links one group to another.
 */
package com.android.yiling.app.model;

/**
 * One hospital contact, kept in T_HOSPITAL_DEALER_ADD_INFO and sent by HospitalDeakerAddService.
 */
public class HospitalDeakerAddVO {
	private int id;
	/**
	 * seller_code and seller_name are assigned separately, and nothing keeps them matched.
	 */
	private String seller_code;
	private String seller_name;
	private String name;
	private String gender;
	/**
	 * birthday is text in whatever format the caller used and is never parsed here.
	 */
	private String birthday;
	private String nation;
	/**
	 * hosp_id and hosp_name are an independent id-name pair; setting one leaves the other as it
	 * was.
	 */
	private String hosp_id;
	private String hosp_name;
	/**
	 * keShi, post, job_title and socialFun are free text, and no fixed list of values is enforced.
	 */
	private String keShi;
	private String post;
	private String job_title;
	private String socialFun;
	private String mobile_phone;
	private String fixed_phone;
	private String email;
	private String address;
	private String hobby;
	/**
	 * bednumNum and clinicNum hold counts as Strings. A value such as "120" is not checked to be
	 * numeric and is never summed or compared here.
	 */
	private String bednumNum;
	private String clinicNum;
	private String other_information;
	/**
	 * is_synchronized is an int flag that reads 0 until it is set.
	 */
	private int is_synchronized;
	/**
	 * photo is a String whose contents depend on the caller.
	 */
	private String photo;
	/**
	 * audit_id and audit_name form another pair that is assigned separately.
	 */
	private String audit_id;
	private String audit_name;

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

	public String getHosp_id() {
		return hosp_id;
	}

	public void setHosp_id(String hosp_id) {
		this.hosp_id = hosp_id;
	}

	public String getHosp_name() {
		return hosp_name;
	}

	public void setHosp_name(String hosp_name) {
		this.hosp_name = hosp_name;
	}

	public String getKeShi() {
		return keShi;
	}

	public void setKeShi(String keShi) {
		this.keShi = keShi;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getJob_title() {
		return job_title;
	}

	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}

	public String getSocialFun() {
		return socialFun;
	}

	public void setSocialFun(String socialFun) {
		this.socialFun = socialFun;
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

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getBednumNum() {
		return bednumNum;
	}

	public void setBednumNum(String bednumNum) {
		this.bednumNum = bednumNum;
	}

	public String getClinicNum() {
		return clinicNum;
	}

	public void setClinicNum(String clinicNum) {
		this.clinicNum = clinicNum;
	}

	public String getOther_information() {
		return other_information;
	}

	public void setOther_information(String other_information) {
		this.other_information = other_information;
	}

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

	public String getAudit_name() {
		return audit_name;
	}

	public void setAudit_name(String audit_name) {
		this.audit_name = audit_name;
	}
}
