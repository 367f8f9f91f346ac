/*
 * Holds one record of a sales visit: who visited, where (coordinates and address), when, which
 * customer and products, what was discussed and the result, a photo reference and a sync marker.
 * It implements Serializable so the whole object can be passed or stored through Java
 * serialization. Every field is read and written through a plain getter and setter with no checks.
 * toString prints all twenty-two fields for logging or debugging.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class AgentVisitVO implements  Serializable {

	/**
	 * Fixed at 1 so serialized data stays readable after compatible class edits. Changing it makes
	 * data written under the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	
	private int id;
	private String sellerCode;//业务员
	/**
	 * Longitude and latitude are kept as strings and never parsed here, so any text is accepted
	 * and no range is enforced.
	 */
	private String lon_itude;// 经度
	private String lat_itude;// 纬度
	private String address;// 地址
	private String dept_name;// 客户地址所在部门
	/**
	 * Both times are plain strings; no format is checked or converted in this class.
	 */
	private String dq_time;// 到达时间
	private String visit_time;//拜访时间
	private String agent_id;// 客户
	private String agent_name;// 客户名称
	private String visit_name;// 拜访人员
	private String phone;// 联系电话
	private String product_id;// 拜访产品
	private String product_name;// 拜访产品名称
	private String defend_id;// 同行产品
	private String defend_name;// 同行产品名称
	private String visit_content;// 拜访内容
	private String visit_effect;// 拜访效果
	/**
	 * An int that defaults to 0 on a new object; the setter stores any value, since nothing here
	 * limits it to 0 or 1.
	 */
	private int is_synchronized; // 是否同步
	/**
	 * Stores whatever string the caller gives; this class neither loads nor checks the photo.
	 */
	private String photo;//拜访照片
	private String visit_explain;//拜访说明
	private String visitContentType;//拜访内容类型
	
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
	public String getVisit_name() {
		return visit_name;
	}
	public void setVisit_name(String visit_name) {
		this.visit_name = visit_name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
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
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getVisitContentType() {
		return visitContentType;
	}
	public void setVisitContentType(String visitContentType) {
		this.visitContentType = visitContentType;
	}
	/**
	 * Concatenates every field by hand, so a field added later is missing from the output until it
	 * is added here too. Null fields print as the text "null", so a fresh object yields
	 * "AgentVisitVO [id=0, sellerCode=null, ..., is_synchronized=0, ...]".
	 */
	@Override
	public String toString() {
		return "AgentVisitVO [id=" + id + ", sellerCode=" + sellerCode
				+ ", lon_itude=" + lon_itude + ", lat_itude=" + lat_itude
				+ ", address=" + address + ", dept_name=" + dept_name
				+ ", dq_time=" + dq_time + ", visit_time=" + visit_time
				+ ", agent_id=" + agent_id + ", agent_name=" + agent_name
				+ ", visit_name=" + visit_name + ", phone=" + phone
				+ ", product_id=" + product_id + ", product_name="
				+ product_name + ", defend_id=" + defend_id + ", defend_name="
				+ defend_name + ", visit_content=" + visit_content
				+ ", visit_effect=" + visit_effect + ", is_synchronized="
				+ is_synchronized + ", photo=" + photo + ", visit_explain="
				+ visit_explain + ", visitContentType=" + visitContentType
				+ "]";
	}
	
	
}
