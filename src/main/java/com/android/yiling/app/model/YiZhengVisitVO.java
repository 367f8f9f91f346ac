/*
 * Holds one visit record as a plain bean: the seller, the position and address at filling time,
 * the visited person's province, company, department, name, phone and duties, a defend entry, the
 * visit content and effect, and a synchronized flag. Getters and setters only read and replace
 * fields, with no checks or conversion.
 */
package com.android.yiling.app.model;

/**
 * One government-affairs visit, kept in T_YIZHENG_VISIT_INFO until it is sent.
 */
public class YiZhengVisitVO {
	private int id;
	private String seller_code;
	/**
	 * lon_itude and lat_itude keep the position as text, so no number format or range is checked.
	 */
	private String lon_itude;
	private String lat_itude;
	private String address;
	private String dept_name;
	/**
	 * dq_time and visit_time are two separate strings; nothing here parses them or relates one to
	 * the other.
	 */
	private String dq_time;
	private String visit_time;
	/**
	 * pro_id and pro_name are a pair that each setter updates alone.
	 */
	private String pro_id;
	private String pro_name;
	private String company;
	private String department;
	private String visit_name;
	private String tel;
	private String duties;
	/**
	 * defend_id and defend_name likewise change independently.
	 */
	private String defend_id;
	private String defend_name;
	/**
	 * An int flag that reads as 0 until set; no value is enforced here.
	 */
	private int is_synchronized;
	private String visit_content;
	private String visit_effect;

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

	public String getLon_itude() {
		return lon_itude;
	}

	public void setLon_itude(String lon_itude) {
		this.lon_itude = lon_itude;
	}

	public String getLat_itude() {
		return lat_itude;
	}

	public void setLat_itude(String lat_itude) {
		this.lat_itude = lat_itude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getDq_time() {
		return dq_time;
	}

	public void setDq_time(String dq_time) {
		this.dq_time = dq_time;
	}

	public String getVisit_time() {
		return visit_time;
	}

	public void setVisit_time(String visit_time) {
		this.visit_time = visit_time;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getVisit_name() {
		return visit_name;
	}

	public void setVisit_name(String visit_name) {
		this.visit_name = visit_name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getDuties() {
		return duties;
	}

	public void setDuties(String duties) {
		this.duties = duties;
	}

	public String getDefend_id() {
		return defend_id;
	}

	public void setDefend_id(String defend_id) {
		this.defend_id = defend_id;
	}

	public String getDefend_name() {
		return defend_name;
	}

	public void setDefend_name(String defend_name) {
		this.defend_name = defend_name;
	}

	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}

	public String getVisit_content() {
		return visit_content;
	}

	public void setVisit_content(String visit_content) {
		this.visit_content = visit_content;
	}

	public String getVisit_effect() {
		return visit_effect;
	}

	public void setVisit_effect(String visit_effect) {
		this.visit_effect = visit_effect;
	}
}
