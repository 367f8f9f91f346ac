/*
 * Carries the same six string fields as AuditManModel, but for Java serialization instead of
 * Parcel, through getters and setters only.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

/**
 * 供应商审批人信息
 */
public class AuditorVO implements Serializable {
	/**
	 * Fixed version id; keeping it lets streams written before a compatible field change still
	 * deserialize, while changing it makes old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String Id;
	private String AuditLevelId;
	private String SellerCode;
	private String RecivePerson;
	private String sellerName;
	private String functionid;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getAuditLevelId() {
		return AuditLevelId;
	}
	public void setAuditLevelId(String auditLevelId) {
		AuditLevelId = auditLevelId;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getRecivePerson() {
		return RecivePerson;
	}
	public void setRecivePerson(String recivePerson) {
		RecivePerson = recivePerson;
	}
	public String getSellerName() {
		return sellerName;
	}
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	public String getFunctionid() {
		return functionid;
	}
	public void setFunctionid(String functionid) {
		this.functionid = functionid;
	}
}
