/*
 * Represents one hospital visit row with an int id, an int is_synchronized flag and string fields
 * for everything else. It is exposed through getters and setters named after the underscored field
 * names, such as getLon_itude and getIs_synchronized. The int fields start at 0 and the strings at
 * null. Setters assign without validation, so the object holds exactly what its caller last put
 * in. Field names mix underscored and camel-case spellings, such as dept_name beside sellerCode
 * and visitContentType, and the accessors follow each spelling as it stands.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class HospVisitVO implements Serializable {
	/**
	 * This is fixed at 1, so serialized instances stay readable only while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The id is a primitive int, so an unset record reports 0 rather than null. That 0 cannot be
	 * told apart from a real id of 0 within this class.
	 */
	private int id;
	private String sellerCode;
	/**
	 * The position is stored as two strings with no numeric check. Every accessor uses the
	 * spellings lon_itude and lat_itude.
	 */
	private String lon_itude;
	private String lat_itude;
	private String address;
	private String dept_name;
	private String dq_time;
	private String visit_time;
	private String product_name;
	private String provice_id;
	private String provice_name;
	private String hosp_id;
	private String hosp_name;
	private String section;
	private String doctor_id;
	private String doctor_name;
	private String defend_id;
	private String defend_name;
	private String terminal;
	private String agent_id;
	/**
	 * agnet_name and agnet_db keep that spelling in their accessors, next to agent_id. Renaming
	 * any of them also changes the accessor names that callers use.
	 */
	private String agnet_name;
	private String agnet_db;
	private String visit_content;
	private String visit_effect;
	private String stock_explain;
	private String visitContentType;
	/**
	 * This is an int rather than a boolean, so any integer can be stored. It starts at 0, and
	 * nothing here limits it to particular values.
	 */
	private int is_synchronized;
	/**
	 * The photo is a single string, so one record carries at most one photo value.
	 */
	private String photo;
	private String visit_explain;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		// These fields have the same lower-case names as their parameters, so this. is what makes
		// each assignment reach the field instead of the parameter.
		this.id = id;
	}
	public String getSellerCode() {
		return sellerCode;
	}
	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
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
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getProvice_id() {
		return provice_id;
	}
	public void setProvice_id(String provice_id) {
		this.provice_id = provice_id;
	}
	public String getProvice_name() {
		return provice_name;
	}
	public void setProvice_name(String provice_name) {
		this.provice_name = provice_name;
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
	public String getSection() {
		return section;
	}
	public void setSection(String section) {
		this.section = section;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public String getDoctor_name() {
		return doctor_name;
	}
	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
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
	public String getTerminal() {
		return terminal;
	}
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	public String getAgent_id() {
		return agent_id;
	}
	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}
	public String getAgnet_name() {
		return agnet_name;
	}
	public void setAgnet_name(String agnet_name) {
		this.agnet_name = agnet_name;
	}
	public String getAgnet_db() {
		return agnet_db;
	}
	public void setAgnet_db(String agnet_db) {
		this.agnet_db = agnet_db;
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
	public String getVisit_explain() {
		return visit_explain;
	}
	public void setVisit_explain(String visit_explain) {
		this.visit_explain = visit_explain;
	}
	/**
	 * The stock_explain and visitContentType accessors come after visit_explain even though their
	 * fields are declared earlier. Their position has no effect on behaviour.
	 */
	public String getStock_explain() {
		return stock_explain;
	}
	public void setStock_explain(String stock_explain) {
		this.stock_explain = stock_explain;
	}
	public String getVisitContentType() {
		return visitContentType;
	}
	public void setVisitContentType(String visitContentType) {
		this.visitContentType = visitContentType;
	}
}
