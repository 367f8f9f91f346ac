/*
 * Carries a day plan with the header and the details each held as one JSON text, alongside
 * employee and auditor codes and names and a source type. Nothing here builds or parses the JSON;
 * callers must turn the objects into text before calling setEntityJson and setDetailJson.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/***日计划*/
public class DayPlanVO implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int, so a new instance has id 0 rather than null.
	 */
	private int id;//id
	private String entityJson;//单据实体Json
	private String DetailJson;//单据明细
	private String SellerCode;//员工号
	private String SellerName;//员工姓名
	private String AuditCode;//审核人编号
	private String AuditName;//审核人姓名
	/**
	 * Starts as "Android", so callers get that source type without setting it.
	 */
	private String FromType="Android";//来源类型
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getEntityJson() {
		return entityJson;
	}
	public void setEntityJson(String entityJson) {
		this.entityJson = entityJson;
	}
	public String getDetailJson() {
		return DetailJson;
	}
	public void setDetailJson(String detailJson) {
		DetailJson = detailJson;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public String getAuditCode() {
		return AuditCode;
	}
	public void setAuditCode(String auditCode) {
		AuditCode = auditCode;
	}
	public String getAuditName() {
		return AuditName;
	}
	public void setAuditName(String auditName) {
		AuditName = auditName;
	}
	public String getFromType() {
		return FromType;
	}
	public void setFromType(String fromType) {
		FromType = fromType;
	}
	
}
